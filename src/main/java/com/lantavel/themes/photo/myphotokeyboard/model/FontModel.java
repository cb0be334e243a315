package com.lantavel.themes.photo.myphotokeyboard.model;

/**
 * A keyboard font: its display name and its file under assets/fonts/. checkAds marks a list slot
 * that holds a native ad instead of a font.
 */
public class FontModel {
    private String name;
    private String path;
    public boolean checkAds;

    public FontModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public FontModel(String name, String path, boolean checkAds) {
        this.name = name;
        this.path = path;
        this.checkAds = checkAds;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
