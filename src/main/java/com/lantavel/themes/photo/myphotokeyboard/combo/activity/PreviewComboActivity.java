/*
 * Shows one keyboard combo, received as a string extra, and lets the user unlock and apply its
 * three parts: keyboard style, wallpaper and cool font. Entry goes through startActivity, which
 * waits for an interstitial before launching. onCreate decodes the combo, wires the tab buttons,
 * unlock controls and apply buttons, then clicks the keyboard tab. Applying the keyboard or the
 * font needs network, storage permission and this app enabled as the default keyboard, and a
 * PermissionDialog walks through any missing step. Two result launchers report back from the
 * permission request and the keyboard settings screen, and pendingRequestCode tells them which
 * step to recheck.
 */
package com.lantavel.themes.photo.myphotokeyboard.combo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welvora.library.Utils.NetworkUtil;
import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.callback.RewardedCallback;
import com.welvora.library.ads.inter_ads.InterManager;
import com.welvora.library.ads.reward_ads.RewardManager;
import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.OnlySuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.model.ComboModel;
import com.lantavel.themes.photo.myphotokeyboard.combo.shared.SharedPreCombo;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityPreviewComboBinding;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.RewardAdsDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.ViewUtils;
import com.lantavel.themes.photo.myphotokeyboard.util.WallpaperHelper;

import java.util.List;

