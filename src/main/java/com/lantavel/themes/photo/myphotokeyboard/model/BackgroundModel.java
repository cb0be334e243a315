/*
 * Represents one background image. It serves both as a Room row in table_my_background and as a
 * Gson target for the JSON keys id, name, link_2x and link_4x, which fill the name, preview path
 * and original path. Room stores every field as a column, including viewType and isSelect, because
 * none is marked @Ignore. It is Serializable, so instances can be put in an Intent or Bundle
 * extra.
 */
package com.lantavel.themes.photo.myphotokeyboard.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "table_my_background")
public class BackgroundModel implements Serializable {

    /**
     * autoGenerate lets Room assign a new id when a row is inserted with id 0. The constructors
     * pass a given id through unchanged.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("link_2x")
    private String pathPreview;

    @SerializedName("link_4x")
    private String pathOriginal;

    private int viewType;

    /**
     * Boxed, so it can hold null through setSelect or a null column. Code that unboxes getSelect()
     * must allow for that. It starts as false.
     */
    private Boolean isSelect = false;

    /**
     * With this constructor, viewType stays 0 and isSelect stays false.
     */
    public BackgroundModel(int id,String name, String pathPreview, String pathOriginal) {
        this.id=id;
        this.name = name;
        this.pathPreview = pathPreview;
        this.pathOriginal = pathOriginal;
    }

    public BackgroundModel(int id,String name, String pathPreview, String pathOriginal, int viewType, Boolean isSelect) {
        this.id=id;
        this.name = name;
        this.pathPreview = pathPreview;
        this.pathOriginal = pathOriginal;
        this.viewType = viewType;
        this.isSelect = isSelect;
    }

    public BackgroundModel() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPathOriginal() {
        return pathOriginal;
    }

    public String getPathPreview() {
        return pathPreview;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public int getViewType() {
        return viewType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathOriginal(String pathOriginal) {
        this.pathOriginal = pathOriginal;
    }

    public void setPathPreview(String pathPreview) {
        this.pathPreview = pathPreview;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
