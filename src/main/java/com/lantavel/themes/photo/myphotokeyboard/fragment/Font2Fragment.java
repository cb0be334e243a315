/*
 * Shows a two-column grid of fonts and applies the tapped font after the needed permission and
 * keyboard checks. The grid is not built in onCreateView: the receiver registered in onViewCreated
 * waits for an INIT_FONT local broadcast, then calls setupFontList 500 ms later. In setupFontList
 * a tap logs an event; if storage permission is missing or the keyboard is not enabled and
 * default, it opens a PermissionDialog, otherwise it shows an interstitial. After the
 * interstitial, the font name and position are saved and SuccessActivity is launched. The native
 * ad in the adapter is loaded on setup, on two other broadcasts and when SuccessActivity returns.
 * onDestroyView cancels a pending setup, clears the guard and unregisters the receiver.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.callback.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.FontAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ListFontAdapters;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.FontModel;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class Font2Fragment extends BaseFragment {

    /**
     * Rebuilt by addFontToList on every setupFontList call and handed to FontAdapter; its
     * positions are the ones stored under "fpos".
     */
    private List<FontModel> listFont;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView rcvFont;
    private ListFontAdapters listFontAdapter;
    /**
     * Created in setupFontList; null until the INIT_FONT broadcast has been handled.
     */
    GridLayoutManager gridLayoutManager;

    FontAdapter fontAdapter;
    ProgressBar progressBar;

    public Font2Fragment() {
        // Required empty public constructor
    }

    /**
     * 22 entries, each a display name, a font file name and a flag. Several families appear twice,
     * once with false and once with true, so each pair takes two grid positions.
     */
    private void addFontToList() {
        listFont = new ArrayList<>();
        listFont.add(new FontModel("Rubik One", "rubik_one_regular.ttf", false));
        listFont.add(new FontModel("Rubik One", "rubik_one_regular.ttf", true));
        listFont.add(new FontModel("Sedgwick", "sedgwick_ave_display_regular.ttf", false));
        listFont.add(new FontModel("Sigmar", "sigmar_one_regular.ttf", false));
        listFont.add(new FontModel("Roboto", "Roboto-Regular.ttf", false));
        listFont.add(new FontModel("Roboto", "Roboto-Regular.ttf", true));
        listFont.add(new FontModel("Nunito", "nunito_semi_bold.ttf", false));
        listFont.add(new FontModel("Abril Fatface", "AbrilFatface-Regular.ttf", false));
        listFont.add(new FontModel("Berkshire Swash", "BerkshireSwash-Regular.ttf", false));
        listFont.add(new FontModel("Berkshire Swash", "BerkshireSwash-Regular.ttf", true));
        listFont.add(new FontModel("Bungee Inline", "BungeeInline-Regular.ttf", false));
        listFont.add(new FontModel("Caveat Brush", "CaveatBrush-Regular.ttf", false));
        listFont.add(new FontModel("Changa One", "ChangaOne-Italic.ttf", false));
        listFont.add(new FontModel("Changa One", "ChangaOne-Italic.ttf", true));
        listFont.add(new FontModel("Post No Bills Jaffna", "PostNoBillsJaffna-Regular.ttf", false));
        listFont.add(new FontModel("Press Start 2P", "PressStart2P-Regular.ttf", false));
        listFont.add(new FontModel("Potta One", "PottaOne-Regular.ttf", false));
        listFont.add(new FontModel("Potta One", "PottaOne-Regular.ttf", true));
        listFont.add(new FontModel("Rancho", "Rancho-Regular.ttf", false));
        listFont.add(new FontModel("Yatra One", "YatraOne-Regular.ttf", false));
        listFont.add(new FontModel("ZCOOL KuaiLe", "ZCOOLKuaiLe-Regular.ttf", false));
        listFont.add(new FontModel("ZCOOL KuaiLe", "ZCOOLKuaiLe-Regular.ttf", true));
    }

    /**
     * Registered in a field initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires; any result from SuccessActivity triggers
     * onSuccessResult.
     */
    ActivityResultLauncher<Intent> successLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSuccessResult);

    /**
     * Either shows a native ad in the adapter or tells the adapter loading failed; every path ends
     * in one of the two once the adapter exists.
     */
    private void loadNativeList() {
        // Does nothing before setupFontList has made the adapter, so RELOAD_NATIVE_FONT or
        // LOAD_NATIVE_FONT broadcasts that arrive before INIT_FONT are ignored.
        if (getContext() == null || fontAdapter == null) return;
        // When the ad library's condition for "native_font" fails, the adapter gets the failure
        // state at once and no request is made.
        if (!Admob.getInstance().checkCondition(requireContext(),"native_font")) {
            fontAdapter.loadFailNativeAd();
            return;
        }
        // The adapter shows its loading state until one of the two callbacks below replaces it.
        fontAdapter.showLoading();
        Admob.getInstance().loadNativeAds(requireActivity(), AdmobApi.getInstance().getListIDByName("native_font"), new NativeCallback() {
            @Override
            public void onAdFailedToLoad() {
                super.onAdFailedToLoad();
                fontAdapter.loadFailNativeAd();
            }

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                super.onNativeAdLoaded(nativeAd);
                fontAdapter.showNativeAd(nativeAd);
            }
        }, "native_font");
    }

    /**
     * Packs both strings into the arguments Bundle; onCreate copies them into mParam1 and mParam2.
     */
    public static Font2Fragment newInstance(String param1, String param2) {
        Font2Fragment fragment = new Font2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not yet attached; the locale is applied before
        // the fragment's own creation runs.
        SystemUtil.setLocale(requireContext());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_font_2, container, false);
        rcvFont = view.findViewById(R.id.rcvFont);
        progressBar = view.findViewById(R.id.progress_bar);

        return view;
    }

    /**
     * Set once the first INIT_FONT broadcast schedules the build, so repeated broadcasts never
     * build the list twice for one view. onDestroyView clears it for the next view.
     */
    boolean fontInitScheduled = false;
    /**
     * Bound to the main looper so the delayed setupFontList touches views on the UI thread;
     * onDestroyView removes anything still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builds the list, the click handler, the layout and the adapter, then starts the native ad
     * load and hides the progress bar; it depends on rcvFont and progressBar from onCreateView and
     * on a live view lifecycle.
     */
    void setupFontList() {
        addFontToList();
        ListFontAdapters.IOnClickFont onClickFont = (fontName, position) -> {
            Bundle bundle = new Bundle();
            // Positions are 0-based, so the first grid item is logged as "Fonts_1" and the 22nd as
            // "Fonts_22".
            bundle.putString("Fonts_number", "Fonts_" + (position + 1));
            AdmobEvent.logEvent(requireActivity(), "Fonts_select", bundle);
            // Either failed check opens the dialog; the font is applied straight away only when
            // both pass.
            if (!Constance.checkStoragePermission(getContext()) || !Constance.checkIfEnabledAndDefaultKB(getContext())) {
                permissionDialog = new PermissionDialog(requireActivity(), new PermissionDialog.IOnClickApplyTheme() {
                    @Override
                    public void onClickStoragePermission() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_1");
                        AdmobEvent.logEvent(requireActivity(), "Fonts_permission_click", bundle);
                        // Requests the permissions in Constance.PERMISSION_STORAGE through the
                        // launcher; the dialog does not apply the font itself.
                        storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                    }

                    @Override
                    public void onClickApplyTheme() {
                        ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_font", new InterCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                // Same save-and-launch sequence as the branch without the dialog:
                                // the font name and grid position are stored before
                                // SuccessActivity starts.
                                Prefrences.setStringPref(requireContext(), "selectedFont", fontName);
                                Prefrences.setPref(requireContext(), "fpos", position);
                                Intent intent = new Intent(getContext(), SuccessActivity.class);
                                intent.putExtra("screen", "font");
                                successLauncher.launch(intent);
                                // Puts the adapter into its loading state; the ad load started
                                // from onSuccessResult then replaces it when SuccessActivity
                                // returns.
                                showAdapterLoading();
                            }
                        }, true);
                        AdmobEvent.logEvent(requireActivity(), "Fonts_apply_click", new Bundle());
                    }

                    @Override
                    public void onClickManageKeyboards() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_2");
                        AdmobEvent.logEvent(requireActivity(), "Fonts_permission_click", bundle);
                        // manageKeyboardRequestCode marks the trip to input method settings, and
                        // defaultInputRequestCode below marks the keyboard picker.
                        pendingRequestCode = manageKeyboardRequestCode;
                        AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                        settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                    }

                    @Override
                    public void onClickDefaultKeyboards() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_3");
                        AdmobEvent.logEvent(requireActivity(), "Fonts_permission_click", bundle);
                        // Records which settings trip is pending before the keyboard picker opens.
                        pendingRequestCode = defaultInputRequestCode;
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
                });
                permissionDialog.show();
            } else {
                ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_font", new InterCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        Prefrences.setStringPref(requireContext(), "selectedFont", fontName);
                        Prefrences.setPref(requireContext(), "fpos", position);
                        Intent intent = new Intent(getContext(), SuccessActivity.class);
                        intent.putExtra("screen", "font");
                        successLauncher.launch(intent);
                        showAdapterLoading();
                    }
                }, true);
            }
        };
        // Two columns, vertical scrolling.
        gridLayoutManager = new GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false);
        // getViewLifecycleOwner throws if no view exists, so setupFontList must only run while the
        // view is alive; onDestroyView cancels the delayed call for that reason.
        fontAdapter = new FontAdapter(requireActivity(), listFont, onClickFont, getViewLifecycleOwner());
        // The item view cache equals the font count (22), so up to every item's view can be kept
        // off screen instead of rebound.
        rcvFont.setHasFixedSize(true);
        rcvFont.setItemViewCacheSize(listFont.size());
        rcvFont.setLayoutManager(gridLayoutManager);
        rcvFont.setAdapter(fontAdapter);
        // Runs after fontAdapter is assigned, so the guard in loadNativeList passes.
        loadNativeList();
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Handles the three actions registered in onViewCreated: INIT_FONT builds the list once per
     * view, and the other two only reload the native ad.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SystemUtil.INIT_FONT)) {
                try {
                    // The first INIT_FONT schedules the build; later ones are ignored until
                    // onDestroyView resets the guard.
                    if (!fontInitScheduled) {
                        fontInitScheduled = true;

                        // The build runs 500 ms after the broadcast, on the main-looper handler.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setupFontList();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals(SystemUtil.RELOAD_NATIVE_FONT)) {
                loadNativeList();
            } else if (intent.getAction().equals(SystemUtil.LOAD_NATIVE_FONT)) {
                loadNativeList();
            }
        }
    };

    /**
     * Null-checked because this can run after a tap even though fontAdapter is only set in
     * setupFontList.
     */
    void showAdapterLoading() {
        if (fontAdapter != null) {
            fontAdapter.showLoading();
        }
    }

    /**
     * The result itself is not read; any return from SuccessActivity reloads the native ad.
     */
    private void onSuccessResult(ActivityResult result) {
        loadNativeList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending setupFontList so it cannot run against a destroyed view; clearing the
        // guard lets the next view build its list again.
        handler.removeCallbacksAndMessages(null);
        fontInitScheduled = false;
        try {
            // Failures are printed, not thrown, so tearing down the view goes on.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collects the three actions the receiver handles; an interstitial for "inter_font" is
        // also preloaded here so it is ready for a later tap.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SystemUtil.INIT_FONT);
        intentFilter.addAction(SystemUtil.RELOAD_NATIVE_FONT);
        ((BaseActivity) requireActivity()).loadInter(requireActivity(), "inter_font");

        intentFilter.addAction(SystemUtil.LOAD_NATIVE_FONT);
        // Registration happens on every new view and is undone in onDestroyView, so one
        // registration is active per view.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }
}
