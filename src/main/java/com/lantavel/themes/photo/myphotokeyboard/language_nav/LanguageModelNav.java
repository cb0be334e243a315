/*
 * Holds one selectable language entry: a display name, an ISO code, a check flag marking the
 * current selection, and a drawable resource id for its icon. The check flag is the field that the
 * adapter and the activity flip to mark which language is chosen.
 */
package com.lantavel.themes.photo.myphotokeyboard.language_nav;

public class LanguageModelNav {
    String languageName;
    String isoLanguage;
    boolean check;
    /**
     * A drawable resource id. It stays 0 when the three-argument constructor or the empty
     * constructor is used.
     */
    int image;

    public LanguageModelNav() {

    }

    public LanguageModelNav(String languageName, String isoLanguage, boolean check) {
        this.languageName = languageName;
        this.isoLanguage = isoLanguage;
        this.check = check;
    }

    public LanguageModelNav(String languageName, String isoLanguage, boolean check, int image) {
        this.languageName = languageName;
        this.isoLanguage = isoLanguage;
        this.check = check;
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public String getIsoLanguage() {
        return isoLanguage;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setIsoLanguage(String isoLanguage) {
        this.isoLanguage = isoLanguage;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
