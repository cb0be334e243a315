/*
 * Shows a swipeable preview of keyboard themes or photo backgrounds and, on Apply, saves the shown
 * item into the keyboard settings and opens TestKeyboardActivity. The item lists, their kind and
 * the start position come from the PreviewActivityValue singleton, which the pager, the Apply path
 * and the ad hooks all read to choose between themeAdapter and backgroundAdapter. Apply runs only
 * once storage permission is granted and the app's keyboard is enabled and default; otherwise
 * PermissionDialog walks through those steps, with two result launchers marking each one done. Web
 * backgrounds are first downloaded on a worker thread, stored in the Room background table, then
 * applied. Returning from TestKeyboardActivity reloads both native ads.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.adapter.PreviewBackgroundAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.PreviewThemeAdapter;
import com.lantavel.themes.photo.myphotokeyboard.custom.HorizontalMarginItemDecoration;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityPreviewBinding;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity {
    public static final int COUNT_ITEM_BEFORE_ADS = 3;
    ActivityPreviewBinding binding;
    PermissionDialog permissionDialog;
    PreviewThemeAdapter themeAdapter = new PreviewThemeAdapter();
    PreviewBackgroundAdapter backgroundAdapter = new PreviewBackgroundAdapter();
    /**
     * Request code of the settings screen last opened from the dialog, so settingsLauncher knows
     * what to re-check; -1 means none is pending and is restored after every result.
     */
    int pendingRequestCode = -1;
    /**
     * These must stay final and set from literals: that makes them constant expressions, which the
     * switch in settingsLauncher needs for its case labels.
     */
    final int storageRequestCode = 11532;
    final int manageRequestCode = 11545;
    final int defaultInputRequestCode = 11533;
    private AppDatabase appDatabase;
    /**
     * Snapshot of the stored backgrounds taken before a download starts; DownloadsImage checks it
     * by name so the same web background is not inserted twice.
     */
    private ArrayList<BackgroundModel> listMyBackground;
    /**
     * File name picked by DownloadsImage on its worker thread and read back in onPostExecute to
     * rebuild the saved path; AsyncTask orders those two calls, so the value is visible there.
     */
    private String backgroundSaveName = "";
    private String backgroundName = "";
    /**
     * Result of the storage permission request: if any permission was denied, the permission
     * dialog closes and the settings dialog opens; if all were granted, the dialog's storage step
     * is marked done.
     */
    protected ActivityResultLauncher<String[]> storagePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (result.containsValue(false)) {
                    if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
                        this.permissionDialog.dismiss();
                    }
                    // The listener recolors the positive button once shown, because getButton only
                    // returns the button after the dialog is built.
                    this.alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button positiveButton = alertDialog
                                    .getButton(DialogInterface.BUTTON_POSITIVE);
                            positiveButton.setTextColor(getResources().getColor(R.color.black));
                        }
                    });
                    this.alertDialog.show();
                } else {
                    enableStoragePermission();
                }
            });
    /**
     * Runs on return from a settings screen opened by the dialog and re-checks the step named by
     * pendingRequestCode.
     */
    protected ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                switch (pendingRequestCode) {
                    case storageRequestCode:
                        this.permissionDialog.enableStoragePermission();
                        break;
                    case defaultInputRequestCode:
                    case manageRequestCode:
                        // Both codes re-read the enabled and default input methods, since either
                        // setting may have changed while the user was away.
                        checkIfEnabledAndDefaultKBPD();
                        break;
                }
                pendingRequestCode = -1;
            });

    /**
     * Gate for Apply: both storage permission and the keyboard being enabled and default must
     * hold, else the permission dialog is shown and its Apply button later calls setLayoutKeyboard
     * directly.
     */
    private void applySetKeyboard() {
        if (!Constance.checkStoragePermission(this) ||
                !Constance.checkIfEnabledAndDefaultKB(this)) {
            showPermissionDialog();
        } else {
            setLayoutKeyboard();
        }
    }

    private void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.buttonApply.setOnClickListener(view -> {
            view.setEnabled(false);
            // Disables the button for 1000 ms so a double tap cannot start two apply flows, such
            // as two downloads or two TestKeyboardActivity launches.
            view.postDelayed(() -> view.setEnabled(true), 1000);
            applySetKeyboard();
        });
    }

    /**
     * Routes an ad failure to whichever adapter the pager is showing; if the singleton holds
     * neither kind, nothing happens.
     */
    private void loadFailNativeAdapter() {
        if (PreviewActivityValue.getInstance().isThemeModel()) {
            themeAdapter.loadFailNativeAd();
        } else if (PreviewActivityValue.getInstance().isBackgroundModel()) {
            backgroundAdapter.loadFailNativeAd();
        }
    }

    private void loadNative() {
        loadNativeItemPreview();
        loadNativePreview();
    }

    /**
     * Puts the adapter into its loading state, then requests the in-list native ad; the callback
     * hands the loaded ad, or the failure, to the same adapter.
     */
    private void loadNativeItemPreview() {
        loadingNativeAdapter();
        Admob.getInstance().loadNativeAds(this, AdmobApi.getInstance().getListIDByName("native_item_preview"), new NativeCallback() {
            @Override
            public void onAdFailedToLoad() {
                loadFailNativeAdapter();
                super.onAdFailedToLoad();
            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                showNativeAdapter(nativeAd);
                super.onNativeAdLoaded(nativeAd);
            }
        }, "native_item_preview");

    }

    /**
     * Loads the separate large native ad into binding.frAds through the base class loader, with a
     * shimmer layout while it loads.
     */
    private void loadNativePreview() {
        loadNative(this, this, binding.frAds, "native_preview", AdmobApi.getInstance().getListIDByName("native_preview"),
                R.layout.layout_native_large_language, R.layout.ads_shimmer_native_language, R.layout.layout_native_large_language);
    }

    private void loadingNativeAdapter() {
        if (PreviewActivityValue.getInstance().isThemeModel()) {
            themeAdapter.showLoading();
        } else if (PreviewActivityValue.getInstance().isBackgroundModel()) {
            backgroundAdapter.showLoading();
        }
    }

    /**
     * Called from onRestart after an apply; besides the in-list ad it asks the base class's
     * nativeAdManager, when present, to reload the frAds ad, then clears the flag so plain
     * restarts don't reload.
     */
    private void reloadNative() {
        loadingNativeAdapter();

        loadNativeItemPreview();

        if (nativeAdManager != null) {
            nativeAdManager.reloadAdNow();
        }

        reloadOnRestart = false;
    }

    /**
     * Applies the background on the current page. A background the user already owns is applied
     * from its stored path at once; any other is downloaded first, and DownloadsImage then stores
     * and applies it.
     */
    private void setBackgroundKeyboard() {
        boolean isMyBackground = getIntent().getBooleanExtra("isMyBackground", false);
        BackgroundModel model = backgroundAdapter.getModel(binding.vpListImage.getCurrentItem());
        if (isMyBackground) { // my background
            ObjectTheme objThem = ShareTheme.getmIntance(this).getObjectTheme();
            objThem.getBackgroundKeyboard().setBackground(true);
            objThem.getBackgroundKeyboard().setIsAssets(false);
            objThem.getBackgroundKeyboard().setmPath_bg(model.getPathOriginal());
            ShareTheme.getmIntance(this).saveData(objThem);
            Intent intent = new Intent(PreviewActivity.this, TestKeyboardActivity.class);
            intent.putExtra("screen", "background");
            intent.putExtra("isMyBackground", true);
            intent.putExtra("backgroundName", model.getName());
            intent.putExtra("backgroundPath", model.getPathOriginal());
            startActivity(intent);
            reloadOnRestart = true;
        } else {
            appDatabase = AppDatabase.getInstance(this);
            backgroundName = model.getName();
            // The stored list is read before the download starts; onPostExecute compares
            // backgroundName against this snapshot.
            listMyBackground = (ArrayList<BackgroundModel>) appDatabase.backgroundDao().getAllBackground();
            new DownloadsImage().execute(model.getPathOriginal());
        }
    }

    private void setLayoutKeyboard() {
        if (PreviewActivityValue.getInstance().isBackgroundModel()) {
            setBackgroundKeyboard();
        } else {
            setThemeKeyboard();
        }
    }

    /**
     * Maps the preview image name of the current page to a keyboard style name: style_ios111.png
     * to style_ios141.png give theme_1 to theme_31, style_ios150.png to style_ios155.png give
     * theme_32 to theme_37, and style_ios161.png to style_ios166.png give theme_38 to theme_43;
     * any other name falls back to theme_15.
     */
    private void setThemeKeyboard() {
        ObjectTheme objThem = ShareTheme.getmIntance(this).getObjectTheme();
        ThemeModel model = themeAdapter.getModel(binding.vpListImage.getCurrentItem());
        String themeName;
        switch (model.getName()) {
            case "style_ios111.png":
                themeName = "theme_1";
                break;
            case "style_ios112.png":
                themeName = "theme_2";
                break;
            case "style_ios113.png":
                themeName = "theme_3";
                break;
            case "style_ios114.png":
                themeName = "theme_4";
                break;
            case "style_ios115.png":
                themeName = "theme_5";
                break;
            case "style_ios116.png":
                themeName = "theme_6";
                break;
            case "style_ios117.png":
                themeName = "theme_7";
                break;
            case "style_ios118.png":
                themeName = "theme_8";
                break;
            case "style_ios119.png":
                themeName = "theme_9";
                break;
            case "style_ios120.png":
                themeName = "theme_10";
                break;
            case "style_ios121.png":
                themeName = "theme_11";
                break;
            case "style_ios122.png":
                themeName = "theme_12";
                break;
            case "style_ios123.png":
                themeName = "theme_13";
                break;
            case "style_ios124.png":
                themeName = "theme_14";
                break;
            case "style_ios125.png":
                themeName = "theme_15";
                break;
            case "style_ios126.png":
                themeName = "theme_16";
                break;
            case "style_ios127.png":
                themeName = "theme_17";
                break;
            case "style_ios128.png":
                themeName = "theme_18";
                break;
            case "style_ios129.png":
                themeName = "theme_19";
                break;
            case "style_ios130.png":
                themeName = "theme_20";
                break;
            case "style_ios131.png":
                themeName = "theme_21";
                break;
            case "style_ios132.png":
                themeName = "theme_22";
                break;
            case "style_ios133.png":
                themeName = "theme_23";
                break;
            case "style_ios134.png":
                themeName = "theme_24";
                break;
            case "style_ios135.png":
                themeName = "theme_25";
                break;
            case "style_ios136.png":
                themeName = "theme_26";
                break;
            case "style_ios137.png":
                themeName = "theme_27";
                break;
            case "style_ios138.png":
                themeName = "theme_28";
                break;
            case "style_ios139.png":
                themeName = "theme_29";
                break;
            case "style_ios140.png":
                themeName = "theme_30";
                break;
            case "style_ios141.png":
                themeName = "theme_31";
                break;
            case "style_ios150.png":
                themeName = "theme_32";
                break;
            case "style_ios151.png":
                themeName = "theme_33";
                break;
            case "style_ios152.png":
                themeName = "theme_34";
                break;
            case "style_ios153.png":
                themeName = "theme_35";
                break;
            case "style_ios154.png":
                themeName = "theme_36";
                break;
            case "style_ios155.png":
                themeName = "theme_37";
                break;
            // Themes 38 to 43 also set the keyboard font and its "fpos" value; style_ios165.png
            // and style_ios166.png share the same font and "fpos" 4.
            case "style_ios161.png":
                themeName = "theme_38";
                Prefrences.setStringPref(this, "selectedFont", "rubik_one_regular.ttf");
                Prefrences.setPref(this, "fpos", 0);
                break;
            case "style_ios162.png":
                themeName = "theme_39";
                Prefrences.setStringPref(this, "selectedFont", "sedgwick_ave_display_regular.ttf");
                Prefrences.setPref(this, "fpos", 1);
                break;
            case "style_ios163.png":
                themeName = "theme_40";
                Prefrences.setStringPref(this, "selectedFont", "sigmar_one_regular.ttf");
                Prefrences.setPref(this, "fpos", 2);
                break;
            case "style_ios164.png":
                themeName = "theme_41";
                Prefrences.setStringPref(this, "selectedFont", "Roboto-Regular.ttf");
                Prefrences.setPref(this, "fpos", 3);
                break;
            case "style_ios165.png":
                themeName = "theme_42";
                Prefrences.setStringPref(this, "selectedFont", "nunito_semi_bold.ttf");
                Prefrences.setPref(this, "fpos", 4);
                break;
            case "style_ios166.png":
                themeName = "theme_43";
                Prefrences.setStringPref(this, "selectedFont", "nunito_semi_bold.ttf");
                Prefrences.setPref(this, "fpos", 4);
                break;
            default:
                themeName = "theme_15";
                break;
        }

        // A theme turns the photo background off and marks the style as a drawable, with the
        // theme's own background image as the path.
        objThem.getBackgroundKeyboard().setmStyleKeyboard(themeName);
        objThem.getBackgroundKeyboard().setBackground(false);
        objThem.getBackgroundKeyboard().setIsAssets(false);
        objThem.getBackgroundKeyboard().setIsDrawable(true);
        objThem.getBackgroundKeyboard().setmPath_bg(model.getPathBackground());

        ShareTheme.getmIntance(this).saveData(objThem);
        ShareTheme.getmIntance(this).putThemeNameConstance(themeName);

        Intent intent = new Intent(PreviewActivity.this, TestKeyboardActivity.class);
        intent.putExtra("screen", "theme");
        startActivity(intent);
        reloadOnRestart = true;
    }

    /**
     * Builds the peek-style pager: each neighbour page is shifted toward the centre and shrunk,
     * and Apply is hidden on pages with no model.
     */
    private void setUpViewPager() {
        this.binding.vpListImage.setOffscreenPageLimit(1);
        // Offset equals the visible width of the next item plus the current item's margin, so a
        // neighbour moved by it shows only that sliver.
        float pageOffset = getResources().getDimension(R.dimen.viewpager_next_item_visible)
                + getResources().getDimension(R.dimen.viewpager_current_item_horizontal_margin);
        // position is 0 for the centred page and ±1 for neighbours; at position 1 the page moves
        // left by pageOffset and its height scales to 1 - 0.25 = 0.75.
        ViewPager2.PageTransformer pageTransformer = (view, position) -> {
            view.setTranslationX(-pageOffset * position);
            view.setScaleY(1.0f - Math.abs(position) * 0.25f);
        };
        this.binding.vpListImage.setPageTransformer(pageTransformer);
        this.binding.vpListImage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getModel returns null for pages that carry no theme or background, and Apply is
                // hidden there because there is nothing to apply.
                if (PreviewActivityValue.getInstance().isThemeModel() && themeAdapter.getModel(position) == null) {
                    binding.buttonApply.setVisibility(View.INVISIBLE);
                } else if (PreviewActivityValue.getInstance().isBackgroundModel() && backgroundAdapter.getModel(position) == null) {
                    binding.buttonApply.setVisibility(View.INVISIBLE);
                } else {
                    binding.buttonApply.setVisibility(View.VISIBLE);
                }
            }
        });
        HorizontalMarginItemDecoration horizontalMarginItemDecoration = new HorizontalMarginItemDecoration(this, R.dimen.viewpager_current_item_horizontal_margin);
        this.binding.vpListImage.addItemDecoration(horizontalMarginItemDecoration);

        // Tells the adapter whether to reserve room for the in-list native ad.
        boolean isLoadAds = Admob.getInstance().checkCondition(this, "native_item_preview");

        if (PreviewActivityValue.getInstance().isThemeModel()) {
            themeAdapter.setData(PreviewActivityValue.getInstance().themeModels, isLoadAds);
            this.binding.vpListImage.setAdapter(themeAdapter);
        } else if (PreviewActivityValue.getInstance().isBackgroundModel()) {
            backgroundAdapter.setData(PreviewActivityValue.getInstance().backgroundModels, isLoadAds);
            this.binding.vpListImage.setAdapter(backgroundAdapter);
        } else {
            finish();
        }
        // Opens on the item picked on the previous screen without animating from page 0.
        this.binding.vpListImage.setCurrentItem(PreviewActivityValue.getInstance().positionItemSelect, false);
        binding.dotVp.attachToPager(binding.vpListImage);
    }

    private void showNativeAdapter(NativeAd nativeAd) {
        if (PreviewActivityValue.getInstance().isThemeModel()) {
            themeAdapter.showNativeAd(nativeAd);
        } else if (PreviewActivityValue.getInstance().isBackgroundModel()) {
            backgroundAdapter.showNativeAd(nativeAd);
        }
    }

    /**
     * Builds a new dialog on each call; its callbacks record which settings screen is opened so
     * the result handlers can tick the matching step.
     */
    private void showPermissionDialog() {
        permissionDialog = new PermissionDialog(this, new PermissionDialog.IOnClickApplyTheme() {
            @Override
            public void onClickDefaultKeyboards() {
                pendingRequestCode = defaultInputRequestCode;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showInputMethodPicker();
                } else {
                    Toast.makeText(PreviewActivity.this, "Error", Toast.LENGTH_LONG).show();
                }
                // The input method picker opens over this activity without returning a result, so
                // settingsLauncher is not involved here.
                Constance.checkIfEnabledAndDefaultKB(PreviewActivity.this);
            }

            @Override
            public void onClickManageKeyboards() {
                pendingRequestCode = manageRequestCode;
                settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                AppOpenManager.getInstance().disableAppResumeWithActivity(PreviewActivity.class);
            }

            @Override
            public void onClickApplyTheme() {
                setLayoutKeyboard();
            }

            @Override
            public void onClickStoragePermission() {
                storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
            }
        });
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Scans the enabled input methods: an entry from this app's package marks the manage step
     * done, and if that entry's id also equals the system default input method id, the default
     * step is marked done as well. If the app is enabled but another keyboard is default, only the
     * manage step is marked.
     */
    public void checkIfEnabledAndDefaultKBPD() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> list = imm.getEnabledInputMethodList();
        for (int i = 0, size = list.size(); i < size; i++) {
            InputMethodInfo input = list.get(i);
            if (input.getPackageName().equals(this.getPackageName())) {
                enableManagePermission();
            }
            if (input.getId().equals(Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD)) && input.getPackageName().equals(this.getPackageName())) {
                enableDefaultInputPermission();
            }
        }
    }

    /**
     * These three helpers do nothing unless the permission dialog exists and is showing, so
     * results arriving after it closed are dropped.
     */
    public void enableDefaultInputPermission() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableDefaultInputPermission();
        }
    }

    public void enableManagePermission() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableManagePermission();
        }
    }

    public void enableStoragePermission() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableStoragePermission();
        }
    }

    /**
     * alertDialog is created before any permission result can arrive, and the pager adapter is set
     * before loadNative, because the ad callbacks fill that adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialog = new StoragePermissionSettingDialog(PreviewActivity.this, 1);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        setUpViewPager();
        loadNative();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared preview data when this screen is destroyed, so the next preview starts
        // from what the launching screen provides.
        PreviewActivityValue.getInstance().reset();
        super.onDestroy();
    }

    /**
     * Set after TestKeyboardActivity is started, so that coming back restarts this activity and
     * refreshes its ads.
     */
    boolean reloadOnRestart = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (reloadOnRestart){
            reloadNative();
        }
    }

    /**
     * Downloads the background image from the URL passed to execute, saves it as a PNG under the
     * app's Pictures/Keyboard folder, then records it and applies it on the main thread.
     */
    class DownloadsImage extends AsyncTask<String, Void, Void> {
        /**
         * True once the picture is written and its file closed; onPostExecute records and applies
         * nothing without it.
         */
        boolean saved = false;

        @Override
        protected Void doInBackground(String... urls) {
            URL url = null;
            try {
                // A malformed URL leaves url null, so openConnection below throws instead of
                // downloading.
                url = new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Bitmap image = null;
            try (InputStream inputStream = url.openConnection().getInputStream()) {
                image = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // App-specific external storage, created on first use; the file name is the current
            // time in milliseconds plus ".png", so each download gets a new file.
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/Keyboard");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            backgroundSaveName = System.currentTimeMillis() + ".png";
            File file = new File(dir, backgroundSaveName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // PNG is lossless, so the quality value of 50 is ignored. compress returns false
                // when writing fails.
                boolean written = image.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                saved = written;

                MediaScannerConnection.scanFile(PreviewActivity.this, new String[]{file.getAbsolutePath()}, null,
                        (path, uri) -> {
                        });
            } catch (Exception e) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            binding.progressBar.setVisibility(View.GONE);
            if (!saved) {
                Toast.makeText(PreviewActivity.this, R.string.failed_to_download, Toast.LENGTH_SHORT).show();
                return;
            }
            // Rebuilt from the same folder and backgroundSaveName used when writing, so it names
            // the file just saved.
            String pathSave = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/Keyboard") + "/" + backgroundSaveName;

            // A row is inserted only if no stored background has the same name, so reapplying a
            // downloaded background adds no second row; an empty list always inserts.
            if (listMyBackground.size() > 0) {
                boolean isExistBackground = false;
                for (BackgroundModel background : listMyBackground) {
                    if (background.getName().equals(backgroundName)) {
                        isExistBackground = true;
                        break;
                    }
                }
                if (!isExistBackground) {
                    appDatabase.backgroundDao().insertBackground(new BackgroundModel(0, backgroundName,
                            pathSave, pathSave, 1, false));
                }
            } else {
                appDatabase.backgroundDao().insertBackground(new BackgroundModel(0, backgroundName,
                        pathSave, pathSave, 1, false));
            }

            // Same settings as applying an owned background: photo background on, not an asset,
            // path set to the saved file.
            ObjectTheme objThem = ShareTheme.getmIntance(PreviewActivity.this).getObjectTheme();
            objThem.getBackgroundKeyboard().setBackground(true);
            objThem.getBackgroundKeyboard().setIsAssets(false);
            objThem.getBackgroundKeyboard().setmPath_bg(pathSave);
            ShareTheme.getmIntance(PreviewActivity.this).saveData(objThem);

            Intent intent = new Intent(PreviewActivity.this, TestKeyboardActivity.class);
            intent.putExtra("screen", "background");
            intent.putExtra("isMyBackground", true);
            intent.putExtra("backgroundName", backgroundName);
            intent.putExtra("backgroundPath", pathSave);
            startActivity(intent);
            reloadOnRestart = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the download and hidden in onPostExecute whether it worked or failed.
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Settings dialog shown when a storage permission is denied; created in onCreate.
     */
    private StoragePermissionSettingDialog alertDialog;
}
