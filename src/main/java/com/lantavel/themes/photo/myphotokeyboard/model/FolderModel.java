/*
 * Groups images under a folder name. The one-argument constructor leaves listImage null until
 * setListImage is called, so getListImage can return null. The list is stored and returned by
 * reference.
 */
package com.lantavel.themes.photo.myphotokeyboard.model;

import java.util.ArrayList;

public class FolderModel {
    ArrayList<ImageModel> listImage;
    String folderName;

    public FolderModel(String folderName) {
        this.folderName = folderName;
    }

    public FolderModel(String folderName, ArrayList<ImageModel> listImage) {
        this.folderName = folderName;
        this.listImage = listImage;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<ImageModel> getListImage() {
        return listImage;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setListImage(ArrayList<ImageModel> listImage) {
        this.listImage = listImage;
    }
}
