package com.lantavel.themes.photo.myphotokeyboard.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * What to do after a refusal: when the system will no longer ask, the user is sent to the app's
 * settings page (through the callback's onStartSetting); a plain refusal is left as it is.
 */
public class PermissionHelper {

    public static void handlePermissionDenied(PermissionCallback callback, Permission permission, boolean permanentlyDenied) {
        if (permanentlyDenied) {
            callback.onStartSetting(permission.getContext());
        }
    }

    /**
     * Opens the app's details page in the system settings, where permissions can be granted.
     */
    public static void handleStartSetting(PermissionCallback callback, Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
