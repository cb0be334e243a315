/*
 * Lists the keyboard themes of one category and lets the user apply one through a preview dialog.
 * Each onResume starts a background task that reads the theme list from the folders named in the
 * launching intent. The task then builds the RecyclerView adapter once, or refreshes it on later
 * runs. Tapping a theme opens a preview dialog with three steps: storage permission, enabling the
 * keyboard, and making it the default. The two result launchers, the focus counter and the
 * keyboard check mark those steps done. Applying a theme first goes through an interstitial, then
 * saves the theme to shared storage and the local database. The requestCode field records which
 * step is pending so a settings result can be routed.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.UtilityAds;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ThemeAllAdapter;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PreviewDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.MethodUltilts;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewAllThemeActivity extends BaseActivity {

    private LinearLayout layBack, llBanner;
    private TextView tvTitle;
    private RecyclerView rclTheme;
    private MethodUltilts methodUltilts;
    /**
     * Replaced by a new list on every background load. Any reference taken earlier keeps pointing
     * at the list that existed at that time.
     */
    private ArrayList<ThemeModel> listTheme = new ArrayList<>();
    private ThemeAllAdapter themeAllAdapter;
    private ObjectTheme objectTheme;
    private AppDatabase appDatabase;
    /**
     * Receives focus with the keyboard shown after a theme is applied.
     */
    EditText edtTest;
    PreviewDialog previewDialog;
    StoragePermissionSettingDialog storagePermissionDialog;
    /**
     * Themes already saved in the database, read once in onCreate. It is used only to skip
     * inserting a theme whose file name is already stored.
     */
    private ArrayList<ThemeModel> listMyTheme = new ArrayList<>();
    private boolean earnedReward = false;

    /**
     * Category title and short name from the launching intent. The name prefixes the 1-based
     * position in the theme-selection analytics label.
     */
    String categoryName = "", name = "";
    /**
     * Both launchers are registered during construction, ahead of onCreate. This keeps them before
     * the lifecycle state after which the activity-result API rejects new registrations.
     */
    public ViewAllThemeActivity() {
        launcherStorageDialog = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {

            // The permission result is acted on only while the preview dialog is on screen;
            // otherwise it is dropped.
            if (previewDialog != null && previewDialog.isShowing()) {
                // containsValue(false) is false only when no requested permission was denied. For
                // example, {read: true, write: true} enables the storage step. A single false
                // shows the settings dialog instead, unless that dialog is already showing.
                if(!map.containsValue(false)) {
                    previewDialog.enableStoragePermission();
                }
                else {
                    if (storagePermissionDialog != null && !storagePermissionDialog.isShowing()) {
                        storagePermissionDialog.show();
                    }
                }
            }
        });

        launcherIntentDialog =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // requestCode was set by a click handler just before launching, so the
                            // result is routed by it. The two keyboard codes re-run the keyboard
                            // check, the storage code marks storage done, and any other value,
                            // such as -1, does nothing.
                            if(requestCode != REQUEST_CODE_STORAGE_PERMISSION) {
                                if (requestCode == REQUEST_CODE_DEFAULT_KEYBOARD_PERMISSION || requestCode == REQUEST_CODE_MANAGE_KEYBOARD_PERMISSION) {
                                    checkIfEnabledAndDefaultKBPD();
                                }
                            }
                            else {
                                previewDialog.enableStoragePermission();
                            }
                            // Reset after every result so a later result is not routed to a step
                            // that is no longer pending.
                            requestCode = -1;

                        }
                );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before setContentView, so it is in place before the layout is
        // inflated.
        AdmobEvent.logEvent(this, "Theme_view", new Bundle());
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_theme);

        // Created once here and shown from the permission callback when a storage permission is
        // refused.
        storagePermissionDialog = new StoragePermissionSettingDialog(this,1);

        appDatabase = AppDatabase.getInstance(ViewAllThemeActivity.this);
        // Synchronous database read on the main thread. The cast requires the DAO's list to be an
        // ArrayList at runtime.
        listMyTheme = (ArrayList<ThemeModel>) appDatabase.themeDao().getAllTheme();
        layBack = findViewById(R.id.layBack);
        tvTitle = findViewById(R.id.tv_title);
        rclTheme = findViewById(R.id.rcl_theme);
        llBanner = findViewById(R.id.ll_banner);
        edtTest = findViewById(R.id.edt_test);
        methodUltilts = new MethodUltilts(this);

        // The on-screen back control follows the same path as system back, which just finishes the
        // activity.
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Title and name come from intent extras; name is used only in analytics labels.
        categoryName =getIntent().getStringExtra("TITLE_THEME");
        name = getIntent().getStringExtra("NAME");
        tvTitle.setText(categoryName);

        FrameLayout frameLayout = findViewById(R.id.banner_container_view);
        loadBanner(frameLayout);

    }
    /**
     * Loads the category's themes on a worker thread, then binds them on the main thread in
     * onPostExecute. A new instance runs on every onResume. It uses the activity's methodUltilts,
     * so it relies on onCreate having created it.
     */
    public class getThemeFromAssets extends AsyncTask<Void, Void, Void> {

        Context context;

        getThemeFromAssets(Context context) {
            this.context = context;
        }

        @Override
        public Void doInBackground(Void... params) {
            // A fresh list is created instead of appending to the old one, so repeated loads do
            // not duplicate entries.
            listTheme = new ArrayList<>();

            // Folder names come from the FOLDER_THEME and FOLDER_BACKGROUND intent extras. A
            // missing extra is passed on as null.
            listTheme.addAll(methodUltilts.getAllTheme(ViewAllThemeActivity.this, getIntent().getStringExtra("FOLDER_THEME"), getIntent().getStringExtra("FOLDER_BACKGROUND")));

            for(ThemeModel m : listTheme){
                Log.d("TAG", "doInBackground: " + m.getPathBackground());
                Log.d("TAG", "doInBackground: " + m.getPathPreview());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The adapter is built only on the first load. Later loads keep it, copy the current
            // theme key from ShareTheme into it, and redraw.
            if(themeAllAdapter == null) {
                themeAllAdapter = new ThemeAllAdapter(listTheme, ViewAllThemeActivity.this, new ThemeAllAdapter.IOnClickItemTheme() {

                    @Override
                    public void onClickItem(ThemeModel theme, int position, boolean premiumStatus) {

                        // Guards against opening a second preview dialog from repeated taps. It is
                        // cleared when the dialog is dismissed and on each onResume.
                        if(!themeDialogOpen) {
                            themeDialogOpen = true;
                            // Label example: name "neon" at position 0 gives "neon_1".
                            UtilityAds.logEvent(ViewAllThemeActivity.this, "Theme_select", "theme_category_number", name + "_" + (position + 1));
                             // A new dialog is created per tap and replaces previewDialog. The
                             // permission callbacks and the keyboard check act on whichever dialog
                             // is current.
                             previewDialog = new PreviewDialog(ViewAllThemeActivity.this, ViewAllThemeActivity.this, theme.getPathPreview(), categoryName, new PreviewDialog.IOnClickApplyTheme() {
                                @Override
                                public void onClickApplyTheme() {
                                    AdmobEvent.logEvent(ViewAllThemeActivity.this, "Theme_apply_click", new Bundle());

                                    // Applying waits for the interstitial flow to finish.
                                    // onNextAction then brings up the keyboard on edtTest before
                                    // saving the theme.
                                    showInter(ViewAllThemeActivity.this, "inter_style", new InterCallback() {
                                        @Override
                                        public void onNextAction() {
                                            super.onNextAction();
                                            Constance.showKeyboard(edtTest);
                                            onClickItemTheme(theme);
                                        }
                                    }, true);
                                }
                                @Override
                                public void onClickStoragePermission() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("permission_number", "permission_1");
                                    AdmobEvent.logEvent(ViewAllThemeActivity.this, "Theme_permission_click", bundle);
                                    // Set before launching so the shared result handlers know
                                    // which step is pending.
                                    requestCode = REQUEST_CODE_STORAGE_PERMISSION;
                                    launcherStorageDialog.launch(Constance.PERMISSION_STORAGE);

                                }

                                @Override
                                public void onClickDefaultKeyboards() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("permission_number", "permission_3");
                                    AdmobEvent.logEvent(ViewAllThemeActivity.this, "Theme_permission_click", bundle);
                                    requestCode = REQUEST_CODE_DEFAULT_KEYBOARD_PERMISSION;
                                    // The input method picker is shown without a launcher, so no
                                    // activity result comes back. Instead the focus counter is
                                    // reset and the keyboard state is checked directly.
                                    InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imeManager != null) imeManager.showInputMethodPicker();
                                    else
                                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                                    windowFocusStep = 0;
                                    Constance.checkIfEnabledAndDefaultKB(context);

                                }

                                @Override
                                public void onClickManageKeyboards() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("permission_number", "permission_2");
                                    AdmobEvent.logEvent(ViewAllThemeActivity.this, "Theme_permission_click", bundle);
                                    requestCode = REQUEST_CODE_MANAGE_KEYBOARD_PERMISSION;
                                    // Before opening input-method settings, the app-open manager
                                    // is told to disable app resume for this activity's class.
                                    // Returning from settings delivers a result to
                                    // launcherIntentDialog with the manage code.
                                    AppOpenManager.getInstance().disableAppResumeWithActivity(context.getClass());
                                    launcherIntentDialog.launch(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
                                }
                            });
                             previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    themeDialogOpen = false;
                                }
                            });
                            if (!previewDialog.isShowing()) {
                                previewDialog.show();
                            }
                        }
                    }
                });
                rclTheme.setAdapter(themeAllAdapter);
            }else {
                themeAllAdapter.themeNameConstance = ShareTheme.getmIntance(context).getThemeNameConstance();
                themeAllAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Every resume re-checks the keyboard state, which may have changed in settings. It also
     * reloads the themes so the adapter gets the current theme key, and clears the dialog guard so
     * the next tap opens a preview.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkIfEnabledAndDefaultKBPD();
        new getThemeFromAssets(this).execute();
        if(themeDialogOpen){
            themeDialogOpen = false;
        }
    }

    /**
     * Tags kept only in requestCode and compared in the intent-result callback; they are never
     * passed to the system. A requestCode of -1 means no step is pending.
     */
    private final int REQUEST_CODE_STORAGE_PERMISSION = 11532, REQUEST_CODE_MANAGE_KEYBOARD_PERMISSION = 11545, REQUEST_CODE_DEFAULT_KEYBOARD_PERMISSION = 11533;
    int requestCode = -1;
    /**
     * Focus counter for the keyboard check: 0 is idle, 1 armed, 2 waiting. At 2, the next focus
     * change runs the check and returns the counter to 0.
     */
    int windowFocusStep = 0;
    ActivityResultLauncher<String[]> launcherStorageDialog;
    ActivityResultLauncher<Intent> launcherIntentDialog;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-check the keyboard state on the second focus change after the step was armed
        if (windowFocusStep == 1) {
            // The first focus change after arming is only counted. The check runs on the following
            // change.
            windowFocusStep = 2;
        } else if (windowFocusStep == 2) {
            checkIfEnabledAndDefaultKBPD();
            windowFocusStep = 0;
        }
    }
    boolean themeDialogOpen = false;
    /**
     * Applies a theme: maps its preview file name to a theme key, writes it into the shared
     * ObjectTheme and saves it. It then stores the key, records the theme in the database if its
     * name is new, and redraws the list. The stored key is what onPostExecute later copies into
     * the adapter.
     */
    final void onClickItemTheme(ThemeModel model) {
        objectTheme = ShareTheme.getmIntance(this).getObjectTheme();

        // Unmatched names fall back to theme_15, the same key as style_ios125.png. Keys are
        // numbered in case order, so the gap after style_ios141 still gives consecutive keys:
        // style_ios150.png maps to theme_32.
        String nameConstance = "theme_15";
        switch (model.getName()) {
            case "style_ios111.png":
                nameConstance = "theme_1";
                break;
            case "style_ios112.png":
                nameConstance = "theme_2";
                break;
            case "style_ios113.png":
                nameConstance = "theme_3";
                break;
            case "style_ios114.png":
                nameConstance = "theme_4";
                break;
            case "style_ios115.png":
                nameConstance = "theme_5";
                break;
            case "style_ios116.png":
                nameConstance = "theme_6";
                break;
            case "style_ios117.png":
                nameConstance = "theme_7";
                break;
            case "style_ios118.png":
                nameConstance = "theme_8";
                break;
            case "style_ios119.png":
                nameConstance = "theme_9";
                break;
            case "style_ios120.png":
                nameConstance = "theme_10";
                break;
            case "style_ios121.png":
                nameConstance = "theme_11";
                break;
            case "style_ios122.png":
                nameConstance = "theme_12";
                break;
            case "style_ios123.png":
                nameConstance = "theme_13";
                break;
            case "style_ios124.png":
                nameConstance = "theme_14";
                break;
            case "style_ios125.png":
                nameConstance = "theme_15";
                break;
            case "style_ios126.png":
                nameConstance = "theme_16";
                break;
            case "style_ios127.png":
                nameConstance = "theme_17";
                break;
            case "style_ios128.png":
                nameConstance = "theme_18";
                break;
            case "style_ios129.png":
                nameConstance = "theme_19";
                break;
            case "style_ios130.png":
                nameConstance = "theme_20";
                break;
            case "style_ios131.png":
                nameConstance = "theme_21";
                break;
            case "style_ios132.png":
                nameConstance = "theme_22";
                break;
            case "style_ios133.png":
                nameConstance = "theme_23";
                break;
            case "style_ios134.png":
                nameConstance = "theme_24";
                break;
            case "style_ios135.png":
                nameConstance = "theme_25";
                break;
            case "style_ios136.png":
                nameConstance = "theme_26";
                break;
            case "style_ios137.png":
                nameConstance = "theme_27";
                break;
            case "style_ios138.png":
                nameConstance = "theme_28";
                break;
            case "style_ios139.png":
                nameConstance = "theme_29";
                break;
            case "style_ios140.png":
                nameConstance = "theme_30";
                break;
            case "style_ios141.png":
                nameConstance = "theme_31";
                break;
            case "style_ios150.png":
                nameConstance = "theme_32";
                break;
            case "style_ios151.png":
                nameConstance = "theme_33";
                break;
            case "style_ios152.png":
                nameConstance = "theme_34";
                break;
            case "style_ios153.png":
                nameConstance = "theme_35";
                break;
            case "style_ios154.png":
                nameConstance = "theme_36";
                break;
            case "style_ios155.png":
                nameConstance = "theme_37";
                break;
            case "style_ios161.png":
                nameConstance = "theme_38";
                // From style_ios161.png onward, each case also stores a font file under
                // selectedFont and its index under fpos. style_ios165 and style_ios166 both store
                // the same font and index 4.
                Prefrences.setStringPref(this, "selectedFont", "rubik_one_regular.ttf");
                Prefrences.setPref(this, "fpos", 0);
                break;
            case "style_ios162.png":
                nameConstance = "theme_39";
                Prefrences.setStringPref(this, "selectedFont", "sedgwick_ave_display_regular.ttf");
                Prefrences.setPref(this, "fpos", 1);
                break;
            case "style_ios163.png":
                nameConstance = "theme_40";
                Prefrences.setStringPref(this, "selectedFont", "sigmar_one_regular.ttf");
                Prefrences.setPref(this, "fpos", 2);
                break;
            case "style_ios164.png":
                nameConstance = "theme_41";
                Prefrences.setStringPref(this, "selectedFont", "Roboto-Regular.ttf");
                Prefrences.setPref(this, "fpos", 3);
                break;
            case "style_ios165.png":
                nameConstance = "theme_42";
                Prefrences.setStringPref(this, "selectedFont", "nunito_semi_bold.ttf");
                Prefrences.setPref(this, "fpos", 4);
                break;
            case "style_ios166.png":
                nameConstance = "theme_43";
                Prefrences.setStringPref(this, "selectedFont", "nunito_semi_bold.ttf");
                Prefrences.setPref(this, "fpos", 4);
                break;
        }

        // The background is recorded as a drawable path with the asset and background flags
        // cleared. Only then is the whole object saved back through ShareTheme.
        objectTheme.getBackgroundKeyboard().setmStyleKeyboard(nameConstance);
        objectTheme.getBackgroundKeyboard().setBackground(false);
        objectTheme.getBackgroundKeyboard().setIsAssets(false);
        objectTheme.getBackgroundKeyboard().setIsDrawable(true);
        objectTheme.getBackgroundKeyboard().setmPath_bg(model.getPathBackground());
        ShareTheme.getmIntance(this).saveData(objectTheme);
        // Stored separately from the object; onPostExecute reads it back into the adapter.
        ShareTheme.getmIntance(this).putThemeNameConstance(nameConstance);

        Intent intent = new Intent(ViewAllThemeActivity.this, SuccessActivity.class);
        intent.putExtra("screen", "theme");

        // Set before the insert so the stored row carries the key.
        model.setNameConstance(nameConstance);
        // Duplicates are detected by file name against the onCreate snapshot; an empty snapshot
        // inserts directly. Inserts run synchronously on the main thread.
        if (listMyTheme.size() > 0) {
            boolean exists = false;
            for (ThemeModel theme : listMyTheme) {
                if (theme.getName().equals(model.getName())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                appDatabase.themeDao().insertTheme(model);
            }
        } else {
            appDatabase.themeDao().insertTheme(model);
        }
        SharedPreferences preferences = getSharedPreferences("MY_PRE", MODE_PRIVATE);
        // Stores a fixed colour value under "color" in the private MY_PRE preferences.
        preferences.edit().putString("color", "30121999").apply();
        // The adapter exists here, because this method is reached only through a click on an item
        // the adapter bound.
        themeAllAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the dialog's keyboard steps done from system state. An enabled input method from this
     * package completes the manage step. If that entry's id also equals the DEFAULT_INPUT_METHOD
     * secure setting, it completes the default step. Nothing happens while the dialog is hidden,
     * and steps are only ever enabled here, never cleared.
     */
    public void checkIfEnabledAndDefaultKBPD() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethods = imeManager.getEnabledInputMethodList();
        for (InputMethodInfo aInfo : enabledInputMethods) {
            if (aInfo.getPackageName().equals(getPackageName())) {
                if (previewDialog != null && previewDialog.isShowing()) {
                    previewDialog.enableManagePermission();
                }

            }

            // Example: when the default setting holds this package's input method id, that one
            // entry passes both checks and both steps are enabled in a single pass.
            if (aInfo.getId().equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
                if (aInfo.getPackageName().equals(getPackageName())) {
                    if (previewDialog != null && previewDialog.isShowing()) {
                        previewDialog.enableDefaultInputPermission();
                    }

                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so callbacks registered with the back
        // dispatcher are not consulted.
        finish();
    }
}
