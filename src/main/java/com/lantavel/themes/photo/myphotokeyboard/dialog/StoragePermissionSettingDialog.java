/*
 * A non-cancelable alert tells the user to grant permissions. Its single button closes the alert
 * and opens the system app-details settings screen for this package. Both constructors build the
 * same dialog.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.lantavel.themes.photo.myphotokeyboard.R;

public class StoragePermissionSettingDialog extends AlertDialog {
    public StoragePermissionSettingDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogCustom);
        setTitle(R.string.Grant_Permission);
        // The back key and outside taps do not close the dialog, so the settings button is the
        // only way out.
        setCancelable(false);
        setMessage(context.getString(R.string.Please_grant_all_permissions));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.Go_to_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the context's class to AppOpenManager before leaving for the settings
                // screen.
                AppOpenManager.getInstance().disableAppResumeWithActivity(context.getClass());
                dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package:" URI with this app's package name tells the settings screen which
                // app's details to open.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                // From a non-Activity context this call needs FLAG_ACTIVITY_NEW_TASK, which is not
                // set, so the context should be an Activity.
                context.startActivity(intent);
            }
        });
    }

    public StoragePermissionSettingDialog(@NonNull Context context, int themeResId) {
        // themeResId is not passed on; the dialog always uses AlertDialogCustom, as the first
        // constructor does.
        super(context, R.style.AlertDialogCustom);
        setTitle(R.string.Grant_Permission);
        setCancelable(false);
        setMessage(context.getString(R.string.Please_grant_all_permissions));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.Go_to_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppOpenManager.getInstance().disableAppResumeWithActivity(context.getClass());
                dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
    }
}
