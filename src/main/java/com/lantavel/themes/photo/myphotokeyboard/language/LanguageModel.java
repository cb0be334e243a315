/*
 * Mutable data for one language row: display name, ISO code, drawable id and a check flag. The
 * adapter flips the check flag to mark the selected row.
 */
package com.lantavel.themes.photo.myphotokeyboard.language;

public class LanguageModel {
    String languageName;
    String isoLanguage;
    /**
     * True marks the row drawn as selected; setSelectLanguage sets it from name matches.
     */
    boolean check;
    /**
     * Drawable resource id for the flag; it is 0 when no image is given.
     */
    int image;

    public LanguageModel() {
    }

    /**
     * Leaves image at 0, so a row drawn from this model has no valid flag drawable.
     */
    public LanguageModel(String languageName, String isoLanguage,boolean check) {
        this.languageName = languageName;
        this.isoLanguage = isoLanguage;
        this.check = check;
    }

    public LanguageModel(String languageName, String isoLanguage, boolean check, int image) {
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
