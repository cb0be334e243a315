/*
 * Holds the callback in a static field between request and result, so only one request can be
 * pending, and a second request replaces the first callback. request starts this activity with the
 * permission names as an extra, and onCreate asks the system for them. onRequestPermissionsResult
 * then finishes the activity and reports the outcome as granted or denied.
 */
package com.lantavel.themes.photo.myphotokeyboard.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * A screen without content that shows the system permission dialog for EZPermission, since a
 * request needs an Activity, and hands the answer to the waiting callback.
 */
public class EZPermissionActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 2301;

    /**
     * Cleared before the outcome is reported, so each callback is answered at most once.
     */
    private static PermissionCallback pendingCallback;

    static void request(Context context, String[] permissions, PermissionCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, EZPermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // Needed because the caller's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, such as after rotation, so the system dialog is
        // not requested twice.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        finish();
        // A different request code, or no waiting callback, ends here after finish has already
        // been called.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Permission permission = new Permission(getApplicationContext());
        // An empty result array, as when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0;
        boolean permanentlyDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // No rationale after a refusal means "don't ask again" was chosen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    permanentlyDenied = true;
                }
            }
        }
        if (granted) {
            callback.onPermissionGranted(permission);
            callback.onAllPermissionsGranted();
        } else {
            callback.onPermissionDenied(permission, permanentlyDenied);
        }
    }
}
