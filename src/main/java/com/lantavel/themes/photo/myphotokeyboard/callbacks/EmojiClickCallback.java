/*
 * Callback for an emoji click that passes the emoji text and its description.
 */
package com.lantavel.themes.photo.myphotokeyboard.callbacks;

public interface EmojiClickCallback {
    void emojiClickedListenner(String emojiString, String description);
}
