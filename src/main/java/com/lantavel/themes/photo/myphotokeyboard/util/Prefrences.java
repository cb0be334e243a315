package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keyboard settings in the default shared preferences: sound and vibration switches, the chosen
 * keyboard font ("selectedFont", "fpos") and keyboard language ("selectedLang", "lpos").
 */
public class Prefrences {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setBoolPref(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolPref(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setStringPref(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never written, so callers can compare the result directly.
     */
    public static String getStringPref(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setPref(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * 0, the first list entry, when the key was never written.
     */
    public static int getPref(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }
}
