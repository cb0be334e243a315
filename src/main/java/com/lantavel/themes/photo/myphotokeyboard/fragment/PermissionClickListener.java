/*
 * Answers the four buttons of the permission dialog opened from a background tap. Apply shows an
 * interstitial that hands off to ApplyInterCallback. The three setup buttons log which permission
 * step was pressed, then open the input-method settings, the input-method picker or the storage
 * permission request. Results return to the fragment's launchers and focus listener in
 * BaseFragment, which re-enable the finished steps in the dialog.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

class PermissionClickListener implements PermissionDialog.IOnClickApplyTheme {
    final CategoryClickListener categoryListener;
    final BackgroundModel model;
    final int position;

    @Override
    public void onClickApplyTheme() {
        ((BaseActivity) categoryListener.callback.owner.requireActivity()).showInter(categoryListener.callback.owner.requireActivity(), "inter_background", new ApplyInterCallback(this), true);
        Bundle admobCenterClick = new Bundle();
        // Zero-based position, so position 4 logs background_5.
        admobCenterClick.putString("background_number", "background_" + (position + 1));
        AdmobEvent.logEvent(categoryListener.callback.owner.requireActivity(), "Background_select", admobCenterClick);
        AdmobEvent.logEvent(categoryListener.callback.owner.requireActivity(), "Background_apply_click", new Bundle());
    }

    @Override
    public void onClickManageKeyboards() {
        Bundle admobCenterClick = new Bundle();
        admobCenterClick.putString("permission_number", "permission_2");
        AdmobEvent.logEvent(categoryListener.callback.owner.requireActivity(), "Background_permission_click", admobCenterClick);
        // Stored before launching so the settingsLauncher callback knows to rerun the input-method
        // check.
        categoryListener.callback.owner.pendingRequestCode = categoryListener.callback.owner.manageKeyboardRequestCode;
        // Passed the class of the fragment's context before the app leaves for system settings.
        AppOpenManager.getInstance().disableAppResumeWithActivity(categoryListener.callback.owner.requireContext().getClass());
        categoryListener.callback.owner.settingsLauncher.launch(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
    }

    @Override
    public void onClickDefaultKeyboards() {
        Bundle admobCenterClick = new Bundle();
        admobCenterClick.putString("permission_number", "permission_3");
        AdmobEvent.logEvent(categoryListener.callback.owner.requireActivity(), "Background_permission_click", admobCenterClick);
        // The picker is a system dialog, not a settingsLauncher launch, so the refresh after a
        // choice comes from BaseFragment's window-focus listener when focus returns.
        categoryListener.callback.owner.pendingRequestCode = categoryListener.callback.owner.defaultInputRequestCode;
        if (categoryListener.callback.owner.getContext() != null) {
            InputMethodManager imeManager = (InputMethodManager) categoryListener.callback.owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imeManager != null) {
                imeManager.showInputMethodPicker();
            } else {
                // Without an input method manager the user gets a toast and no picker.
                Toast.makeText(categoryListener.callback.owner.getContext().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            }
            Constance.checkIfEnabledAndDefaultKB(categoryListener.callback.owner.getContext());
        }
    }

    @Override
    public void onClickStoragePermission() {
        Bundle admobCenterClick = new Bundle();
        admobCenterClick.putString("permission_number", "permission_1");
        AdmobEvent.logEvent(categoryListener.callback.owner.requireActivity(), "Background_permission_click", admobCenterClick);
        // The grant or denial is handled by BaseFragment's storagePermissionLauncher callback.
        categoryListener.callback.owner.storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
    }

    PermissionClickListener(CategoryClickListener categoryClickListener, BackgroundModel backgroundModel, int position) {
        this.categoryListener = categoryClickListener;
        this.model = backgroundModel;
        this.position = position;
    }
}
