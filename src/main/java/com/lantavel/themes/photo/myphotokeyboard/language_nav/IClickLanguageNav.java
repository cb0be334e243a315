/*
 * Callback that hands a tapped language row to its listener.
 */
package com.lantavel.themes.photo.myphotokeyboard.language_nav;

public interface IClickLanguageNav {
    void onClick(LanguageModelNav languageModelNav);
}
