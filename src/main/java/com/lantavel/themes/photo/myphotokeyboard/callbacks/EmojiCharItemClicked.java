/*
 * Callback that hands back one clicked emoji character as a string.
 */
package com.lantavel.themes.photo.myphotokeyboard.callbacks;

public interface EmojiCharItemClicked {

    void emojiCharItemClickedListenner(String emoji);

}
