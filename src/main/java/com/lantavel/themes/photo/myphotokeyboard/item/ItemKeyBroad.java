/*
 * Holds two colour strings, one for small text and one for main text, fixed at construction.
 */
package com.lantavel.themes.photo.myphotokeyboard.item;

public class ItemKeyBroad {

    private String colorTextSmall;
    private String colorTextMain;

    public ItemKeyBroad(String colorTextSmall, String colorTextMain) {
        this.colorTextSmall = colorTextSmall;
        this.colorTextMain = colorTextMain;
    }
}
