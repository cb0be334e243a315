/*
 * Process-wide holder, reached through getInstance, of the list a preview screen pages through:
 * either themes or backgrounds, plus the selected index and which kind is loaded. Each setter
 * calls reset first, so only one list is filled at a time, and readers check isBackgroundModel or
 * isThemeModel before using the matching list.
 */
package com.lantavel.themes.photo.myphotokeyboard.util;

import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;

import java.util.ArrayList;

public final class PreviewActivityValue {
    public ArrayList<BackgroundModel> backgroundModels;
    /**
     * -1 means no item is chosen, and it stays -1 when the tapped background was filtered out.
     */
    public int positionItemSelect = -1;
    public ArrayList<ThemeModel> themeModels;
    public int type = -1;

    private static final int BACKGROUND_MODEL_VALUE = 1;
    private static final int THEME_MODEL_VALUE = 0;
    private static PreviewActivityValue INSTANCE;

    public PreviewActivityValue() {
        themeModels = new ArrayList<>();
        backgroundModels = new ArrayList<>();
    }

    public static PreviewActivityValue getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreviewActivityValue();
        }
        return INSTANCE;
    }

    public void reset() {
        themeModels.clear();
        backgroundModels.clear();
        positionItemSelect = -1;
        type = -1;
    }

    public void setBackgroundModels(int position, ArrayList<BackgroundModel> list) {
        reset();
        type = BACKGROUND_MODEL_VALUE;
        backgroundModels.clear();
        for (BackgroundModel backgroundModel : list) {
            // Drops null entries and ones with an empty original path; e.g. list [null, A, B] with
            // position 2 yields [A, B] and index 1.
            if (backgroundModel != null && !backgroundModel.getPathOriginal().isEmpty()) backgroundModels.add(backgroundModel);
        }
        // The tapped position counts the add cell and ad slots left out above.
        positionItemSelect = backgroundModels.indexOf(list.get(position));
    }

    public void setThemeModels(int position, ArrayList<ThemeModel> list) {
        reset();
        type = THEME_MODEL_VALUE;
        positionItemSelect = position;
        themeModels.clear();
        themeModels.addAll(list);
    }

    public boolean isBackgroundModel() {
        // A matching type alone is not enough, since an empty list also reads as not loaded.
        return type == BACKGROUND_MODEL_VALUE && backgroundModels.size() > 0;
    }

    public boolean isThemeModel() {
        return type == THEME_MODEL_VALUE && themeModels.size() > 0;
    }
}
