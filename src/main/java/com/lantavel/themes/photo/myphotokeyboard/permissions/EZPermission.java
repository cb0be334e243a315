package com.lantavel.themes.photo.myphotokeyboard.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks and asks for a group of runtime permissions from any context:
 * EZPermission.permissions(Permission.STORAGE).apply(context, callback). The system dialog is
 * shown by EZPermissionActivity, which reports back to the callback.
 */
public class EZPermission {
    private final String[] permissions;

    private EZPermission(String[] permissions) {
        this.permissions = permissions;
    }

    public static EZPermission permissions(String[] permissions) {
        return new EZPermission(permissions);
    }

    /**
     * True when every permission of the group is granted.
     */
    public boolean available(Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Answers at once when the group is already granted; otherwise asks the user.
     */
    public void apply(Context context, PermissionCallback callback) {
        if (available(context)) {
            Permission permission = new Permission(context.getApplicationContext());
            callback.onPermissionGranted(permission);
            callback.onAllPermissionsGranted();
        } else {
            EZPermissionActivity.request(context, permissions, callback);
        }
    }
}
