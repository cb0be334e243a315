/*
 * Callback receiving the list position of a tapped image row.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

public interface IOnClickImageItem {
    void onClickImageItem(int position);
}
