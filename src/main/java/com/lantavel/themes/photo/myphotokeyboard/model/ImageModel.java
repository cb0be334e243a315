package com.lantavel.themes.photo.myphotokeyboard.model;

/**
 * A picture on the device, by its file path.
 */
public class ImageModel {
    private String path;

    public ImageModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
