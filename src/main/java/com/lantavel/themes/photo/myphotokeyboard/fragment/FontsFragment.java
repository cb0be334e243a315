/*
 * Shows a grid of keyboard fonts that is filled only after a local broadcast with action "Font"
 * arrives, and takes the user through keyboard permission steps before a choice is applied.
 * onViewCreated registers the receiver, and the receiver schedules showFonts on the main thread
 * 500 ms later. onDestroyView cancels that post and unregisters the receiver. showFonts rebuilds
 * the font list and adapter. A tap either applies the font behind an interstitial, when
 * Constance.checkStoragePermission and Constance.checkIfEnabledAndDefaultKB both return true, or
 * opens a PermissionDialog whose buttons start each step. Applying stores the font name and its
 * position in preferences and opens SuccessActivity.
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
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ListFontAdapters;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.FontModel;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the BaseFragment members permissionDialog, pendingRequestCode, the two request-code
 * values, settingsLauncher and storagePermissionLauncher, which the permission dialog callbacks
 * below use.
 */
public class FontsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Assigned in onCreateView. It is read when showFonts runs, so a load scheduled before the
     * view exists would find it unset.
     */
    private GridView gridFont;
    private List<FontModel> listFont;
    /**
     * Replaced on every showFonts call. The tap callbacks read this field to refresh the grid, so
     * they always refresh the adapter that was set most recently.
     */
    private ListFontAdapters fontAdapter;


    /**
     * This is set on the first broadcast and cleared in onDestroyView. Only one delayed load is
     * scheduled per view, and later broadcasts are dropped.
     */
    boolean loadScheduled = false;
    /**
     * Tied to the main looper, so the delayed showFonts runs on the UI thread where the grid may
     * be touched. onDestroyView clears every callback and message posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The receiver ignores intents with no action. Otherwise the first broadcast while a view
     * exists schedules exactly one load.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                try {
                    if (!loadScheduled) {
                        loadScheduled = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showFonts();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Builds a new list on each call, so repeated showFonts calls do not add duplicate entries.
     * Each entry pairs a display label with a .ttf file name. The order of the 16 entries fixes
     * each font's position, which is logged as Fonts_n and stored as "fpos".
     */
    private void addFontToList() {
        listFont = new ArrayList<>();

        listFont.add(new FontModel("Rubik One", "rubik_one_regular.ttf"));
        listFont.add(new FontModel("Sedgwick", "sedgwick_ave_display_regular.ttf"));
        listFont.add(new FontModel("Sigmar", "sigmar_one_regular.ttf"));
        listFont.add(new FontModel("Roboto", "Roboto-Regular.ttf"));
        listFont.add(new FontModel("Nunito", "nunito_semi_bold.ttf"));
        listFont.add(new FontModel("Abril Fatface", "AbrilFatface-Regular.ttf"));
        listFont.add(new FontModel("Berkshire Swash", "BerkshireSwash-Regular.ttf"));
        listFont.add(new FontModel("Bungee Inline", "BungeeInline-Regular.ttf"));
        listFont.add(new FontModel("Caveat Brush", "CaveatBrush-Regular.ttf"));
        listFont.add(new FontModel("Changa One", "ChangaOne-Italic.ttf"));
        listFont.add(new FontModel("Post No Bills Jaffna", "PostNoBillsJaffna-Regular.ttf"));
        listFont.add(new FontModel("Press Start 2P", "PressStart2P-Regular.ttf"));
        listFont.add(new FontModel("Potta One", "PottaOne-Regular.ttf"));
        listFont.add(new FontModel("Rancho", "Rancho-Regular.ttf"));
        listFont.add(new FontModel("Yatra One", "YatraOne-Regular.ttf"));
        listFont.add(new FontModel("ZCOOL KuaiLe", "ZCOOLKuaiLe-Regular.ttf"));
    }

    /**
     * Puts both strings in the argument Bundle so they survive fragment recreation, and onCreate
     * reads them back.
     */
    public static FontsFragment newInstance(String param1, String param2) {
        FontsFragment fragment = new FontsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. requireContext does not throw here because the fragment is
        // already attached when onCreate is called.
        SystemUtil.setLocale(requireContext());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        AdmobEvent.logEvent(requireActivity(), "Fonts_view", new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fonts, container, false);
        gridFont = view.findViewById(R.id.gridFont);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending delayed showFonts so it cannot run against the destroyed view. Resetting
        // the flag lets the next view schedule its own load.
        handler.removeCallbacksAndMessages(null);
        loadScheduled = false;
        try {
            // Pairs with the registration in onViewCreated, so the receiver is registered only
            // while a view exists. A failure while unregistering is printed and then ignored.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Font");
        // LocalBroadcastManager delivers only broadcasts sent inside this process. Nothing else
        // calls showFonts, so the grid stays empty until such a broadcast arrives.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Must run after onCreateView has set gridFont. Each call replaces listFont and fontAdapter
     * and then sets the new adapter on the grid.
     */
    void showFonts(){
        addFontToList();
        fontAdapter = new ListFontAdapters(requireActivity(), listFont, new ListFontAdapters.IOnClickFont() {
            @Override
            public void onClickFont(String fontName, int position) {

                Bundle bundle = new Bundle();
                // Positions are zero-based. The first font (position 0) is logged as Fonts_1, and
                // the last of the 16 is logged as Fonts_16.
                bundle.putString("Fonts_number", "Fonts_" + (position + 1));
                AdmobEvent.logEvent(requireActivity(), "Fonts_select", bundle);

                // Both checks must pass for the font to be applied directly. If either check
                // fails, the permission dialog opens instead.
                if(Constance.checkStoragePermission(getContext())
                        && Constance.checkIfEnabledAndDefaultKB(getContext())){
                    ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_font", new InterCallback() {
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            Prefrences.setStringPref(requireContext(), "selectedFont", fontName);
                            Prefrences.setPref(requireContext(), "fpos", position);
                            // Rebinds the grid's items after the new name and position have been
                            // written.
                            fontAdapter.notifyDataSetChanged();
                            Intent intent = new Intent(getContext(), SuccessActivity.class);
                            intent.putExtra("screen","font");
                            startActivity(intent);
                        }
                    }, true);
                } else {
                    // The dialog is kept in the inherited permissionDialog field. Its apply button
                    // runs the same store-and-open sequence as the direct path above.
                    permissionDialog = new PermissionDialog(requireActivity(), new PermissionDialog.IOnClickApplyTheme() {
                        @Override
                        public void onClickApplyTheme() {
                            ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_font", new InterCallback() {
                                @Override
                                public void onNextAction() {
                                    super.onNextAction();
                                    Prefrences.setStringPref(requireContext(), "selectedFont", fontName);
                                    Prefrences.setPref(requireContext(), "fpos", position);
                                    fontAdapter.notifyDataSetChanged();
                                    Intent intent = new Intent(getContext(), SuccessActivity.class);
                                    intent.putExtra("screen","font");
                                    startActivity(intent);
                                }
                            }, true);
                            // Logged on every apply tap. It sits outside the callback, so it does
                            // not depend on whether onNextAction runs.
                            AdmobEvent.logEvent(requireActivity(), "Fonts_apply_click", new Bundle());
                        }
                        @Override
                        public void onClickDefaultKeyboards() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number", "permission_3");
                            AdmobEvent.logEvent(requireActivity(), "Fonts_permission_click", bundle);
                            // Records the default-keyboard step in pendingRequestCode before the
                            // system input-method picker is shown.
                            pendingRequestCode = defaultInputRequestCode;
                            if (getContext() == null) return;
                            InputMethodManager imeManager = (InputMethodManager)
                                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imeManager != null) {
                                // Opens the system dialog for choosing the current input method.
                                // If InputMethodManager is unavailable, an error toast is shown
                                // instead.
                                imeManager.showInputMethodPicker();
                            } else {
                                Toast.makeText(getContext().getApplicationContext(),
                                        "Error", Toast.LENGTH_LONG).show();
                            }
                            Constance.checkIfEnabledAndDefaultKB(getContext());

                        }

                        @Override
                        public void onClickManageKeyboards() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number", "permission_2");
                            AdmobEvent.logEvent(requireActivity(), "Fonts_permission_click", bundle);
                            //Enable keyboard
                            pendingRequestCode = manageKeyboardRequestCode;
                            // After pendingRequestCode is set to the manage-keyboard step, this
                            // disables app resume in AppOpenManager for this context's class. Then
                            // the system input-method settings screen is opened through the
                            // inherited settingsLauncher.
                            AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                            settingsLauncher.launch(new Intent(
                                    Settings.ACTION_INPUT_METHOD_SETTINGS));
                        }

                        @Override
                        public void onClickStoragePermission() {
                            Bundle bundle = new Bundle();
                            bundle.putString("permission_number", "permission_1");
                            AdmobEvent.logEvent(requireActivity(), "Fonts_permission_click", bundle);
                            // Requests the permissions in Constance.PERMISSION_STORAGE through the
                            // inherited storagePermissionLauncher.
                            storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                        }
                    });
                    permissionDialog.show();
                }
            }
        });
        // Setting a fresh adapter replaces whatever the grid showed before.
        gridFont.setAdapter(fontAdapter);
    }
}
