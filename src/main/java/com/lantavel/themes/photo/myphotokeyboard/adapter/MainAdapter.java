/*
 * Supplies four fixed pages to a ViewPager: 0 theme, 1 background, 2 color and 3 font.
 * FragmentStatePagerAdapter calls getItem to build a new fragment whenever a page needs one. The
 * behavior flag is passed straight to the superclass.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lantavel.themes.photo.myphotokeyboard.fragment.BackgroundFragment;
import com.lantavel.themes.photo.myphotokeyboard.fragment.ColorFragment;
import com.lantavel.themes.photo.myphotokeyboard.fragment.Font2Fragment;
import com.lantavel.themes.photo.myphotokeyboard.fragment.ThemeFragment;

public class MainAdapter extends FragmentStatePagerAdapter {

    private Context context;

    public MainAdapter(FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 falls to the default branch and gets ThemeFragment, as does any position
        // outside 1 to 3.
        switch (position) {
            case 1:
                return new BackgroundFragment();
            case 2:
                return new ColorFragment();
            case 3:
                return new Font2Fragment();
            default:
                return new ThemeFragment();
        }
    }

    @Override
    public int getCount() {
        // This must stay in step with the cases above, because the pager never asks for positions
        // at or past this count.
        return 4;
    }
}
