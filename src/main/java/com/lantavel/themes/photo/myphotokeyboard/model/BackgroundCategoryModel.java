/*
 * Represents a category of background images. Gson fills it from the JSON keys name, id and
 * listImage, or callers build it directly with a list, a name, a category path and a selected
 * flag. Only name, id and the image list have accessors here. pathCategory and isSelected are
 * written only by the four-argument constructor.
 */
package com.lantavel.themes.photo.myphotokeyboard.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BackgroundCategoryModel {
    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("listImage")
    private ArrayList<BackgroundModel> listBackground;

    /**
     * Public and mutable, defaulting to false. It is read and set directly rather than through
     * accessors.
     */
    public boolean checkAds = false;

    private String pathCategory;
    private boolean isSelected;

    public BackgroundCategoryModel() {
    }

    /**
     * id is not set here, so it stays 0 unless setId is called.
     */
    public BackgroundCategoryModel(ArrayList<BackgroundModel> listBackground, String name, String pathCategory, boolean isSelected) {
        this.listBackground = listBackground;
        this.name = name;
        this.pathCategory = pathCategory;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public ArrayList<BackgroundModel> getListBackground() {
        return listBackground;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListBackground(ArrayList<BackgroundModel> listBackground) {
        this.listBackground = listBackground;
    }

    public void setName(String name) {
        this.name = name;
    }
}
