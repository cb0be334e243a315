/*
 * Represents one theme, stored by Room in table_my_theme and read by Gson from the JSON keys id,
 * path, pathBackground, name and nameConstance. The preview image path comes from the key path,
 * and the background path from pathBackground. Every field is persisted as a column. It is
 * Serializable, so it can travel in an Intent or Bundle extra.
 */
package com.lantavel.themes.photo.myphotokeyboard.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "table_my_theme")
public class ThemeModel implements Serializable {
    /**
     * Room assigns a new id on insert when this is 0. Otherwise the given id is kept.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    private int id;

    /**
     * The JSON key is path, not pathPreview. Renaming the annotation would break parsing of
     * existing data.
     */
    @SerializedName("path")
    private String pathPreview;

    @SerializedName("pathBackground")
    private String pathBackground;

    @SerializedName("name")
    private String name;

    @SerializedName("nameConstance")
    private String nameConstance;

    public ThemeModel() {
    }

    /**
     * nameConstance stays null with this constructor.
     */
    public ThemeModel(int id, String name, String pathPreview, String pathBackground) {
        this.id = id;
        this.name = name;
        this.pathPreview = pathPreview;
        this.pathBackground = pathBackground;
    }

    /**
     * nameConstance sits between name and pathPreview in this signature. All four strings share a
     * type, so a reordered call compiles without error.
     */
    public ThemeModel(int id,String name, String nameConstance, String pathPreview, String pathBackground) {
        this.id = id;
        this.name = name;
        this.nameConstance = nameConstance;
        this.pathPreview = pathPreview;
        this.pathBackground = pathBackground;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameConstance() {
        return nameConstance;
    }

    public String getPathBackground() {
        return pathBackground;
    }

    public String getPathPreview() {
        return pathPreview;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameConstance(String nameConstance) {
        this.nameConstance = nameConstance;
    }

    public void setPathBackground(String pathBackground) {
        this.pathBackground = pathBackground;
    }

    public void setPathPreview(String pathPreview) {
        this.pathPreview = pathPreview;
    }
}
