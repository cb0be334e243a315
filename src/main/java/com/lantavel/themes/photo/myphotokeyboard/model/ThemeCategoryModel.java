/*
 * Represents a theme category. Gson parses it from the JSON keys name, folderBackground, folder,
 * id and listImage, where listImage holds the category's ThemeModel entries. The five-argument
 * constructor sets the same fields directly.
 */
package com.lantavel.themes.photo.myphotokeyboard.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ThemeCategoryModel {
    @SerializedName("name")
    private String name;

    @SerializedName("folderBackground")
    private String folderBackground;

    @SerializedName("folder")
    private String folder;

    @SerializedName("id")
    private int id;

    /**
     * The JSON key listImage maps to this field even though the field is named listTheme.
     */
    @SerializedName("listImage")
    private ArrayList<ThemeModel> listTheme;

    public ThemeCategoryModel() {
    }

    /**
     * The parameter order is id, name, folder, folderBackground, list, which differs from the
     * field order. Both folder strings share a type, so a swapped call still compiles.
     */
    public ThemeCategoryModel(int id, String name,String folder,String folderBackground, ArrayList<ThemeModel> listTheme) {
        this.id=id;
        this.name = name;
        this.folderBackground=folderBackground;
        this.folder=folder;
        this.listTheme = listTheme;
    }

    public String getFolder() {
        return folder;
    }

    public String getFolderBackground() {
        return folderBackground;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ThemeModel> getListTheme() {
        return listTheme;
    }

    public String getName() {
        return name;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFolderBackground(String folderBackground) {
        this.folderBackground = folderBackground;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListTheme(ArrayList<ThemeModel> listTheme) {
        this.listTheme = listTheme;
    }

    public void setName(String name) {
        this.name = name;
    }
}
