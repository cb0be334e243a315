package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;

/**
 * The applied keyboard theme: the ObjectTheme as JSON under Constance.KEY_THEME and the theme key
 * ("theme_15" ...) in the Constance.NAME_SHARE preferences. Every saveData first hands the theme
 * and key it replaces to ShareThemeOld, so a preview can be rolled back (the apply paths call
 * saveData before putThemeNameConstance).
 */
public class ShareTheme {
    static final String KEY_THEME_NAME_CONSTANCE = "theme_name_constance";

    private static ShareTheme mIntance;
    private final SharedPreferences sharedPreferences;
    private final Context context;
    private final Gson gson = new Gson();

    private ShareTheme(Context context) {
        this.context = context.getApplicationContext();
        sharedPreferences = this.context.getSharedPreferences(Constance.NAME_SHARE, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application (a new application, as in each Robolectric test, gets its own).
     */
    public static ShareTheme getmIntance(Context context) {
        if (mIntance == null || mIntance.context != context.getApplicationContext()) {
            mIntance = new ShareTheme(context);
        }
        return mIntance;
    }

    /**
     * A fresh copy of the saved theme; an empty theme when nothing has been saved yet.
     */
    public ObjectTheme getObjectTheme() {
        String json = sharedPreferences.getString(Constance.KEY_THEME, null);
        if (json == null) {
            return new ObjectTheme();
        }
        return gson.fromJson(json, ObjectTheme.class);
    }

    public void saveData(ObjectTheme objectTheme) {
        ShareThemeOld.getmIntance(context).keepOldValue(sharedPreferences.getString(Constance.KEY_THEME, null),
                sharedPreferences.getString(KEY_THEME_NAME_CONSTANCE, null));
        sharedPreferences.edit().putString(Constance.KEY_THEME, gson.toJson(objectTheme)).apply();
    }

    public void putThemeNameConstance(String themeNameConstance) {
        sharedPreferences.edit().putString(KEY_THEME_NAME_CONSTANCE, themeNameConstance).apply();
    }

    /**
     * The key of the applied asset theme, "" when none (a colour theme stores "").
     */
    public String getThemeNameConstance() {
        return sharedPreferences.getString(KEY_THEME_NAME_CONSTANCE, "");
    }

    SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
