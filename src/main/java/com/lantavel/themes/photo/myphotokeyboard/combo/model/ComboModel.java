/*
 * Describes a fixed set of themed combos, each with a display name, a font file name and an ARGB
 * color, and builds every asset URL from the name. Instances come from the hard-coded list, from
 * the no-arg default, or from JSON that modelToString writes and getComboModel reads back. The
 * isSetImage flag is the only state that changes after construction, and it is stored in the JSON
 * with the other fields.
 */
package com.lantavel.themes.photo.myphotokeyboard.combo.model;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ComboModel {
    /**
     * Set once when the class loads. It uses the keyboard.server system property if that is set,
     * otherwise ApiHelper.BASE_URL, and appends app/keyboard/combo with no separator, so the base
     * needs a trailing slash. Because it is static, Gson leaves it out of the JSON.
     */
    public final static String URL = System.getProperty("keyboard.server", com.lantavel.themes.photo.myphotokeyboard.api.ApiHelper.BASE_URL) + "app/keyboard/combo";
    
    /**
     * Serialized with the other fields, so a combo read back from JSON keeps the value this flag
     * had when it was saved.
     */
    private boolean isSetImage = false;
    private final String name;
    private final String nameFontImage;
    private final int color;

    public ComboModel(String name, String nameFontImage, int color) {
        this.name = name;
        this.nameFontImage = nameFontImage;
        this.color = color;
    }

    /**
     * Default used when no combo is stored: the first list entry ("Refreshing Strawberry"), so
     * URLs and unlock flags built from it match that entry's.
     */
    public ComboModel() {
        this.name = "Refreshing Strawberry";
        this.nameFontImage = "PlaywriteUSModern-Regular.ttf";
        this.color = Color.parseColor("#FF8B80");
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getNameFont() {
        return nameFontImage;
    }

    /**
     * Builds a new list on each call. Order matters because the no-arg default copies the first
     * entry.
     */
    public static List<ComboModel> getListCombo() {
        List<ComboModel> data = new ArrayList<>();
        data.add(new ComboModel("Refreshing Strawberry", "PlaywriteUSModern-Regular.ttf",Color.parseColor("#FF8B80")));
        data.add(new ComboModel("Jasmine Pond", "Sofia-Regular.ttf", Color.parseColor("#4A908C")));
        data.add(new ComboModel("Katty Milkshake","Itim-Regular.ttf",Color.parseColor("#705043")));
        data.add(new ComboModel("Adorable Dog", "PatrickHand-Regular.ttf", Color.parseColor("#90AB1F")));
        data.add(new ComboModel("Bear Friend Forever", "NerkoOne-Regular.ttf", Color.parseColor("#53ADA2")));
        data.add(new ComboModel("Summer Lemon", "PlaypenSans-Regular.ttf", Color.parseColor("#F4C76A")));
        data.add(new ComboModel("Glowing Rose", "Courgette-Regular.ttf", Color.parseColor("#5A92AE")));
        data.add(new ComboModel("Sunflower", "GochiHand-Regular.ttf", Color.parseColor("#D4A962")));
        data.add(new ComboModel("Dreamy Seashell", "Merienda-Regular.ttf", Color.parseColor("#B867B5")));
        data.add(new ComboModel("Lavender Field", "Pangolin-Regular.ttf", Color.parseColor("#A671EB")));
        return data;
    }

    public String getUrlWallpaperHomeScreen() {
        // The name is inserted unencoded, spaces included. For Jasmine Pond this gives URL +
        // /wallpaperHomeScreen/Jasmine Pond.png, and the other URL getters differ only in the
        // folder segment.
        return URL + "/wallpaperHomeScreen/" + this.name + ".png";
    }

    public String getUrlWallpaperLockScreen() {
        return URL + "/wallpaperLockScreen/" + this.name + ".png";
    }

    public String getUrlAvatarHomeScreen() {
        return URL + "/avatarHomeScreen/" + this.name + ".png";
    }

    public String getUrlAvatarLockScreen() {
        return URL + "/avatarLockScreen/" + this.name + ".png";
    }

    public String getUrlAvatarKeyboardColor() {
        return URL + "/avatarKeyboardColor/" + this.name + ".png";
    }

    public String getUrlAvatarKeyboardImage() {
        return URL + "/avatarKeyboardImage/" + this.name + ".png";
    }

    public String getUrlBackgroundKeyboardImage() {
        return URL + "/BackgroundKeyboardImage/" + this.name + ".png";
    }

    public String getUrlBackground() {
        return URL + "/background/" + this.name + ".png";
    }

    public String getUrlAvatarItem() {
        return URL + "/avatarItem/" + this.name + ".png";
    }

    public boolean isSetImage() {
        return isSetImage;
    }

    public void setSetImage(boolean setImage) {
        isSetImage = setImage;
    }

    /**
     * Gson writes name, nameFontImage, color and isSetImage, and getComboModel reverses this.
     */
    public String modelToString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static ComboModel getComboModel(@NonNull String json) {
        // An empty string is what getCombo passes when nothing is stored, and it gives the default
        // combo instead of being parsed.
        if (json.isEmpty()) return new ComboModel();

        Gson gson = new Gson();
        // Gson calls the no-arg constructor and then sets the final fields reflectively, so any
        // field missing from the JSON keeps the default combo's value.
        return gson.fromJson(json, new TypeToken<ComboModel>() {
        }.getType());
    }
}
