/*
 * Single no-argument callback, onClickQuit, for a listener to implement.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

public interface IOnClickDialogQuit {
    void onClickQuit();
}
