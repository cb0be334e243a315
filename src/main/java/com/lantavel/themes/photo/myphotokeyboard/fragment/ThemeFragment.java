/*
 * Builds the screen where the user picks a keyboard theme. The six theme categories are loaded on
 * a background task and shown in a recycler, and the chosen theme is applied after an interstitial
 * ad step. onCreate opens the database and reads the saved themes. onViewCreated preloads the
 * "inter_style" interstitial, starts getThemeFromAssets and loads a native ad. onPostExecute
 * builds the CategoryThemeAdapter and registers the receiver that redraws it. Tapping a theme
 * opens PreviewDialog, whose apply button goes through startSuccessActivity to
 * setOnNextActionInter, which maps the asset name to a theme key, saves the ObjectTheme, records
 * the theme in the database and opens SuccessActivity.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.callback.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.UtilityAds;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.ViewAllThemeActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.CategoryThemeAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.SuperThemeAdapter;
import com.lantavel.themes.photo.myphotokeyboard.combo.activity.ViewAllSuperThemeActivity;
import com.lantavel.themes.photo.myphotokeyboard.databinding.FragmentThemeBinding;
import com.lantavel.themes.photo.myphotokeyboard.dialog.BottomSheetPreview;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PreviewDialog;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeCategoryModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.MethodUltilts;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;
import com.lantavel.themes.photo.myphotokeyboard.util.ViewUtils;

import java.util.ArrayList;

public class ThemeFragment extends BaseFragment {
    /**
     * Inflated in onCreateView. Both onPostExecute and the interstitial callback read it, so it
     * must exist by the time either one runs.
     */
    private FragmentThemeBinding binding;
    /**
     * Created in onCreate, which always runs before onViewCreated starts the task. doInBackground
     * depends on it to list each category's assets.
     */
    private MethodUltilts methodUltilts;
    /**
     * Stays null until onPostExecute builds it. refreshCategoryAdapter dereferences it with no
     * null check.
     */
    public CategoryThemeAdapter categoryThemeAdapter;
    public BottomSheetPreview bottomSheetPreview;

    /**
     * Filled by doInBackground in a fixed order. Index 0 to 5 is newyear, neon, cute, basic,
     * halloween and christmas, and getCategoryName and onClickViewAll depend on that order.
     * setThemeAdapter clears it before each load, so a recreated view does not end up with twelve
     * categories.
     */
    public ArrayList<ThemeCategoryModel> listCategory = new ArrayList<>();
    private AppDatabase appDatabase;
    /**
     * In-memory mirror of the saved themes. setOnNextActionInter checks it by asset name to decide
     * whether to insert a row.
     */
    private ArrayList<ThemeModel> listMyTheme = new ArrayList<>();

    /**
     * Read fresh from ShareTheme each time a theme is applied, edited, then saved back.
     */
    private ObjectTheme objectTheme;

    /**
     * Puts the loaded native ad into the static Constance.nativeAd, where any screen can read it.
     * A failed load writes null, which replaces any ad stored earlier.
     */
    private void loadNative() {
        Admob.getInstance().loadNativeAds(requireActivity(), AdmobApi.getInstance().getListIDByName("native_theme"), new NativeCallback() {
                    @Override
                    public void onAdFailedToLoad() {
                        Constance.nativeAd = null;
                        super.onAdFailedToLoad();
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Constance.nativeAd = nativeAd;
                        super.onNativeAdLoaded(nativeAd);
                    }
                }
                , "native_theme");
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Puts the two strings into the fragment's arguments under "param1" and "param2".
     */
    public static ThemeFragment newInstance(String param1, String param2) {
        ThemeFragment fragment = new ThemeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Registered only at the end of onPostExecute, so a broadcast sent before the categories are
     * loaded is not received. Any action other than RELOAD_NATIVE_THEME is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(SystemUtil.RELOAD_NATIVE_THEME)) {
                refreshCategoryAdapter();
            }
        }
    };


    /**
     * Runs as the interstitial's next action. It turns the chosen asset file name into a stored
     * theme key. For example, "style_ios130.png" gives "theme_20". Any name not in the switch
     * keeps the default "theme_15", the same key as "style_ios125.png".
     */
    private void setOnNextActionInter(ThemeModel model) {
        objectTheme = ShareTheme.getmIntance(requireContext()).getObjectTheme();
        String nameFromsharePref = "theme_15";
        switch (model.getName()) {
            case "style_ios111.png":
                nameFromsharePref = "theme_1";
                break;
            case "style_ios112.png":
                nameFromsharePref = "theme_2";
                break;
            case "style_ios113.png":
                nameFromsharePref = "theme_3";
                break;
            case "style_ios114.png":
                nameFromsharePref = "theme_4";
                break;
            case "style_ios115.png":
                nameFromsharePref = "theme_5";
                break;
            case "style_ios116.png":
                nameFromsharePref = "theme_6";
                break;
            case "style_ios117.png":
                nameFromsharePref = "theme_7";
                break;
            case "style_ios118.png":
                nameFromsharePref = "theme_8";
                break;
            case "style_ios119.png":
                nameFromsharePref = "theme_9";
                break;
            case "style_ios120.png":
                nameFromsharePref = "theme_10";
                break;
            case "style_ios121.png":
                nameFromsharePref = "theme_11";
                break;
            case "style_ios122.png":
                nameFromsharePref = "theme_12";
                break;
            case "style_ios123.png":
                nameFromsharePref = "theme_13";
                break;
            case "style_ios124.png":
                nameFromsharePref = "theme_14";
                break;
            case "style_ios125.png":
                nameFromsharePref = "theme_15";
                break;
            case "style_ios126.png":
                nameFromsharePref = "theme_16";
                break;
            case "style_ios127.png":
                nameFromsharePref = "theme_17";
                break;
            case "style_ios128.png":
                nameFromsharePref = "theme_18";
                break;
            case "style_ios129.png":
                nameFromsharePref = "theme_19";
                break;
            case "style_ios130.png":
                nameFromsharePref = "theme_20";
                break;
            case "style_ios131.png":
                nameFromsharePref = "theme_21";
                break;
            case "style_ios132.png":
                nameFromsharePref = "theme_22";
                break;
            case "style_ios133.png":
                nameFromsharePref = "theme_23";
                break;
            case "style_ios134.png":
                nameFromsharePref = "theme_24";
                break;
            case "style_ios135.png":
                nameFromsharePref = "theme_25";
                break;
            case "style_ios136.png":
                nameFromsharePref = "theme_26";
                break;
            case "style_ios137.png":
                nameFromsharePref = "theme_27";
                break;
            case "style_ios138.png":
                nameFromsharePref = "theme_28";
                break;
            case "style_ios139.png":
                nameFromsharePref = "theme_29";
                break;
            case "style_ios140.png":
                nameFromsharePref = "theme_30";
                break;
            case "style_ios141.png":
                nameFromsharePref = "theme_31";
                break;
            case "style_ios150.png":
                nameFromsharePref = "theme_32";
                break;
            case "style_ios151.png":
                nameFromsharePref = "theme_33";
                break;
            case "style_ios152.png":
                nameFromsharePref = "theme_34";
                break;
            case "style_ios153.png":
                nameFromsharePref = "theme_35";
                break;
            case "style_ios154.png":
                nameFromsharePref = "theme_36";
                break;
            case "style_ios155.png":
                nameFromsharePref = "theme_37";
                break;
            // Only these last six cases also change font preferences. Each stores a font file
            // under "selectedFont" and its index under "fpos". For example, "style_ios163.png"
            // stores the sigmar font at index 2, and "style_ios165.png" and "style_ios166.png"
            // both store the nunito font at index 4.
            case "style_ios161.png":
                Prefrences.setStringPref(requireActivity(), "selectedFont", "rubik_one_regular.ttf");
                Prefrences.setPref(requireActivity(), "fpos", 0);
                nameFromsharePref = "theme_38";
                break;
            case "style_ios162.png":
                Prefrences.setStringPref(requireActivity(), "selectedFont", "sedgwick_ave_display_regular.ttf");
                Prefrences.setPref(requireActivity(), "fpos", 1);
                nameFromsharePref = "theme_39";
                break;
            case "style_ios163.png":
                Prefrences.setStringPref(requireActivity(), "selectedFont", "sigmar_one_regular.ttf");
                Prefrences.setPref(requireActivity(), "fpos", 2);
                nameFromsharePref = "theme_40";
                break;
            case "style_ios164.png":
                Prefrences.setStringPref(requireActivity(), "selectedFont", "Roboto-Regular.ttf");
                Prefrences.setPref(requireActivity(), "fpos", 3);
                nameFromsharePref = "theme_41";
                break;
            case "style_ios165.png":
                Prefrences.setStringPref(requireActivity(), "selectedFont", "nunito_semi_bold.ttf");
                Prefrences.setPref(requireActivity(), "fpos", 4);
                nameFromsharePref = "theme_42";
                break;
            case "style_ios166.png":
                Prefrences.setStringPref(requireActivity(), "selectedFont", "nunito_semi_bold.ttf");
                Prefrences.setPref(requireActivity(), "fpos", 4);
                nameFromsharePref = "theme_43";
                break;
        }
        // Marks the keyboard background as drawable-based rather than an asset or a custom
        // background, and points it at the model's background path. saveData then persists the
        // whole ObjectTheme.
        objectTheme.getBackgroundKeyboard().setmStyleKeyboard(nameFromsharePref);
        objectTheme.getBackgroundKeyboard().setBackground(false);
        objectTheme.getBackgroundKeyboard().setIsAssets(false);
        objectTheme.getBackgroundKeyboard().setIsDrawable(true);
        objectTheme.getBackgroundKeyboard().setmPath_bg(model.getPathBackground());
        ShareTheme.getmIntance(requireContext()).saveData(objectTheme);
        ShareTheme.getmIntance(requireContext()).putThemeNameConstance(nameFromsharePref);
        // SuccessActivity is started before the database and preference updates below. Those
        // updates still run, because startActivity returns at once.
        Intent intent = new Intent(requireContext(), SuccessActivity.class);
        intent.putExtra("screen", "theme");
        startActivity(intent);
        // Set before the insert, so the stored row carries the theme key.
        model.setNameConstance(nameFromsharePref);
        // Two themes count as duplicates when their asset names match. Applying the same theme
        // twice inserts a row only the first time, and an empty list always inserts.
        boolean flag = false;
        if (!listMyTheme.isEmpty()) {
            for (ThemeModel themeModel : listMyTheme) {
                if (themeModel.getName().equals(model.getName())) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                appDatabase.themeDao().insertTheme(model);
            }


        } else {
            appDatabase.themeDao().insertTheme(model);
        }
        // Adds the model to the in-memory list only when a row was inserted, which keeps the list
        // in step with the database for the next apply.
        if (!flag) listMyTheme.add(model);
        // Overwrites the "color" entry in the private "MY_PRE" preferences with a fixed value
        // every time a theme is applied.
        requireContext().getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putString("color", "30121999").apply();
        // Redraws every category so the list reflects the theme just applied.
        refreshCategoryAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentThemeBinding.inflate(inflater, container, false);
        // The focused edtTest field is the view that Constance.hideKeyboard receives just before a
        // theme is applied.
        binding.edtTest.requestFocus();
        // The remote-config flag "test_new_function" gates the super-theme row. When the flag is
        // off, the row's child views are removed and the section stays empty.
        if (RemoteConfigHelper.getInstance().get_config(requireContext(), "test_new_function")) {
            binding.recyclerView.setAdapter(new SuperThemeAdapter(requireActivity()));
            binding.tvViewAll.setOnClickListener(v -> {
                ViewUtils.delayClick(v);
                requireContext().startActivity(new Intent(requireContext(), ViewAllSuperThemeActivity.class));
            });
        } else {
            binding.layoutSuperTheme.removeAllViews();
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs before any getString call in getThemeFromAssets
        // reads a category title.
        SystemUtil.setLocale(requireContext());
        super.onCreate(savedInstanceState);
        this.methodUltilts = new MethodUltilts(requireContext());
        // Shared by every theme apply, which inserts through its themeDao.
        appDatabase = AppDatabase.getInstance(requireContext());
        // The saved themes are read once, here. setOnNextActionInter adds each theme it inserts,
        // so its duplicate check also covers themes applied since the fragment was created.
        listMyTheme = (ArrayList<ThemeModel>) appDatabase.themeDao().getAllTheme();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and ignored, so the rest of destruction goes
        // ahead.
        try {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
      ((BaseActivity) requireActivity()).loadInter(requireActivity(),"inter_style");
        setThemeAdapter();
        loadNative();

    }
    /**
     * A new task instance is started each time, because an AsyncTask can be executed only once.
     */
    private void setThemeAdapter() {
        listCategory.clear();
        new getThemeFromAssets().execute();
    }

    /**
     * The theme is applied only inside onNextAction, so nothing is saved or opened until the
     * interstitial step hands control back.
     */
    private void startSuccessActivity(ThemeModel model) {
        ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_style", new InterCallback() {
            @Override
            public void onNextAction() {
                super.onNextAction();
                Constance.hideKeyboard(binding.edtTest);
                setOnNextActionInter(model);
            }
        }, true);

    }

    /**
     * doInBackground builds the category list off the main thread. onPostExecute then runs on the
     * main thread to attach the adapter and register the receiver.
     */
    public class getThemeFromAssets extends AsyncTask<Void, Void, Void> {

        getThemeFromAssets() {}

        @Override
        public Void doInBackground(Void... voids) {

            // Each category gets id 0, a localized title, its theme and demo asset folders, and
            // the theme list that methodUltilts.getAllTheme builds from those same two folders.
            listCategory.add(new ThemeCategoryModel(0, getString(R.string.lunar_new_year), "style_theme/newyear", "style_demo/newyear", methodUltilts.getAllTheme(requireContext(), "style_theme/newyear", "style_demo/newyear")));
            listCategory.add(new ThemeCategoryModel(0, getString(R.string.Neon_Theme), "style_theme/neon_theme", "style_demo/neon_theme", methodUltilts.getAllTheme(requireContext(), "style_theme/neon_theme", "style_demo/neon_theme")));
            listCategory.add(new ThemeCategoryModel(0, getString(R.string.Cute_Theme), "style_theme/cute_theme", "style_demo/cute_theme", methodUltilts.getAllTheme(requireContext(), "style_theme/cute_theme", "style_demo/cute_theme")));
            listCategory.add(new ThemeCategoryModel(0, getString(R.string.Basic_Theme), "style_theme/basic_theme", "style_demo/basic_theme", methodUltilts.getAllTheme(requireContext(), "style_theme/basic_theme", "style_demo/basic_theme")));
            listCategory.add(new ThemeCategoryModel(0, getString(R.string.Halloween_Theme), "style_theme/halloween_theme", "style_demo/halloween_theme", methodUltilts.getAllTheme(requireContext(), "style_theme/halloween_theme", "style_demo/halloween_theme")));
            listCategory.add(new ThemeCategoryModel(0, getString(R.string.Christmas_Theme), "style_theme/christmas_theme", "style_demo/christmas_theme", methodUltilts.getAllTheme(requireContext(), "style_theme/christmas_theme", "style_demo/christmas_theme")));

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // If anything in this block throws, the stack trace is printed. Any step after the
            // failure is then skipped, so the progress bar can stay visible and the receiver stays
            // unregistered.
            try {
                categoryThemeAdapter = new CategoryThemeAdapter(listCategory, getContext(), new CategoryThemeAdapter.IOnClickCategoryTheme() {

                    @Override
                    public void onClickItemTheme(
                            ThemeModel themeModel, String folderBackgroundTheme, int position,
                            int categoryPosition
                    ) {

                        String name;
                        String number = "theme_category_number";

                        name = getCategoryName(categoryPosition);
                        // Logs "Theme_select" with a value made of the category key and the
                        // 1-based position. For example, the third theme in category 1 gives
                        // "neon_3".
                        UtilityAds.logEvent(requireActivity(),"Theme_select",number,name + "_" + (position + 1));
                        // Each tap replaces the current previewDialog with a new dialog for the
                        // tapped theme.
                        previewDialog = new PreviewDialog(
                                getViewLifecycleOwner(),
                                requireContext(), themeModel.getPathPreview(),
                                folderBackgroundTheme,
                                new PreviewDialog.IOnClickApplyTheme() {
                                    @Override
                                    public void onClickApplyTheme() {
                                        // startSuccessActivity only shows the ad here. The theme
                                        // itself is applied later in the ad callback, which
                                        // refreshes the adapter a second time.
                                        AdmobEvent.logEvent(requireActivity(),"Theme_apply_click",new Bundle());
                                        startSuccessActivity(themeModel);
                                        refreshCategoryAdapter();
                                    }

                                    @Override
                                    public void onClickDefaultKeyboards() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("permission_number", "permission_3");
                                        AdmobEvent.logEvent(requireActivity(),"Theme_permission_click",bundle);
                                        // The request code is stored before the system picker
                                        // opens, so the result handling can tell which permission
                                        // step the user came back from. The second step uses
                                        // manageKeyboardRequestCode.
                                        pendingRequestCode = defaultInputRequestCode;
                                        // When the fragment is detached, getContext() is null and
                                        // the tap does nothing. Otherwise
                                        // checkIfEnabledAndDefaultKB runs right after the picker
                                        // is requested.
                                        if (getContext() != null) {
                                            InputMethodManager imeManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (imeManager != null) {
                                                imeManager.showInputMethodPicker();
                                            } else {
                                                Toast.makeText(getContext().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                                            }

                                            Constance.checkIfEnabledAndDefaultKB(getContext());
                                        }
                                    }

                                    @Override
                                    public void onClickManageKeyboards() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("permission_number", "permission_2");
                                        AdmobEvent.logEvent(requireActivity(),"Theme_permission_click",bundle);
                                        // Same pattern as the default-keyboard button, but with
                                        // its own request code, and it opens the input-method
                                        // settings screen through settingsLauncher.
                                        pendingRequestCode = manageKeyboardRequestCode;
                                        AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                                        settingsLauncher.launch(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
                                    }

                                    @Override
                                    public void onClickStoragePermission() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("permission_number", "permission_1");
                                        AdmobEvent.logEvent(requireActivity(),"Theme_permission_click",bundle);
                                        String[] perms;
                                        // On TIRAMISU and later, only READ_MEDIA_IMAGES is
                                        // requested. Older versions request both the read and the
                                        // write external-storage permissions.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            perms = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                                        } else {
                                            perms = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                                        }

                                        // The rationale check always looks at
                                        // WRITE_EXTERNAL_STORAGE, even on versions that request
                                        // READ_MEDIA_IMAGES. When it returns false, as on the
                                        // first ask, the system dialog asks; a refusal there
                                        // leads to the settings prompt. Once rationale is shown,
                                        // the user is sent to the app details screen instead.
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                            storagePermissionLauncher.launch(perms);
                                        } else {
                                            // Opens this app's details screen by passing
                                            // "package:" plus the package name as data. If
                                            // building or launching that intent throws, the
                                            // fallback launches the same action with no data.
                                            try {
                                                AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                intent.addCategory("android.intent.category.DEFAULT");
                                                intent.setData(Uri.parse(String.format("package:%s", requireActivity().getApplicationContext().getPackageName())));
                                                settingsLauncher.launch(intent);
                                            } catch (Exception e) {
                                                Intent intent = new Intent();
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                settingsLauncher.launch(intent);
                                            }

                                        }
                                    }
                                });
                        previewDialog.show();

                    }

                    @Override
                    public void onClickViewAll(
                            ArrayList<ThemeModel> themeModels, String titleTheme, String folderTheme,
                            String folderBackgroundTheme, int categoryPosition
                    ) {
                        // Maps the category index to the same keys as getCategoryName and logs the
                        // click. An index outside 0 to 5 logs nothing and still passes "newyear"
                        // as NAME.
                        String nameCats = "newyear";
                        if (categoryPosition == 0) {
                            UtilityAds.logEvent(requireActivity(),"theme_category_click","theme_category","newyear");
                            nameCats = "newyear";
                        } else if (categoryPosition == 1) {
                            UtilityAds.logEvent(requireActivity(),"theme_category_click","theme_category","neon");
                            nameCats = "neon";
                        } else if (categoryPosition == 2) {
                            UtilityAds.logEvent(requireActivity(),"theme_category_click","theme_category","cute");
                            nameCats = "cute";
                        } else if (categoryPosition == 3) {
                            UtilityAds.logEvent(requireActivity(),"theme_category_click","theme_category","basic");
                            nameCats = "basic";
                        } else if (categoryPosition == 4) {
                            UtilityAds.logEvent(requireActivity(),"theme_category_click","theme_category","halloween");
                            nameCats = "halloween";
                        } else if (categoryPosition == 5) {
                            UtilityAds.logEvent(requireActivity(),"theme_category_click","theme_category","christmas");
                            nameCats = "christmas";
                        }

                        // ViewAllThemeActivity gets the category title, its two asset folders and
                        // the category key.
                        Intent intent = new Intent(getContext(), ViewAllThemeActivity.class);
                        intent.putExtra("TITLE_THEME", titleTheme);
                        intent.putExtra("FOLDER_THEME", folderTheme);
                        intent.putExtra("FOLDER_BACKGROUND", folderBackgroundTheme);
                        intent.putExtra("NAME", nameCats);
                        startActivity(intent);
                        refreshCategoryAdapter();

                    }

                    // Returns a fixed category key such as "neon", not a string resource. An
                    // unknown index gives "newyear".
                    @NonNull
                    private String getCategoryName(int categoryPosition) {
                        String name;
                        name = "newyear";
                        if (categoryPosition == 0) {
                            name = "newyear";
                        } else if (categoryPosition == 1) {
                            name = "neon";
                        } else if (categoryPosition == 2) {
                            name = "cute";
                        } else if (categoryPosition == 3) {
                            name = "basic";
                        } else if (categoryPosition == 4) {
                            name = "halloween";
                        } else if (categoryPosition == 5) {
                            name = "christmas";
                        }
                        return name;
                    }
                }, ThemeFragment.this.getViewLifecycleOwner());
                // The list is shown and the loading spinner hidden only after the adapter exists.
                binding.rclCategoryTheme.setAdapter(categoryThemeAdapter);
                binding.progressBar.setVisibility(View.GONE);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(SystemUtil.RELOAD_NATIVE_THEME);
                // Registered after the adapter is set, so a RELOAD_NATIVE_THEME broadcast always
                // finds an adapter to refresh.
                LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the whole category list. It works only after onPostExecute has assigned
     * categoryThemeAdapter.
     */
    void refreshCategoryAdapter() {
        categoryThemeAdapter.notifyDataSetChanged();
    }

}
