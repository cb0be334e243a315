package com.lantavel.themes.photo.myphotokeyboard.permissions;

import android.content.Context;

/**
 * The answer to an EZPermission request. Granted: onPermissionGranted, then
 * onAllPermissionsGranted. Refused: onPermissionDenied, where permanentlyDenied means the system
 * will not ask again, so only the app's settings page can grant it (onStartSetting).
 */
public interface PermissionCallback {
    void onPermissionGranted(Permission permission);

    void onPermissionDenied(Permission permission, boolean permanentlyDenied);

    void onStartSetting(Context context);

    void onAllPermissionsGranted();
}
