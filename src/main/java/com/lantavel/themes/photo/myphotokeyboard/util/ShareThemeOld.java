package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the keyboard theme that was in place before the latest ShareTheme save, so that
 * TestKeyboardActivity can put it back when the user leaves the preview without confirming.
 */
public class ShareThemeOld {
    private static final String KEY_THEME_OLD = "key_theme_old";
    private static final String KEY_THEME_NAME_CONSTANCE_OLD = "theme_name_constance_old";

    private static ShareThemeOld mIntance;
    private final Context context;
    private final SharedPreferences sharedPreferences;

    private ShareThemeOld(Context context) {
        this.context = context.getApplicationContext();
        sharedPreferences = this.context.getSharedPreferences(Constance.NAME_SHARE, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application (a new application, as in each Robolectric test, gets its own).
     */
    public static ShareThemeOld getmIntance(Context context) {
        if (mIntance == null || mIntance.context != context.getApplicationContext()) {
            mIntance = new ShareThemeOld(context);
        }
        return mIntance;
    }

    /**
     * The theme JSON and theme key about to be replaced; null for a value there was none of.
     */
    void keepOldValue(String themeJson, String themeName) {
        sharedPreferences.edit()
                .putString(KEY_THEME_OLD, themeJson)
                .putString(KEY_THEME_NAME_CONSTANCE_OLD, themeName)
                .apply();
    }

    /**
     * Puts the kept theme and theme key back as the applied ones (a value that did not exist
     * before is removed again).
     */
    public void setOldValue() {
        SharedPreferences themePreferences = ShareTheme.getmIntance(context).getSharedPreferences();
        themePreferences.edit()
                .putString(Constance.KEY_THEME, sharedPreferences.getString(KEY_THEME_OLD, null))
                .putString(ShareTheme.KEY_THEME_NAME_CONSTANCE, sharedPreferences.getString(KEY_THEME_NAME_CONSTANCE_OLD, null))
                .apply();
    }
}
