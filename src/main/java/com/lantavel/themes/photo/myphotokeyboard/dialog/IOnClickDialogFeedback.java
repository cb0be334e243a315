/*
 * Callback receiving the trimmed title and content from FeedbackDialog's send button.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

public interface IOnClickDialogFeedback {
    void onClickSend(String title, String content);
}
