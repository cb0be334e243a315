package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the theme and background pictures shipped under assets. Paths are asset-relative
 * ("bg_theme/bg1.png"), ready for "file:///android_asset/" + path.
 */
public class MethodUltilts {

    public MethodUltilts(Context context) {
    }

    /**
     * Every file under the asset folder, sorted by name; sub-folders (the theme categories of
     * "style_theme" and "style_demo") are read in place, in name order. Empty when the folder
     * cannot be read.
     */
    public ArrayList<String> getAllBackground(Context context, String folder) {
        ArrayList<String> listPath = new ArrayList<>();
        try {
            addFiles(context.getAssets(), folder, listPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listPath;
    }

    /**
     * The themes of one category: each preview in folderTheme ("style_theme/neon_theme") paired,
     * in name order, with the background picture at the same place in folderBackground
     * ("style_demo/neon_theme"). The model's name is the preview's file name and its
     * nameConstance the theme key that applying it stores, so the applied theme can be marked.
     */
    public ArrayList<ThemeModel> getAllTheme(Context context, String folderTheme, String folderBackground) {
        ArrayList<ThemeModel> listTheme = new ArrayList<>();
        try {
            String[] previews = context.getAssets().list(folderTheme);
            String[] backgrounds = context.getAssets().list(folderBackground);
            Arrays.sort(previews);
            Arrays.sort(backgrounds);
            for (int i = 0; i < previews.length && i < backgrounds.length; i++) {
                listTheme.add(new ThemeModel(0, previews[i], getNameConstance(previews[i]),
                        folderTheme + "/" + previews[i], folderBackground + "/" + backgrounds[i]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listTheme;
    }

    /**
     * The key the apply paths (PreviewActivity, ThemeFragment, ViewAllThemeActivity) give a preview
     * file: style_ios111-141 are theme_1-31, 150-155 theme_32-37, 161-166 theme_38-43, and any
     * other file theme_15.
     */
    private String getNameConstance(String fileName) {
        int number;
        try {
            number = Integer.parseInt(fileName.replace("style_ios", "").replace(".png", ""));
        } catch (NumberFormatException e) {
            return "theme_15";
        }
        if (number >= 111 && number <= 141) {
            return "theme_" + (number - 110);
        } else if (number >= 150 && number <= 155) {
            return "theme_" + (number - 118);
        } else if (number >= 161 && number <= 166) {
            return "theme_" + (number - 123);
        }
        return "theme_15";
    }

    private void addFiles(AssetManager assetManager, String folder, ArrayList<String> listPath) throws IOException {
        String[] names = assetManager.list(folder);
        Arrays.sort(names);
        for (String name : names) {
            String path = folder + "/" + name;
            String[] children = assetManager.list(path);
            if (children != null && children.length > 0) {
                addFiles(assetManager, path, listPath);
            } else {
                listPath.add(path);
            }
        }
    }
}
