/*
 * Single no-argument callback, onClickWatchAds, for a listener to implement.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

public interface IonClickWatchAds {
    void onClickWatchAds();
}
