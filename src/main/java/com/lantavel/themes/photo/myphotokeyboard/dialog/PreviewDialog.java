/*
 * Shows a theme preview, with an image from the app's assets and a title, and lets the user apply
 * the theme only after three steps are done: storage permission, this app's keyboard enabled, and
 * it chosen as the default input method. The flags isPermissionGrant, isEnabledKB and isDefaultKB
 * hold those steps. checkIfEnabledAndDefaultKB reads them from the input method service and secure
 * settings, then enableOrDisableOptions reveals each step's row only once the earlier ones hold.
 * The setup buttons hand off to IOnClickApplyTheme, and the host can report back through the
 * public enable methods. The default-keyboard button also registers a one-shot input-method-change
 * receiver, which onStop unregisters.
 */
package com.lantavel.themes.photo.myphotokeyboard.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.databinding.BtsPreviewBinding;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.List;

public class PreviewDialog extends Dialog {
    /**
     * Inflated in the constructor with no parent, so the enable methods can change views even
     * before onCreate attaches the root as content.
     */
    private BtsPreviewBinding binding;
    private Context context;
    private String imgPreviewPath;
    private String themeTitle;
    private boolean isDefaultKB;
    private boolean isEnabledKB;
    private boolean isPermissionGrant;
    private IOnClickApplyTheme iOnClickApplyTheme;
    private boolean checkAdsResume = false;
    private boolean EnableKeyboardRequest = false;
    LifecycleOwner lifecycleOwner;
    private int mState = 0;
    /**
     * Guards every unregisterReceiver call so it runs at most once per registration, since
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    private AlertDialog alertDialog;

    /**
     * All three flags start false; their real values are first set when onCreate calls
     * setUpLayoutSetPermission.
     */
    public PreviewDialog(LifecycleOwner lifecycleOwner, Context context, String imgPreviewPath, String themeTitle, IOnClickApplyTheme iOnClickApplyTheme) {
        super(context, R.style.CustomAlertDialog);
        this.context = context;
        this.imgPreviewPath = imgPreviewPath;
        this.themeTitle = themeTitle;
        this.isDefaultKB = false;
        this.isEnabledKB = false;
        this.isPermissionGrant = false;
        this.iOnClickApplyTheme = iOnClickApplyTheme;
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.bts_preview,
                null,
                false
        );
        this.lifecycleOwner = lifecycleOwner;
    }

    private void loadNative() {
        // Hides and empties the ad container; no ad view is added here.
        binding.frAds.setVisibility(View.GONE);
        binding.frAds.removeAllViews();
    }

    private void setUpLayoutSetPermission() {
        // Can only turn the flag on; when the check fails the flag keeps its value, which is false
        // on first run.
        if (Constance.checkStoragePermission(context)) {
            isPermissionGrant = true;
        }
        binding.layoutSettingPermission.tvTurnOnPermission.setOnClickListener(view -> {
            iOnClickApplyTheme.onClickStoragePermission();
        });

        binding.layoutSettingPermission.tvTurnOnManageKeyboard.setOnClickListener(view -> {
            iOnClickApplyTheme.onClickManageKeyboards();
        });

        binding.layoutSettingPermission.tvTurnOnDefaultKeyboard.setOnClickListener(view -> {
            iOnClickApplyTheme.onClickDefaultKeyboards();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
            // The receiver unregisters itself after the first ACTION_INPUT_METHOD_CHANGED, so each
            // click registers it again for exactly one change; onStop unregisters it if the dialog
            // closes first.
            context.registerReceiver(inputMethodReceiver, intentFilter);
            receiverRegistered = true;
        });
        // Runs after the listeners are set, so the rows shown on open already match the current
        // keyboard settings.
        checkIfEnabledAndDefaultKB();
    }

    BroadcastReceiver inputMethodReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                // checkIfEnabledAndDefaultKB clears and recomputes this flag from the secure
                // setting right after, so the final value comes from the system.
                isDefaultKB = true;
                checkIfEnabledAndDefaultKB();
                if (receiverRegistered) {
                    receiverRegistered = false;
                    context.unregisterReceiver(this);
                }
            }
        }
    };

    /**
     * Both flags are cleared first so a keyboard disabled since the last check reads as false.
     * isEnabledKB becomes true if any enabled input method belongs to this package. isDefaultKB
     * becomes true only if one of those methods has the id stored in DEFAULT_INPUT_METHOD.
     */
    public void checkIfEnabledAndDefaultKB() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        final List<InputMethodInfo> inputMethodProperties = imm.getEnabledInputMethodList();
        isEnabledKB = false;
        isDefaultKB = false;
        int N = inputMethodProperties.size();

        for (int i = 0; i < N; ++i) {
            InputMethodInfo imi = inputMethodProperties.get(i);
            if (imi.getPackageName().equals(context.getPackageName())) {
                isEnabledKB = true;
            }
            // The setting is read again for each entry; if it is null, equals returns false and
            // the flag stays false.
            if (imi.getId().equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)) && imi.getPackageName().equals(context.getPackageName())) {
                isDefaultKB = true;
            }
        }
        enableOrDisableOptions();
    }

    /**
     * Sets the flag even when the views are left unchanged; the checkmark appears only when the
     * two earlier steps also hold.
     */
    public void enableDefaultInputPermission() {
        isDefaultKB = true;
        if (isPermissionGrant && isEnabledKB) {
            binding.layoutSettingPermission.tvTurnOnDefaultKeyboard.setVisibility(View.GONE);
            binding.layoutSettingPermission.imgGrantDefaultKeyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also shows the default-keyboard row, but only after storage permission, keeping the steps in
     * order.
     */
    public void enableManagePermission() {
        isEnabledKB = true;
        if (isPermissionGrant) {
            binding.layoutSettingPermission.rlBtnDefaultKeyboard.setVisibility(View.VISIBLE);
            binding.layoutSettingPermission.tvTurnOnManageKeyboard.setVisibility(View.GONE);
            binding.layoutSettingPermission.imgGrantManageOnscreenKeyboard.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only a missing storage permission resets every row to the first step. In the other cases,
     * views are only moved forward, so a step that is no longer met keeps whatever state earlier
     * calls gave it.
     */
    public void enableOrDisableOptions() {
        if (isPermissionGrant) {
            enableStoragePermission();
            if (isEnabledKB) {
                enableManagePermission();
                if (isDefaultKB) {
                    enableDefaultInputPermission();
                }
            }
        } else {
            binding.layoutSettingPermission.tvTurnOnPermission.setVisibility(View.VISIBLE);
            binding.layoutSettingPermission.imgGrantPermission.setVisibility(View.GONE);
            binding.layoutSettingPermission.rlBtnManageOnscreenKeyboard.setVisibility(View.GONE);
            binding.layoutSettingPermission.rlBtnDefaultKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Reveals the manage-keyboard row, the second step, and swaps the first button for its
     * checkmark.
     */
    public void enableStoragePermission() {
        isPermissionGrant = true;
        binding.layoutSettingPermission.rlBtnManageOnscreenKeyboard.setVisibility(View.VISIBLE);
        binding.layoutSettingPermission.tvTurnOnPermission.setVisibility(View.GONE);
        binding.layoutSettingPermission.imgGrantPermission.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since requesting a window feature after content is set
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        SystemUtil.setLocale(context);
        setCancelable(true);

        Glide.with(context)
                .load("file:///android_asset/" + imgPreviewPath)
                .into(binding.imgPreviewBts);

        binding.tvThemeName.setText(themeTitle);

        binding.tvApplyTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three steps must hold; otherwise a toast asks the user to finish them and
                // the dialog stays open.
                if (isPermissionGrant && isEnabledKB && isDefaultKB) {
                    iOnClickApplyTheme.onClickApplyTheme();
                    dismiss();
                } else {
                    Toast.makeText(context, R.string.Please_scroll_down_and_grant_all_permission, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                AdmobEvent.logEvent(context, "Theme_cancel_click", new Bundle());
            }
        });
        // Runs after the content view and listeners are set, so the permission rows start in the
        // right state.
        setUpLayoutSetPermission();
        loadNative();
    }

    /**
     * Implemented by the host, which runs the actual permission and settings flows that the
     * buttons only request.
     */
    public interface IOnClickApplyTheme {
        void onClickApplyTheme();

        void onClickStoragePermission();

        void onClickManageKeyboards();

        void onClickDefaultKeyboards();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the receiver if the dialog closes before any input method change arrives.
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(inputMethodReceiver);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-check the keyboard state on the second focus change after a request
        if (mState == 1) {
            mState = 2;
        } else if (mState == 2) {
            checkIfEnabledAndDefaultKB();
            mState = 0;
        }
    }
}
