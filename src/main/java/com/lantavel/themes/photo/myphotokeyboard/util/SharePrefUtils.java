package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Rating state for the rate prompt: whether the user has rated, and how many times the app has
 * been opened (the current open counts as 1 until the first increase).
 */
public class SharePrefUtils {
    private static final String PREF_NAME = "MY_PRE";
    private static final String KEY_RATED = "rated";
    private static final String KEY_COUNT_OPEN_APP = "counts";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isRated(Context context) {
        return getPreferences(context).getBoolean(KEY_RATED, false);
    }

    public static void forceRated(Context context) {
        getPreferences(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static int getCountOpenApp(Context context) {
        return getPreferences(context).getInt(KEY_COUNT_OPEN_APP, 1);
    }

    public static void increaseCountOpenApp(Context context) {
        getPreferences(context).edit().putInt(KEY_COUNT_OPEN_APP, getCountOpenApp(context) + 1).apply();
    }
}
