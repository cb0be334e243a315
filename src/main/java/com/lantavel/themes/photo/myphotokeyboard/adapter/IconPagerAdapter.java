package com.lantavel.themes.photo.myphotokeyboard.adapter;

public interface IconPagerAdapter {

    /**
     * Get icon representing the page at {@code position} in the adapter.
     */
    Object getIconResId(int position);

    int getCount();
}
