package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lantavel.themes.photo.myphotokeyboard.api.ApiHelper;

import java.util.Locale;

/**
 * App language, the local broadcast actions the home pages listen for, and small shared helpers.
 * The chosen language is kept in "MY_PRE" under "language" as an ISO code such as "fr".
 */
public class SystemUtil {
    private static final String PREF_NAME = "MY_PRE";
    private static final String KEY_LANGUAGE = "language";

    // Local broadcast actions. MainActivity sends BACK and INIT_*; the fragments register for them.
    public static final String BACK = "back";
    public static final String INIT_BACKGROUND = "init_background";
    public static final String INIT_COLOR = "init_color";
    public static final String INIT_FONT = "init_font";
    public static final String LOAD_NATIVE_BACKGROUND = "load_native_background";
    public static final String LOAD_NATIVE_COLOR = "load_native_color";
    public static final String LOAD_NATIVE_FONT = "load_native_font";
    public static final String RELOAD_NATIVE_BACKGROUND = "reload_native_background";
    public static final String RELOAD_NATIVE_COLOR = "reload_native_color";
    public static final String RELOAD_NATIVE_FONT = "reload_native_font";
    public static final String RELOAD_NATIVE_THEME = "reload_native_theme";

    /**
     * Applies the saved language (or the device language when none is saved) to the context's
     * resources, so views inflated afterwards use it.
     */
    public static void setLocale(Context context) {
        Locale locale = new Locale(getPreLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void setPreLanguage(Context context, String language) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * The saved language, or the device language when nothing is saved yet. Never null.
     */
    public static String getPreLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * The saved language, or "" when the user has not chosen one yet.
     */
    public static String getPreLanguageDefault(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_LANGUAGE, "");
    }

    /**
     * Asks the background page to reload its native ad; it does so on its next resume.
     */
    public static void setLoadNativeBackground(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(RELOAD_NATIVE_BACKGROUND));
    }

    /**
     * Asks the theme page to refresh its category rows and their native ads.
     */
    public static void setLoadNativeTheme(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(RELOAD_NATIVE_THEME));
    }

    /**
     * Turns a path from the server's JSON into a URL on the same server (the system property
     * "keyboard.server", as in RetrofitClient, else ApiHelper.BASE_URL). A full URL is returned as
     * it is.
     */
    public static String getLink(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return System.getProperty("keyboard.server", ApiHelper.BASE_URL) + path;
    }

    public static boolean checkStoragePermission(Context context) {
        return Constance.checkStoragePermission(context);
    }
}
