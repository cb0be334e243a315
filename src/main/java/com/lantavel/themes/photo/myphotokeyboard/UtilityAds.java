/*
 * Sends one analytics event carrying a single string parameter to Firebase Analytics, after
 * echoing it to logcat.
 */
package com.lantavel.themes.photo.myphotokeyboard;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events that carry one string parameter.
 */
public class UtilityAds {
    private static final String TAG = "UtilityAds";

    public static void logEvent(Context context, String eventName, String paramName, String paramValue) {
        Log.e(TAG, eventName + " " + paramName + "=" + paramValue);
        Bundle bundle = new Bundle();
        // Example: ("theme_click", "name", "neon") logs "theme_click name=neon" and sends a
        // one-entry bundle.
        bundle.putString(paramName, paramValue);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