public class PreviewComboActivity extends BaseActivity {
    /**
     * Each tab loads its preview images only the first time it is shown; these flags record which
     * tabs have already loaded.
     */
    boolean keyboardLayoutShown = false, wallpaperLayoutShown = false, coolFontLayoutShown = false;
    /**
     * Holds the step that sent the user to the settings screen, or -1 when none; settingsLauncher
     * reads it and then resets it.
     */
    int pendingRequestCode = -1;
    /**
     * These codes are only used as values of pendingRequestCode; they are never passed to Android,
     * because the launchers handle the results.
     */
    final int requestCodeStorage = 11532;
    final int requestCodeManageKeyboards = 11545;
    final int requestCodeDefaultKeyboard = 11533;
    SharedPreCombo sharedPreCombo;
    ComboModel comboModel;
    PermissionDialog permissionDialog;
    private StoragePermissionSettingDialog alertDialog;
    /**
     * If any requested permission is denied, the step dialog is closed and the settings dialog is
     * shown instead; if all are granted, the storage step is marked done.
     */
    protected ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(new ActivityResultContracts
            .RequestMultiplePermissions(), result -> {
        if (result.containsValue(false)) {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            // The dialog's button exists only once it is shown, so its text colour is set in the
            // show listener rather than before show().
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                }
            });
            alertDialog.show();
        } else {
            enableStoragePermission();
        }
    });
    /**
     * Runs when the user returns from a screen started through this launcher; the switch picks
     * what to recheck from the step that was recorded before leaving.
     */
    protected ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                switch (pendingRequestCode) {
                    case requestCodeStorage:
                        permissionDialog.enableStoragePermission();
                        break;
                    case requestCodeDefaultKeyboard:
                    // The default-keyboard and manage-keyboard steps share one recheck, which
                    // inspects both the enabled keyboards and the default input method.
                    case requestCodeManageKeyboards: {
                        checkIfEnabledAndDefaultKBPD();
                    }
                }
                // Reset so a later return without a recorded step does nothing.
                pendingRequestCode = -1;
            }
    );

    /**
     * The combo is serialized to a string under the "combo" key, and the activity starts only in
     * onNextAction, after the interstitial for "inter_combo" is done.
     */
    public static void startActivity(Activity activity, ComboModel combo) {
        Log.d("PreviewComboActivityC", "startActivity: ");
        InterManager.showInterAds(activity, "inter_combo", new InterCallback() {
            @Override
            public void onNextAction() {
                super.onNextAction();
                Intent intent = new Intent(activity, PreviewComboActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("combo", combo.modelToString());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }, true);
    }

    /**
     * Reverses the serialization in startActivity; if the key is absent, an empty string is
     * parsed.
     */
    public static ComboModel getComboModel(Bundle bundle) {
        return ComboModel.getComboModel(bundle.getString("combo", ""));
    }

    /**
     * Network is checked first, then storage permission and default-keyboard status together;
     * failing either of the last two opens the step dialog instead of applying.
     */
    private void applySetKeyboard() {
        if (NetworkUtil.isNetworkActive(this)) {
            if (Constance.checkStoragePermission(this) && Constance.checkIfEnabledAndDefaultKB(this)) {
                setLayoutKeyboard();
            } else {
                showPermissionDialog();
            }
        } else {
            Toast.makeText(this, R.string.please_enable_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each part's apply button replaces its unlock control when that part is already unlocked for
     * this combo name, or when the "reward_combo" condition is false. For example, if only the
     * wallpaper was unlocked and the condition holds, the wallpaper shows its apply button while
     * keyboard and font keep their unlock controls.
     */
    private void checkShowApplyButton(SharedPreCombo sharedPreCombo, ComboModel comboModel, ActivityPreviewComboBinding binding) {
        if (sharedPreCombo.isUnlockCoolFont(comboModel.getName()) || !Admob.getInstance().checkCondition(this, "reward_combo")) {
            showApplyCoolFontButton(binding);
        }
        if (sharedPreCombo.isUnlockWallpaper(comboModel.getName()) || !Admob.getInstance().checkCondition(this, "reward_combo")) {
            showApplyWallpaperButton(binding);
        }
        if (sharedPreCombo.isUnlockKeyboard(comboModel.getName()) || !Admob.getInstance().checkCondition(this, "reward_combo")) {
            showApplyKeyboardButton(binding);
        }
    }

    private void setClickButtonMenu(ActivityPreviewComboBinding binding) {
        binding.buttonKeyboard.setOnClickListener(view -> showLayoutKeyboard(binding));
        binding.buttonWallpaper.setOnClickListener(view -> showLayoutWallpaper(binding));
        binding.buttonCoolFont.setOnClickListener(view -> showLayoutCoolFont(binding));
    }

    /**
     * Unlock state is stored per combo name, so two combos with the same name share it. The
     * wallpaper unlock goes straight to the rewarded ad, while the keyboard and font unlocks first
     * show a RewardAdsDialog ("style" or "font") and play the ad only from that dialog.
     */
    private void setClickUnlock(ActivityPreviewComboBinding binding) {

        binding.llUnlockWallpaper.setOnClickListener(view -> RewardManager.showRewardAds(this,
                "reward_combo",
                new RewardedCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        sharedPreCombo.setUnlockWallpaper(comboModel.getName());
                        showApplyWallpaperButton(binding);
                    }
                }, true));

        binding.llUnlockKeyboard.setOnClickListener(view -> new RewardAdsDialog(this, () -> RewardManager.showRewardAds(this,
                "reward_combo",
                new RewardedCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        sharedPreCombo.setUnlockKeyboard(comboModel.getName());
                        showApplyKeyboardButton(binding);
                    }
                }, true), "style").show());

        binding.llUnlockCoolFont.setOnClickListener(view -> new RewardAdsDialog(this, () -> RewardManager.showRewardAds(this, "reward_combo",
                new RewardedCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        sharedPreCombo.setUnlockCoolFont(comboModel.getName());
                        showApplyCoolFontButton(binding);
                    }
                }, true), "font").show());
    }

    /**
     * isSetImage is set by the button that was tapped. The keyboard button sets it true, which
     * resets the font to "Roboto-Regular.ttf" and saves the whole combo as the one in use. The
     * cool-font button sets it false, which only stores the combo's font name. In both cases
     * "fpos" is set to -1 before the success screen opens.
     */
    private void setLayoutKeyboard() {
        if (comboModel.isSetImage()) {
            Prefrences.setStringPref(this, "selectedFont", "Roboto-Regular.ttf");
            sharedPreCombo.setUsingCombo(true);
            sharedPreCombo.saveCombo(comboModel);
        } else {
            Prefrences.setStringPref(this, "selectedFont", comboModel.getNameFont());
        }
        Prefrences.setPref(this, "fpos", -1);
        OnlySuccessActivity.startActivity(this);
    }

    private void showApplyCoolFontButton(ActivityPreviewComboBinding binding) {
        binding.llUnlockCoolFont.setVisibility(View.GONE);
        binding.tvApplyCoolFont.setVisibility(View.VISIBLE);
    }

    private void showApplyKeyboardButton(ActivityPreviewComboBinding binding) {
        binding.llUnlockKeyboard.setVisibility(View.GONE);
        binding.tvApplyKeyboard.setVisibility(View.VISIBLE);
    }

    private void showApplyWallpaperButton(ActivityPreviewComboBinding binding) {
        binding.llUnlockWallpaper.setVisibility(View.GONE);
        binding.tvApplyWallpaper.setVisibility(View.VISIBLE);
    }

    /**
     * The three showLayout methods mirror each other: the chosen tab gets white text, its
     * selection bar and its content panel, and the other two get semi-transparent white text and
     * are hidden.
     */
    private void showLayoutCoolFont(ActivityPreviewComboBinding binding) {
        if (!coolFontLayoutShown) {
            // The font tab's preview is the combo's keyboard-colour avatar, loaded only on the
            // first visit.
            Glide.with(this)
                    .load(comboModel.getUrlAvatarKeyboardColor())
                    .placeholder(R.drawable.image_default)
                    .into(binding.ivCoolFont);
        }
        coolFontLayoutShown = true;

        binding.tvMenuKeyboard.setTextColor(Color.parseColor("#52FFFFFF"));
        binding.tvMenuWallpaper.setTextColor(Color.parseColor("#52FFFFFF"));
        binding.tvMenuCoolFont.setTextColor(getResources().getColor(R.color.white));

        binding.viewSelectedKeyboard.setVisibility(View.GONE);
        binding.viewSelectedWallpaper.setVisibility(View.GONE);
        binding.viewSelectedCoolFont.setVisibility(View.VISIBLE);

        binding.layoutKeyboard.setVisibility(View.GONE);
        binding.layoutWallpaper.setVisibility(View.GONE);
        binding.layoutCoolFont.setVisibility(View.VISIBLE);
    }

    private void showLayoutKeyboard(ActivityPreviewComboBinding binding) {
        if (!keyboardLayoutShown) {
            Glide.with(this)
                    .load(comboModel.getUrlAvatarKeyboardImage())
                    .placeholder(R.drawable.image_default)
                    .into(binding.ivKeyboard);
        }
        keyboardLayoutShown = true;

        binding.tvMenuKeyboard.setTextColor(getResources().getColor(R.color.white));
        binding.tvMenuWallpaper.setTextColor(Color.parseColor("#52FFFFFF"));
        binding.tvMenuCoolFont.setTextColor(Color.parseColor("#52FFFFFF"));

        binding.viewSelectedKeyboard.setVisibility(View.VISIBLE);
        binding.viewSelectedWallpaper.setVisibility(View.GONE);
        binding.viewSelectedCoolFont.setVisibility(View.GONE);

        binding.layoutKeyboard.setVisibility(View.VISIBLE);
        binding.layoutWallpaper.setVisibility(View.GONE);
        binding.layoutCoolFont.setVisibility(View.GONE);
    }

    private void showLayoutWallpaper(ActivityPreviewComboBinding binding) {
        // The wallpaper tab loads two previews, lock screen and home screen, on its first visit
        // only.
        if (!wallpaperLayoutShown) {
            Glide.with(this)
                    .load(comboModel.getUrlAvatarLockScreen())
                    .placeholder(R.drawable.image_default)
                    .into(binding.ivWallpaperLockScreen);

            Glide.with(this)
                    .load(comboModel.getUrlAvatarHomeScreen())
                    .placeholder(R.drawable.image_default)
                    .into(binding.ivWallpaperHomeScreen);
        }

        wallpaperLayoutShown = true;

        binding.tvMenuKeyboard.setTextColor(Color.parseColor("#52FFFFFF"));
        binding.tvMenuWallpaper.setTextColor(getResources().getColor(R.color.white));
        binding.tvMenuCoolFont.setTextColor(Color.parseColor("#52FFFFFF"));

        binding.viewSelectedKeyboard.setVisibility(View.GONE);
        binding.viewSelectedWallpaper.setVisibility(View.VISIBLE);
        binding.viewSelectedCoolFont.setVisibility(View.GONE);

        binding.layoutKeyboard.setVisibility(View.GONE);
        binding.layoutWallpaper.setVisibility(View.VISIBLE);
        binding.layoutCoolFont.setVisibility(View.GONE);
    }

    /**
     * A new dialog is built on every call and replaces the field, so the enable* methods and the
     * launchers always act on the latest one.
     */
    private void showPermissionDialog() {
        permissionDialog = new PermissionDialog(this, new PermissionDialog.IOnClickApplyTheme() {
            @Override
            public void onClickDefaultKeyboards() {
                // The step is recorded here, but the system picker is not opened through
                // settingsLauncher, so its result callback does not run for this step.
                pendingRequestCode = requestCodeDefaultKeyboard;
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showInputMethodPicker();
                } else {
                    Toast.makeText(PreviewComboActivity.this, "Error", Toast.LENGTH_LONG).show();
                }
                Constance.checkIfEnabledAndDefaultKB(PreviewComboActivity.this);
            }

            @Override
            public void onClickManageKeyboards() {
                // Opening the keyboard settings through settingsLauncher means the return triggers
                // checkIfEnabledAndDefaultKBPD. The app-open manager is also told to disable its
                // app-resume handling for this activity.
                pendingRequestCode = requestCodeManageKeyboards;
                settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                AppOpenManager.getInstance().disableAppResumeWithActivity(PreviewComboActivity.class);
            }

            @Override
            public void onClickApplyTheme() {
                setLayoutKeyboard();
            }

            @Override
            public void onClickStoragePermission() {
                permissionsLauncher.launch(Constance.PERMISSION_STORAGE);
            }
        });
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Goes through the enabled input methods. Any entry from this package marks the manage step
     * done, and an entry from this package whose id equals the secure default-input setting also
     * marks the default step done.
     */
    public void checkIfEnabledAndDefaultKBPD() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imeList = imm.getEnabledInputMethodList();

        int size = imeList.size();
        for (int i = 0; i < size; i++) {
            InputMethodInfo info = imeList.get(i);
            if (info.getPackageName().equals(getPackageName())) {
                enableManagePermission();
            }
            String defaultInputId = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (info.getId().equals(defaultInputId) && info.getPackageName().equals(getPackageName())) {
                enableDefaultInputPermission();
            }
        }
    }

    /**
     * The three enable* methods do nothing unless the step dialog exists and is showing, so
     * results that arrive after it closes are ignored.
     */
    public void enableDefaultInputPermission() {
        if (!(permissionDialog != null && permissionDialog.isShowing())) return;
        permissionDialog.enableDefaultInputPermission();
    }

    public void enableManagePermission() {
        if (!(permissionDialog != null && permissionDialog.isShowing())) return;
        permissionDialog.enableManagePermission();
    }

    public void enableStoragePermission() {
        if (!(permissionDialog != null && permissionDialog.isShowing())) return;
        permissionDialog.enableStoragePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialog = new StoragePermissionSettingDialog(this);
        ActivityPreviewComboBinding binding = ActivityPreviewComboBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without extras there is no combo to show, so the activity closes; the rewarded ad still
        // starts loading below in both branches.
        if (getIntent().getExtras() == null) {
            finish();
        } else {
            // A non-cancelable progress dialog covers the wallpaper apply until either callback
            // dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            sharedPreCombo = new SharedPreCombo(this);

            // The combo must be decoded before any of the wiring below, because every listener
            // reads comboModel.
            comboModel = getComboModel(getIntent().getExtras());

            Glide.with(this)
                    .load(comboModel.getUrlBackground())
                    .placeholder(R.drawable.image_default)
                    .into(binding.background);

            setClickButtonMenu(binding);
            checkShowApplyButton(sharedPreCombo, comboModel, binding);
            setClickUnlock(binding);

            // The keyboard and cool-font apply buttons differ only in the isSetImage flag they set
            // before the shared apply path.
            binding.tvApplyKeyboard.setOnClickListener(view -> {
                ViewUtils.delayClick(view);
                comboModel.setSetImage(true);
                applySetKeyboard();
            });

            binding.tvApplyWallpaper.setOnClickListener(view -> {
                if (NetworkUtil.isNetworkActive(this)) {
                    progressDialog.show();
                    // Home-screen and lock-screen wallpapers are set from the combo's two URLs,
                    // and success opens the same success screen as the keyboard apply.
                    new WallpaperHelper().setWallpapersFromURL(comboModel.getUrlWallpaperHomeScreen(), comboModel.getUrlWallpaperLockScreen(), this, new WallpaperHelper.WallpaperSetCallback() {
                        @Override
                        public void onWallpaperSetFailure() {
                            progressDialog.dismiss();
                            Toast.makeText(PreviewComboActivity.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onWallpaperSetSuccess() {
                            progressDialog.dismiss();
                            OnlySuccessActivity.startActivity(PreviewComboActivity.this);
                        }
                    });
                } else {
                    Toast.makeText(this, R.string.please_enable_internet, Toast.LENGTH_SHORT).show();
                }
            });

            binding.tvApplyCoolFont.setOnClickListener(view -> {
                ViewUtils.delayClick(view);
                comboModel.setSetImage(false);
                applySetKeyboard();
            });

            binding.imgBack.setOnClickListener(view -> finish());
            binding.tvTitle.setText(comboModel.getName());
            // Simulating a click opens the keyboard tab first, which also loads its preview image.
            binding.buttonKeyboard.performClick();
        }
        RewardManager.loadRewardAds(this, "reward_combo");
    }
}
