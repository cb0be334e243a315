package com.lantavel.themes.photo.myphotokeyboard.item;

/**
 * One colour tile of a grid. idTheme is the tile's colour resource and identifies it; img is the
 * picture drawn on the tile; colorCode is the colour as "#RRGGBB", "" for an ad slot.
 */
public class ItemTheme {
    private int idTheme;
    private String name;
    private int img;
    private String colorCode;
    private boolean isSelect;

    /**
     * A plain colour tile: the colour resource is also what the tile shows.
     */
    public ItemTheme(int idTheme, String name) {
        this.idTheme = idTheme;
        this.name = name;
        this.img = idTheme;
    }

    public ItemTheme(int idTheme, String name, int img, String colorCode) {
        this.idTheme = idTheme;
        this.name = name;
        this.img = img;
        this.colorCode = colorCode;
    }

    public int getIdTheme() {
        return idTheme;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
