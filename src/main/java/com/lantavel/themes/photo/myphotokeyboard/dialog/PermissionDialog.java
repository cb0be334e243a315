/*
 * Guides three steps in a bottom sheet: storage permission, enabling this app's keyboard, and
 * making it the default input method. Once all three hold, it fires onClickApplyTheme and
 * dismisses. Three flags record progress, and enableOrDisableOptions turns them into states on
 * tvStorage, tvSelect and tvEnable. The host opens the actual screens through the
 * IOnClickApplyTheme callbacks. Progress is rechecked at setup, on the second focus change after a
 * tvSelect tap, and when an input-method-changed broadcast arrives after a tvEnable tap.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.welvora.library.ads.admob.AdmobApi;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.databinding.BottomSheetDialogActivateBinding;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.List;

public class PermissionDialog extends BottomSheetDialog {
    private final Activity activity;
    private final PermissionDialog.IOnClickApplyTheme iOnClickApplyTheme;
    private final BottomSheetDialogActivateBinding binding;
    private boolean isPermissionGrant = false;
    private boolean isEnabledKB = false;
    private boolean isDefaultKB = false;
    /**
     * 0 means idle, 1 means just after the tvSelect tap, and 2 means after the first focus change
     * that follows it.
     */
    private int mState = 0;
    /**
     * Keeps onStop and the receiver from unregistering twice, which would throw
     * IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    public PermissionDialog(Activity activity, PermissionDialog.IOnClickApplyTheme iOnClickApplyTheme) {
        super(activity, R.style.CustomAlertDialog);
        this.activity = activity;
        this.iOnClickApplyTheme = iOnClickApplyTheme;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.bottom_sheet_dialog_activate, null, false);
    }

    private void setUpLayoutSetPermission() {
        // If storage is already granted, the first step starts out done.
        if (Constance.checkStoragePermission(activity)) {
            isPermissionGrant = true;
            enableStoragePermission();
        }
        binding.tvStorage.setOnClickListener(view -> iOnClickApplyTheme.onClickStoragePermission());
        binding.tvSelect.setOnClickListener(view -> {
            iOnClickApplyTheme.onClickManageKeyboards();
            mState = 1;
        });
        binding.tvEnable.setOnClickListener(view -> {
            iOnClickApplyTheme.onClickDefaultKeyboards();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
            // Registered on every tap; the receiver unregisters itself after the first change
            // event it sees, or onStop does when the sheet closes first.
            activity.registerReceiver(inputMethodChangedReceiver, intentFilter);
            receiverRegistered = true;
        });
        // Sets the initial step from the current keyboard state. If every step already holds, this
        // applies the theme and dismisses during onCreate.
        checkIfEnabledAndDefaultKB();
    }

    public void checkIfEnabledAndDefaultKB() {
        InputMethodManager imeManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodProperties = imeManager.getEnabledInputMethodList();
        int numberOfEnabledIMEs = inputMethodProperties.size();
        boolean isEnabled = false;
        boolean isDefault = false;
        // Clearing the flags before the scan means a keyboard disabled or replaced since the last
        // check moves the steps back.
        this.isEnabledKB = false;
        this.isDefaultKB = false;
        for (int i = 0; i < numberOfEnabledIMEs; i++) {
            InputMethodInfo imi = inputMethodProperties.get(i);
            if (imi.getPackageName().equals(activity.getPackageName())) {
                isEnabled = true;
            }
            // Default is set only for an enabled entry from this package whose id equals the
            // secure DEFAULT_INPUT_METHOD setting. For example, with entries from another package
            // and this one, and the setting equal to this one's id, both isEnabled and isDefault
            // end true.
            if (imi.getId().equals(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
                if (imi.getPackageName().equals(activity.getPackageName())) {
                    isDefault = true;
                }
            }
        }

        if (isEnabled) {
            this.isEnabledKB = true;
        }

        if (isDefault) {
            this.isDefaultKB = true;
        }

        enableOrDisableOptions();
    }

    public void enableDefaultInputPermission() {
        this.isDefaultKB = true;
        if (this.isPermissionGrant && this.isEnabledKB) {
            this.binding.tvStorage.setSelected(true);
            this.binding.tvStorage.setEnabled(false);
            this.binding.tvSelect.setActivated(true);
            this.binding.tvSelect.setEnabled(false);
            this.binding.tvEnable.setActivated(false);
            this.binding.tvEnable.setEnabled(false);

            // All three steps hold, so every option is disabled, the host applies the theme, and
            // the sheet closes.
            iOnClickApplyTheme.onClickApplyTheme();
            dismiss();
        }
    }

    public void enableManagePermission() {
        this.isEnabledKB = true;
        if (this.isPermissionGrant) {
            this.binding.tvStorage.setActivated(false);
            this.binding.tvStorage.setSelected(true);
            this.binding.tvStorage.setEnabled(false);
            this.binding.tvSelect.setSelected(true);
            this.binding.tvSelect.setEnabled(false);
            this.binding.tvEnable.setActivated(true);
            this.binding.tvEnable.setEnabled(true);
        }
    }

    /**
     * Each later step's method rewrites the views set by the earlier one, so the final state shows
     * the furthest step reached in order. For example, storage granted and keyboard enabled but
     * not default leaves tvEnable as the only enabled option.
     */
    public void enableOrDisableOptions() {
        if (this.isPermissionGrant) {
            enableStoragePermission();

            if (this.isEnabledKB) {
                enableManagePermission();
                if (this.isDefaultKB) {
                    enableDefaultInputPermission();
                }
            }
        } else {

            // Without storage, the other two flags are ignored and only tvStorage is clickable.
            this.binding.tvStorage.setActivated(true);
            this.binding.tvStorage.setEnabled(true);
            this.binding.tvSelect.setActivated(false);
            this.binding.tvSelect.setEnabled(false);
            this.binding.tvEnable.setActivated(false);
            this.binding.tvEnable.setEnabled(false);
        }
    }

    /**
     * Across these methods, a finished step is selected and disabled, and the next step is
     * activated and enabled. This method is public, so the host may call it once storage is
     * granted.
     */
    public void enableStoragePermission() {
        this.isPermissionGrant = true;
        this.binding.tvStorage.setSelected(true);
        this.binding.tvStorage.setEnabled(false);
        this.binding.tvSelect.setActivated(true);
        this.binding.tvSelect.setEnabled(true);
        this.binding.tvEnable.setActivated(false);
        this.binding.tvEnable.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, which attaches the binding inflated in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // After the content is set, a native ad is loaded into binding.frAds. The casts require
        // the activity to be a BaseActivity.
        setContentView(binding.getRoot());
        ((BaseActivity) activity).loadNative(activity, (BaseActivity) activity, binding.frAds, "native_permisstion_inapp",
                AdmobApi.getInstance().getListIDByName("native_permisstion_inapp"),
                R.layout.layout_native_large_language, R.layout.ads_shimmer_native_large, R.layout.layout_native_large_language);

        SystemUtil.setLocale(activity);
        setCancelable(true);
        setUpLayoutSetPermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Covers a sheet closed before any input-method change arrived.
        if (receiverRegistered) {
            receiverRegistered = false;
            activity.unregisterReceiver(inputMethodChangedReceiver);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A tvSelect tap sets state 1. The first focus change after it only advances to 2, and the
        // second runs the recheck, as when focus goes to another screen and then returns.
        if (mState == 1) {
            mState = 2;
        } else if (mState == 2) {
            checkIfEnabledAndDefaultKB();
            mState = 0;
        }

    }

    public interface IOnClickApplyTheme {
        void onClickStoragePermission();

        void onClickManageKeyboards();

        void onClickDefaultKeyboards();

        void onClickApplyTheme();
    }

    BroadcastReceiver inputMethodChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                isDefaultKB = true;
                checkIfEnabledAndDefaultKB();
                // Unregisters through the context it was delivered on, so one registration handles
                // one event; the recheck may already have closed the sheet and unregistered it.
                if (receiverRegistered) {
                    receiverRegistered = false;
                    context.unregisterReceiver(this);
                }
            }
        }
    };
}
