/*
 * Walks the user through three setup steps in order: grant media or storage read access, enable
 * this app's input method in system settings, then pick it as the default keyboard. Three flags
 * track progress: checkIfEnabledAndDefaultKB reads the keyboard state from the system, and
 * enableOrDisableOptions shows each step's row only after the step before it is done. onResume
 * re-reads the permission state each time the screen returns, and mState re-checks the keyboard
 * once the input method picker closes. Every skip or continue button ends in tvOk's listener,
 * which opens the next screen and finishes this one.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityPermissionBinding;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import java.util.List;

public class PermissionActivity extends BaseActivity {

    private boolean isEnabledKB = false;
    private boolean isDefaultKB = false;
    private boolean isPermissionGrant = false;
    /**
     * Focus-tracking counter for the input method picker: 0 idle, 1 picker just opened, 2 first
     * focus change already seen.
     */
    private int mState = 0;

    private StoragePermissionSettingDialog alertDialog;
    private ActivityPermissionBinding binding;

    /**
     * The nesting enforces the step order, so a later row is revealed only when every earlier flag
     * is true. When permission is missing, both keyboard rows are hidden whatever the keyboard
     * flags say.
     */
    private void enableOrDisableOptions() {
        if (isPermissionGrant) {
            enableStoragePermission();
            if (isEnabledKB) {
                enableManagePermission();
                if (isDefaultKB) {
                    enableDefaultInputPermission();
                }
            }
        } else {
            binding.tvTurnOnPermission.setVisibility(View.VISIBLE);
            binding.imgGrantPermission.setVisibility(View.GONE);
            binding.rlBtnManageOnscreenKeyboard.setVisibility(View.GONE);
            binding.rlBtnDefaultKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Both flags are reset first, so a keyboard the user has disabled clears them on the next
     * check. For example, with this app's keyboard and a system keyboard enabled and the system
     * one as default, isEnabledKB becomes true and isDefaultKB stays false, which reveals the
     * default-keyboard row. If the default id matches no enabled method, isDefaultKB stays false.
     */
    public void checkIfEnabledAndDefaultKB() {
        List<InputMethodInfo> list = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
        isEnabledKB = false;
        isDefaultKB = false;

        for (int i = 0, size = list.size(); i < size; ++i) {
            final InputMethodInfo inputMethod = list.get(i);
            if (inputMethod.getPackageName().equals(getPackageName())) {
                isEnabledKB = true;
            }
            if (inputMethod.getId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
                // Assigned only for the entry whose id equals the secure default setting, so it is
                // true only when that entry belongs to this package.
                isDefaultKB = inputMethod.getPackageName().equals(getPackageName());
            }

        }

        enableOrDisableOptions();
    }

    /**
     * The flag is set even when the earlier steps are not done; only the row update waits for both
     * of them.
     */
    public void enableDefaultInputPermission() {
        isDefaultKB = true;
        if (isPermissionGrant && isEnabledKB) {
            binding.tvTurnOnDefaultKeyboard.setVisibility(View.GONE);
            binding.imgGrantDefaultKeyboard.setVisibility(View.VISIBLE);
        }
    }

    public void enableManagePermission() {
        isEnabledKB = true;
        if (isPermissionGrant) {
            binding.rlBtnDefaultKeyboard.setVisibility(View.VISIBLE);
            binding.tvTurnOnManageKeyboard.setVisibility(View.GONE);
            binding.imgGrantManageOnscreenKeyboard.setVisibility(View.VISIBLE);
        }
    }

    public void enableStoragePermission() {
        isPermissionGrant = true;
        binding.rlBtnManageOnscreenKeyboard.setVisibility(View.VISIBLE);
        binding.tvTurnOnPermission.setVisibility(View.GONE);
        binding.imgGrantPermission.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        // Fills the frAds container with the native ad for this screen, using the large native
        // layout and a shimmer layout while it loads.
        loadNative(this, this, binding.frAds, "native_permission", AdmobApi.getInstance().getListIDNativePermission(), R.layout.layout_native_large_language, R.layout.ads_shimmer_native_language, R.layout.layout_native_large_language);
        // Built once here and reused each time a permission request is denied.
        alertDialog = new StoragePermissionSettingDialog(this, 1);
        AdmobEvent.logEvent(this, "permission_open", new Bundle());
        binding.tvTurnOnPermission.setOnClickListener(view -> {
            AdmobEvent.logEvent(this, "permission_allow_click", new Bundle());
            // From API 33 the three granular media permissions replace the older storage set.
            // Request code 1111 is the one checked in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 1111);
            } else {
                ActivityCompat.requestPermissions(this, Constance.PERMISSION_STORAGE, 1111);
            }
        });

        binding.tvTurnOnManageKeyboard.setOnClickListener(view -> {
            // Opens the system input method settings. The keyboard flags are re-read in onResume
            // when the user comes back.
            startActivity(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity.class);
            AdmobEvent.logEvent(this, "permission_allow_click", new Bundle());
        });

        binding.tvTurnOnDefaultKeyboard.setOnClickListener(view -> {
            InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imeManager != null) {
                imeManager.showInputMethodPicker();
                // Arms onWindowFocusChanged so the choice made in the picker is read after the
                // picker closes.
                mState = 1;
            } else {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            }
            // This immediate check runs while the picker is still open, so it sees the state from
            // before the user chooses.
            checkIfEnabledAndDefaultKB();
        });

        // Math.toIntExact throws ArithmeticException if the remote value is outside int range. Any
        // value other than 0, 1 or 2 shows none of these exit buttons.
        long testPermissionConfig = Math.toIntExact(RemoteConfigHelper.getInstance().get_config_long(this, "test_permission"));
        switch ((int) testPermissionConfig) {
            case 0:
                binding.tvSkip.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.tvOk.setVisibility(View.VISIBLE);
                binding.tvSkipTop.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.tvContinueWithoutPermission.setVisibility(View.VISIBLE);
                break;
        }

        checkIfEnabledAndDefaultKB();

        // Every skip variant calls tvOk.performClick, which runs tvOk's listener even while tvOk
        // is hidden, so navigation and logging stay in one place.
        binding.tvContinueWithoutPermission.setOnClickListener(view -> binding.tvOk.performClick());

        binding.tvSkip.setOnClickListener(view -> binding.tvOk.performClick());

        binding.tvSkipTop.setOnClickListener(view -> binding.tvOk.performClick());

        binding.tvOk.setOnClickListener(view -> {
            Intent intent;
            if (InterestActivity.isStartInterestActivity(PermissionActivity.this)) {
                intent = new Intent(PermissionActivity.this, InterestActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish();
            AdmobEvent.logEvent(this, "permission_continue_view", new Bundle());
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts denied entries. For example, results of granted, denied, granted give a count of
        // 1 and take the denial path. An empty results array gives 0 and is treated as granted.
        if ((requestCode == 1111) || requestCode == 1112) {
            int countGrantResults = 0;
            for (int j = 0; j < grantResults.length; j++) {
                if (grantResults[j] != PackageManager.PERMISSION_DENIED)
                    continue;
                countGrantResults++;
            }
            if (countGrantResults > 0) {
                Toast.makeText(getBaseContext(), getString(R.string.Permission_is_denied), Toast.LENGTH_SHORT).show();
                // The listener is set before show() so it runs when the dialog appears and turns
                // the positive button black.
                alertDialog.setOnShowListener(dialogInterface -> {
                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(getResources().getColor(R.color.black));
                });
                alertDialog.show();
                binding.tvTurnOnPermission.setVisibility(View.VISIBLE);
                binding.imgGrantPermission.setVisibility(View.GONE);
                isPermissionGrant = false;
            } else {
                // Only the permission row is updated here. The manage-keyboard row appears on the
                // next checkIfEnabledAndDefaultKB call.
                binding.tvTurnOnPermission.setVisibility(View.GONE);
                binding.imgGrantPermission.setVisibility(View.VISIBLE);
                isPermissionGrant = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume because the user can grant or revoke access in system settings
        // while away. API 33 and above needs all three media permissions; older versions need both
        // read and write storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermissionGrant = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            isPermissionGrant = ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(PermissionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        checkIfEnabledAndDefaultKB();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // After the input method picker was shown, re-check on the second focus change
        if (mState == 1) {
            // The first change after the picker opens is counted only, and the second one triggers
            // the re-check.
            mState = 2;
        } else if (mState == 2) {
            checkIfEnabledAndDefaultKB();
            mState = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed();
    }
}
