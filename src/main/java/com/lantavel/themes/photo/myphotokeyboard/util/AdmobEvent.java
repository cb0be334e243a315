/*
 * Writes the event id to the error log, then sends that id with the given bundle to Firebase
 * Analytics through the instance for the given context.
 */
package com.lantavel.themes.photo.myphotokeyboard.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AdmobEvent {

    private static final String TAG = "AdmobEvent";

    public static void logEvent(Context context, String id, Bundle bundle) {
        Log.e(TAG, id);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(id, bundle);
    }
}
