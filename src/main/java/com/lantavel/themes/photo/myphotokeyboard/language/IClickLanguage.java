/*
 * Callback a language row uses to report the LanguageModel that was tapped.
 */
package com.lantavel.themes.photo.myphotokeyboard.language;

public interface IClickLanguage {
    void onClick(LanguageModel languageModel);
}
