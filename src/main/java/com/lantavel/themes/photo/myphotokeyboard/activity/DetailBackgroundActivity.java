/*
 * Shows one category of keyboard backgrounds in a two-column grid and applies the one the user
 * picks. The list comes from the launching intent's bundle and, when the remote flag and ad
 * consent allow, gets empty placeholder items mixed in. A click applies the background at once if
 * storage permission is granted and the keyboard is enabled and default; otherwise a
 * PermissionDialog walks the user through settings. The launchers report back, and the matching
 * options are ticked on whichever of PermissionDialog or PreviewDialog is showing. For catalogue
 * backgrounds, DownloadsImage downloads and saves the picture off the main thread, adds it to the
 * app database unless that name is already there, and sends the result as a local broadcast.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ump.AdsConsentManager;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.UtilityAds;
import com.lantavel.themes.photo.myphotokeyboard.adapter.BackgroundDetailAdapter;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityDetailBackgroundBinding;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PreviewDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DetailBackgroundActivity extends BaseActivity {
    private ActivityDetailBackgroundBinding binding;
    private RecyclerView recyclerView;
    private ArrayList<BackgroundModel> listBackground;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private BackgroundDetailAdapter backgroundDetailAdapter;
    private ImageView imgBack;
    private AppDatabase appDatabase;
    private String backgroundSaveName = "";
    private String backgroundName = "";
    private Boolean isMyBackground = false;
    private ArrayList<BackgroundModel> listMyBackground;
    private String backgroundNameApplied = "";
    /**
     * Its callback does nothing, so it only starts PermissionActivity and ChoosePhotoActivity; any
     * result they return is ignored.
     */
    ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

        }
    });

    private LinearLayout llBanner;
    private EditText edtTest;
    private String name;

    /**
     * Walks every enabled input method and ticks two independent states on the visible dialogs:
     * whether this app's keyboard is enabled, and whether it is also the system default.
     */
    public void checkIfEnabledAndDefaultKBPD() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethods = imm.getEnabledInputMethodList();
        int size = enabledInputMethods.size();
        for (int i = 0; i < size; i++) {
            InputMethodInfo inputMethod = enabledInputMethods.get(i);
            // Matching on package name means any enabled keyboard from this app counts as enabled,
            // whatever its id.
            if (inputMethod.getPackageName().equals(getPackageName())) {
                enableManagePermission();
            }
            // The default is compared by full input method id against the secure setting, and the
            // package check stops another app's default keyboard from counting.
            if (inputMethod.getId().equals(Settings.Secure.getString(getContentResolver(), "default_input_method"))
                    && inputMethod.getPackageName().equals(getPackageName())) {
                enableDefaultInputPermission();
            }
        }
    }

    /**
     * Each of the four forwarding methods updates only dialogs that exist and are showing, so
     * calling them while no dialog is open does nothing.
     */
    public void enableDefaultInputPermission() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableDefaultInputPermission();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableDefaultInputPermission();
        }
    }

    public void enableManagePermission() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableManagePermission();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableManagePermission();
        }
    }

    public void enableOrDisable() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableOrDisableOptions();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableOrDisableOptions();
        }
    }

    /**
     * Refreshes dialog state in order: keyboard checks first, then storage, then the dialogs' own
     * enable/disable pass, so that pass sees the permissions just set.
     */
    public void enableOrDisableOptions() {
        checkIfEnabledAndDefaultKBPD();
        if (Constance.checkStoragePermission(this)) {
            enableStoragePermission();
        }
        enableOrDisable();
    }

    public void enableStoragePermission() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.enableStoragePermission();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.enableStoragePermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the launchers can fire, so a denied storage request always finds a dialog
        // to show.
        storagePermissionSettingDialog = new StoragePermissionSettingDialog(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_background);
        recyclerView = findViewById(R.id.recycler_view);
        tvTitle = findViewById(R.id.tv_title);
        imgBack = findViewById(R.id.img_back);
        progressBar = findViewById(R.id.progress_bar);
        llBanner = findViewById(R.id.ll_banner);
        edtTest = findViewById(R.id.edt_test);
        imgBack.setOnClickListener(v -> {
            finish();
        });
        appDatabase = AppDatabase.getInstance(this);
        listBackground = new ArrayList<>();
        // The launching intent must carry a bundle extra named "bundle" holding the serialized
        // list; the category title, the isMyBackground flag and the name used in analytics come
        // from it too.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        listBackground = (ArrayList<BackgroundModel>) bundle.getSerializable("listBackground");

        // Insert empty placeholder items at the native ad positions
        if (RemoteConfigHelper.getInstance().get_config(this, "native_theme") && AdsConsentManager.getConsentResult(this)) {
            // The bound is re-read after each insert, so placeholders follow the growing list.
            // Starting from 6 items: i=1 inserts at index 1 (size 7), i=5 inserts at index 5 (size
            // 8), and i=9 exceeds 8, so the loop stops; placeholders sit at indices 1 and 5. An
            // empty list gets none, and a one-item list gets one at the end.
            for (int i = 0; i <= listBackground.size(); i++) {
                if (i == 1) {
                    listBackground.add(1, new BackgroundModel(0, "", "", ""));
                } else if (i > 2 && ((i - 1) % 4 == 0)) {
                    listBackground.add(i, new BackgroundModel(0, "", "", ""));
                }
            }
        }

        // When true, the grid shows the user's own photos and an add-photo action, and applying
        // skips the download.
        isMyBackground = bundle.getBoolean("isMyBackground", false);
        String categoryName = bundle.getString("categoryName");
        tvTitle.setText(categoryName);
        listMyBackground = new ArrayList<>();
        name = bundle.getString("name");

        // Reads the "SAVE" key of the private "SAVE" preferences into savedSetting, falling back
        // to an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("SAVE", MODE_PRIVATE);
        savedSetting = sharedPreferences.getString("SAVE", "");
        loadBanner(findViewById(R.id.banner_container_view));

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onRestart() {
        super.onRestart();
        // A newly chosen photo handed over through Constance.backgroundModel is appended once and
        // then cleared, so a later restart does not add it again.
        if (isMyBackground) {
            if (Constance.backgroundModel != null) {
                listBackground.add(Constance.backgroundModel);
                Constance.backgroundModel = null;
            }
        }
        // onRestart runs before onResume, so this refreshes the adapter made by the previous
        // onResume.
        backgroundDetailAdapter.notifyDataSetChanged();

        // If the keyboard is no longer enabled or default, the user is sent to PermissionActivity
        // and every activity in this task is closed.
        if (!Constance.checkIfEnabledAndDefaultKB(this)) {
            final Intent intent = new Intent(this, PermissionActivity.class);
            permissionLauncher.launch(intent);
            finishAffinity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return, including back from the settings screens, so visible dialogs
        // reflect the current permission and keyboard state.
        enableOrDisableOptions();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // A fresh adapter is built on every resume around the same listBackground list, so items
        // added in onRestart appear.
        backgroundDetailAdapter = new BackgroundDetailAdapter(listBackground, this, new BackgroundDetailAdapter.IOnClickItem() {
            @Override
            public void onClickItem(BackgroundModel backgroundModel, boolean isDownloaded, int posItem) {

                // Logs the category name with a 1-based position; item 0 is logged as "<name>_1".
                UtilityAds.logEvent(DetailBackgroundActivity.this, "Background_select", "background_category_number", name + "_" + (posItem + 1));
                // Both conditions must hold to skip the dialog. If either fails, the dialog is
                // shown and can still apply the background through onClickApplyTheme.
                if (Constance.checkStoragePermission(DetailBackgroundActivity.this) && Constance.checkIfEnabledAndDefaultKB(DetailBackgroundActivity.this)) {
                    applyBackground(backgroundModel);
                } else {
                    permissionDialog = new PermissionDialog(DetailBackgroundActivity.this, new PermissionDialog.IOnClickApplyTheme() {
                        @Override
                        public void onClickDefaultKeyboards() {
                            // The picker opens as an overlay, not through settingsLauncher, so
                            // this code is set but never read by that launcher; state is
                            // re-checked in onResume and by the call below.
                            pendingRequestCode = defaultInputRequestCode;
                            InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imeManager != null) {
                                imeManager.showInputMethodPicker();
                            } else {
                                Toast.makeText(DetailBackgroundActivity.this, "Error", Toast.LENGTH_LONG).show();
                            }
                            Constance.checkIfEnabledAndDefaultKB(DetailBackgroundActivity.this);
                        }

                        @Override
                        public void onClickManageKeyboards() {
                            // Tells settingsLauncher to re-check keyboard state when the settings
                            // screen returns.
                            pendingRequestCode = manageRequestCode;
                            settingsLauncher.launch(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
                            // Stops the app-open ad from showing when the user comes back from the
                            // system settings screen.
                            AppOpenManager.getInstance().disableAppResumeWithActivity(DetailBackgroundActivity.class);
                        }

                        @Override
                        public void onClickApplyTheme() {
                            applyBackground(backgroundModel);
                        }

                        @Override
                        public void onClickStoragePermission() {
                            // The result is handled by storagePermissionLauncher: a single denial
                            // opens the settings dialog, full consent ticks the storage option.
                            storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                        }
                    });
                    permissionDialog.show();
                }
            }

            @Override
            public void onClickAddBackground() {
                Intent intent = new Intent(DetailBackgroundActivity.this, ChoosePhotoActivity.class);
                permissionLauncher.launch(intent);
            }
        }, isMyBackground, this);
        recyclerView.setAdapter(backgroundDetailAdapter);
    }

    /**
     * Applying is gated behind an interstitial ad; everything happens in onNextAction, which runs
     * once the ad flow ends.
     */
    void applyBackground(BackgroundModel backgroundModel) {
        showInter(DetailBackgroundActivity.this, "inter_background", new InterCallback() {
            @Override
            public void onNextAction() {
                super.onNextAction();
                backgroundName = backgroundModel.getName();

                // Loads the saved backgrounds now, before any download starts; onPostExecute
                // checks for duplicate names against this list.
                listMyBackground = (ArrayList<BackgroundModel>) appDatabase.backgroundDao().getAllBackground();
                Intent intent = new Intent(DetailBackgroundActivity.this, SuccessActivity.class);
                // For catalogue backgrounds the download starts in the background and
                // SuccessActivity opens without a path; the saved path and success flag arrive
                // later through the "set_background_action" local broadcast. The user's own photos
                // already have a local path, which is passed directly.
                if (!isMyBackground) {
                    new DownloadsImage().execute(backgroundModel.getPathOriginal());
                } else {
                    intent.putExtra("backgroundName", backgroundName);
                    intent.putExtra("backgroundPath", backgroundModel.getPathOriginal());
                    intent.putExtra("isMyBackground", true);
                }
                intent.putExtra("screen", "background");
                startActivity(intent);
                // Marks that an activity is opening after the interstitial.
                Admob.getInstance().setOpenActivityAfterShowInterAds(true);

            }
        }, true);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    StoragePermissionSettingDialog storagePermissionSettingDialog;

    protected ActivityResultLauncher<String[]> storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            permissions -> {
                // Any single denied permission in the map counts as a refusal; the settings dialog
                // is shown only if it is not already on screen.
                if (permissions.containsValue(false)) {
                    if (storagePermissionSettingDialog != null && !storagePermissionSettingDialog.isShowing()) {
                        storagePermissionSettingDialog.show();
                    }
                } else {
                    enableStoragePermission();
                }
            });

    public PermissionDialog permissionDialog;
    /**
     * Holds which settings screen is open, so settingsLauncher knows what to re-check; -1 means
     * none is pending.
     */
    protected int pendingRequestCode = -1;
    /**
     * The three codes are just distinct markers matched against pendingRequestCode in
     * settingsLauncher.
     */
    protected final int previewRequestCode = 0x2D0C;
    protected final int manageRequestCode = 0x2D19;
    protected final int defaultInputRequestCode = 0x2D0D;
    public PreviewDialog previewDialog;
    protected ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (ActivityResult result) -> {
                if (pendingRequestCode == previewRequestCode) {
                    previewDialog.enableStoragePermission();
                } else if (pendingRequestCode == defaultInputRequestCode || pendingRequestCode == manageRequestCode) {
                    checkIfEnabledAndDefaultKBPD();
                }
                // Cleared after each result so a later result from another launch is not taken for
                // this one.
                pendingRequestCode = -1;
            });
    String savedSetting = "";

    String extraText = "";

    /**
     * Saves a catalogue picture as a PNG in the app's own external Pictures/Keyboard folder,
     * records it, and announces it. onPreExecute shows the progress bar, doInBackground fetches
     * and writes off the main thread, and onPostExecute updates the UI and database.
     */
    class DownloadsImage extends AsyncTask<String, Void, Void> {
        /**
         * True once the picture is written and its file closed; onPostExecute records and
         * announces nothing without it.
         */
        boolean saved = false;

        @Override
        protected Void doInBackground(String... strings) {
            URL url = null;
            try {
                url = new URL(strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Bitmap bmp = null;
            // The stream is opened and decoded in one go and closed by try-with-resources; on an
            // I/O error bmp stays null.
            try (InputStream inputStream = url.openConnection().getInputStream()) {
                bmp = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // App-specific external storage, so no write permission is needed; the folder is
            // created on first use.
            File direct = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/Keyboard");

            if (!direct.exists()) {
                direct.mkdirs();
            }
            // Stored in the activity field so onPostExecute can rebuild the same path; timestamp
            // names keep each download in its own file.
            backgroundSaveName = System.currentTimeMillis() + ".png";
            File file = new File(direct, backgroundSaveName);

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {

                // PNG is lossless, so the quality value 50 has no effect on the output. compress
                // returns false when writing fails.
                boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);

                // Flush and close come before saved is set, so saved becomes true only if
                // compression succeeded and the file closed without an exception.
                fileOutputStream.flush();

                fileOutputStream.close();
                saved = written;


                // Asks the media scanner to index the new file; the completion callback is empty,
                // so nothing waits for it.
                MediaScannerConnection.scanFile(DetailBackgroundActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });

            } catch (Exception e) {
                // Any failure in the write block leaves saved false and tries to close the stream,
                // ignoring a second failure.
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The progress bar is hidden on both success and failure.
            progressBar.setVisibility(View.GONE);
            if (!saved) {
                Toast.makeText(DetailBackgroundActivity.this, R.string.failed_to_download, Toast.LENGTH_SHORT).show();
                return;
            }
            // Rebuilds the path from the same folder call and file name used in doInBackground, so
            // it points to the file just written.
            String backgroundPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/Keyboard") + "/" + backgroundSaveName;
            boolean isExistBackground = false;
            // isExistBackground is set true when a saved background with the same name exists.
            // In that case no row is inserted. An empty table always gets the insert.
            if (listMyBackground.size() > 0) {
                // Matching is by name only: if "Ocean" is already saved, picking it again writes a
                // new file and broadcasts its path but adds no row.
                for (BackgroundModel fav : listMyBackground) {
                    if (fav.getName().equals(backgroundName)) {
                        isExistBackground = true;
                    }
                }
                if (!isExistBackground) {
                    // The new row uses the saved file path for both image fields.
                    appDatabase.backgroundDao().insertBackground(new BackgroundModel(0, backgroundName, backgroundPath, backgroundPath, 1, false));
                }
            } else {
                appDatabase.backgroundDao().insertBackground(new BackgroundModel(0, backgroundName, backgroundPath, backgroundPath, 1, false));
            }
            Intent intent = new Intent(DetailBackgroundActivity.this, SuccessActivity.class);
            intent.putExtra("backgroundName", backgroundName);
            intent.putExtra("backgroundPath", backgroundPath);
            intent.putExtra("isMyBackground", false);
            intent.putExtra("downloadSuccess", true);
            intent.putExtra("screen", "background");
            // The intent is not started; it is sent as a local broadcast with this action, so only
            // receivers registered in this process for it get the name and path.
            intent.setAction("set_background_action");
            LocalBroadcastManager.getInstance(DetailBackgroundActivity.this).sendBroadcast(intent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the bar is visible for the whole
            // download.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
