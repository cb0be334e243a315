/*
 * Shows a grid of solid keyboard background colours, plus a second grid of asset styles and
 * backgrounds, and applies the user's pick to the saved keyboard theme. Nothing is loaded when the
 * view is built: onViewCreated registers a local broadcast receiver, and the first INIT_COLOR
 * action schedules loadContent 500 ms later. loadContent builds the lists, adapters and grid
 * listeners. A colour tap either runs the interstitial flow and then writes the choice to
 * SharedPreferences and ShareTheme before opening SuccessActivity, or, when the storage or
 * keyboard checks fail, shows a PermissionDialog first. onDestroyView cancels the pending load and
 * unregisters the receiver, and itemClickLocked keeps repeated grid taps from starting the flow
 * twice.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.inter_ads.InterManager;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.AdapterGridView;
import com.lantavel.themes.photo.myphotokeyboard.adapter.BackgroundFromAssetsAdapter;
import com.lantavel.themes.photo.myphotokeyboard.adapter.ColorAdapter;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.item.ItemTheme;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.MethodUltilts;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for gvBackgroundFromAssets, which loadContent attaches. Colour
 * cells in the RecyclerView report taps through ColorAdapter's own listener instead.
 */
public class ColorFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * These keys write the arguments bundle in newInstance, and onCreate reads it back with the
     * same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Holds either "style" or "background". setVisible sets it, and onItemClick uses it to decide
     * which list the tapped position indexes.
     */
    private String selected = "style";
    private EditText edtTest;
    private InputMethodManager imm;
    private RecyclerView rcvColor;
    private ColorAdapter colorAdapter;
    private AdapterGridView adapterGridView;
    /**
     * Backs ColorAdapter, AdapterGridView and the span lookup all at once, so an index into it
     * means the same cell in each. When the "native_color" check passes, it also holds placeholder
     * entries with an empty colour code.
     */
    private ArrayList<ItemTheme> arrChooseTheme;
    private GridView gvBackgroundFromAssets;
    private MethodUltilts methodUltilts;
    private BackgroundFromAssetsAdapter backgroundFromAssetsAdapter;
    /**
     * Style thumbnails loaded by the AsyncTask and shown in the asset grid. Its entries are
     * matched by index with listStyleTheme.
     */
    private List<String> listStyle;
    private File mFileTemp;
    /**
     * Background image paths read on the main thread in loadContent; setVisible shows them when
     * the background grid is chosen.
     */
    private List<String> listBackground;
    /**
     * Drawable paths for the styles, looked up at the same position as the tapped listStyle
     * thumbnail.
     */
    private List<String> listStyleTheme;

    private ObjectTheme objectTheme;
    private SharedPreferences sharedPreferences;
    private View viewStyle, viewBg, viewColor;
    ProgressBar progressBar;
    ScrollView scrollView;

    /**
     * Rises by one on each applied colour and wraps from 5 back to 0, so it cycles 0 to 4. A
     * background tap resets it to 0 when it equals 3.
     */
    int themeCounter = 0;


    /**
     * Set by the receiver so that only the first INIT_COLOR per view schedules loadContent.
     */
    boolean initScheduled = false;
    /**
     * Set when RELOAD_NATIVE_COLOR arrives; nothing in this class sets it back to false.
     */
    boolean reloadNativeRequested = false;
    /**
     * Bound to the main looper, so posted work may touch views, and onDestroyView can remove the
     * pending loadContent through this same instance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Receives the three actions registered in onViewCreated; it is registered and unregistered
     * once per view.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SystemUtil.INIT_COLOR)) {
                try {
                    // initScheduled is reset only in onDestroyView, so loadContent is scheduled
                    // once per view and later INIT_COLOR broadcasts are ignored.
                    if(!initScheduled) {
                        initScheduled = true;
                        // loadContent is posted on the main looper because it touches views. It
                        // runs after a 500 ms delay, unless the view goes away first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadContent();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(intent.getAction().equals(SystemUtil.LOAD_NATIVE_COLOR)) {
                // nothing is done for this action here
            }

            // A separate check rather than part of the chain above. The actions are distinct, so
            // only a RELOAD_NATIVE_COLOR intent reaches this line.
            if(intent.getAction().equals(SystemUtil.RELOAD_NATIVE_COLOR)) {
                reloadNativeRequested = true;
            }
        }
    };

    public ColorFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ColorFragment.
     */
    public static ColorFragment newInstance(String param1, String param2) {
        ColorFragment fragment = new ColorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Keeping the values in the arguments bundle rather than in fields lets them survive
        // fragment recreation; onCreate reads them back.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends a local broadcast with action "custom_name" at the end of each accepted grid tap. In
     * the colour branch it is sent before the interstitial callback has run, so it does not mean
     * the colour has been saved yet.
     */
    private void sendMessage() {
        Intent intent = new Intent("custom_name");
        intent.putExtra("message", "This is my message!");

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
    /**
     * Builds the 24 fixed colour entries, marks the saved one, may insert full-width placeholder
     * rows, and wires the 4-column RecyclerView and its click handler. It needs sharedPreferences
     * from onCreate and rcvColor from onCreateView, so it must run after both.
     */
    private void setUpGridViewBackground() {
        arrChooseTheme = new ArrayList<>();

        arrChooseTheme.add(new ItemTheme(R.color.color_light_pink, getResources().getString(R.string.Light_Pink), R.drawable.ic_light_pink, "#FFB3B3"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Ivory, getResources().getString(R.string.Ivory), R.drawable.ic_ivory, "#FEECD7"));
        arrChooseTheme.add(new ItemTheme(R.color.white, getResources().getString(R.string.White_Pink), R.drawable.ic_white_pink, "#ffffff"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Peach, getResources().getString(R.string.Peach), R.drawable.ic_peach, "#FFA298"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Royal_Blue, getResources().getString(R.string.Royal_Blue), R.drawable.ic_royal_blue, "#419AD2"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Blue, getResources().getString(R.string.Blue), R.drawable.ic_blue, "#42A5F6"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Purple, getResources().getString(R.string.Purple), R.drawable.ic_purple, "#98A8F8"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Lavender, getResources().getString(R.string.Lavender), R.drawable.ic_lavender, "#E2D2F7"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Pacific_Blue, getResources().getString(R.string.Pacific_Blue), R.drawable.ic_pacific_blue, "#7C99A9"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Violet, getResources().getString(R.string.Violet), R.drawable.ic_violet, "#9EA1D4"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Blue_Gray, getResources().getString(R.string.Blue_Gray), R.drawable.ic_blue_gray, "#607D8B"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Dark_Blue, getResources().getString(R.string.Dark_Blue), R.drawable.ic_dark_blue, "#273238"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Pink, getResources().getString(R.string.Pink), R.drawable.ic_pink, "#FF7A9C"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Salmon_Pink, getResources().getString(R.string.Salmon_Pink), R.drawable.ic_salmon_pink, "#FD8A8A"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Coral, getResources().getString(R.string.Coral), R.drawable.ic_coral, "#F69E7B"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Vermilion, getResources().getString(R.string.Vermilion), R.drawable.ic_vermilion, "#F6695F"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Light_Green, getResources().getString(R.string.Light_Green), R.drawable.ic_light_green, "#54BAB9"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Teal, getResources().getString(R.string.Teal), R.drawable.ic_teal, "#019293"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Greenland, getResources().getString(R.string.Greenland), R.drawable.ic_greenland, "#659E35"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Pale_Yellow, getResources().getString(R.string.Pale_Yellow), R.drawable.ic_pale_yellow, "#FFDBA4"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Golden1, getResources().getString(R.string.Golden_1), R.drawable.ic_golden1, "#E59910"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Golden2, getResources().getString(R.string.Golden_2), R.drawable.ic_golden2, "#ECBE13"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Copper, getResources().getString(R.string.Copper), R.drawable.ic_copper, "#AA6930"));
        arrChooseTheme.add(new ItemTheme(R.color.color_Orange_pink, getResources().getString(R.string.Orange_pink), R.drawable.ic_orange_pink, "#FAAB78"));

        // The "color" preference holds String.valueOf(getIdTheme()) as written at apply time, so
        // comparing in that same string form preselects the saved colour. If nothing matches, no
        // entry is marked.
        String position = sharedPreferences.getString("color", "");
        for (ItemTheme theme : arrChooseTheme) {
            if (position.equals(String.valueOf(theme.getIdTheme()))) {
                theme.setSelect(true);
            }
        }

        // Trace with 24 colours: inserts at i = 0, 9, 18 and 27 grow the list to 28, and the loop
        // stops once i passes the size. Removing index 0 then leaves placeholders at 8, 17 and 26.
        // The result is three blocks of 8 colours, each two rows of 4, followed by one empty-code
        // row.
        if(Admob.getInstance().checkCondition(requireContext(), "native_color")) {
            for (int i = 0; i <= arrChooseTheme.size(); i++) {
                if (i % 9 == 0) {
                    // The empty colour code is what the span lookup below and the click logging
                    // rely on to tell a placeholder from a colour.
                    arrChooseTheme.add(i, new ItemTheme(0, "", 0, ""));
                }
            }
            arrChooseTheme.remove(0);
        }

        // Built over the same list object, so indices used with it in onItemClick line up with
        // arrChooseTheme, placeholders included.
        adapterGridView = new AdapterGridView(getContext(), R.layout.adapter_theme, arrChooseTheme);
        colorAdapter = new ColorAdapter(requireActivity(),arrChooseTheme,requireActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(),4);
        // Empty-code entries take all 4 spans, so a placeholder fills a whole row; colours take 1
        // span each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(arrChooseTheme.get(position).getColorCode().equals("")) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        rcvColor.setLayoutManager(gridLayoutManager);
        rcvColor.setAdapter(colorAdapter);
        rcvColor.setFocusable(false);
        // The logged number is the entry's index in arrChooseTheme plus one, counting
        // placeholders. With the layout traced above, the first colour after the first placeholder
        // sits at index 9 and logs "color_10".
        colorAdapter.addOnColorClickListener(theme -> {
            Bundle bundle = new Bundle();
            bundle.putString("color_number", "color_" + (arrChooseTheme.indexOf(theme) + 1));
            AdmobEvent.logEvent(requireActivity(), "Colors_select", bundle);

            // Both storage permission and the enabled-and-default keyboard check must pass to go
            // straight to the interstitial; otherwise the permission dialog is shown and the
            // colour is applied only from its apply button.
            if (Constance.checkStoragePermission(getContext()) && Constance.checkIfEnabledAndDefaultKB(getContext())) {
                ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_color", new InterCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();

                        // Steps to apply a colour: mark it in the adapter, save its id under
                        // "color", and clear "background". A solid colour thus replaces any saved
                        // background choice.
                        colorAdapter.setItemSelect(theme);
                        sharedPreferences.edit().putString("color", String.valueOf(theme.getIdTheme())).apply();
                        sharedPreferences.edit().putString("background", "").apply();
                        ShareTheme.getmIntance(requireContext()).putThemeNameConstance("");

                        themeCounter++;
                        if (themeCounter == 5) {
                            themeCounter = 0;
                        }
                        // The theme is reloaded from ShareTheme before editing. Clearing the
                        // background, asset and drawable flags while setting mColor_bg to the hex
                        // code makes the colour the keyboard's background, and saveData persists
                        // it.
                        objectTheme = ShareTheme.getmIntance(getContext()).getObjectTheme();
                        objectTheme.getBackgroundKeyboard().setBackground(false);
                        objectTheme.getBackgroundKeyboard().setIsAssets(false);
                        objectTheme.getBackgroundKeyboard().setIsDrawable(false);
                        objectTheme.getBackgroundKeyboard().setmColor_bg(theme.getColorCode());

                        ShareTheme.getmIntance(getContext()).saveData(objectTheme);

                        // The "screen" extra tells SuccessActivity the result came from the colour
                        // screen.
                        Intent intent = new Intent(getContext(), SuccessActivity.class);
                        intent.putExtra("screen", "color");
                        startActivity(intent);
                    }
                }, true);
            } else {
                // Same apply steps as the direct path, reached only from the dialog's apply
                // button; it additionally logs "Colors_apply_click".
                permissionDialog = new PermissionDialog(requireActivity(), new PermissionDialog.IOnClickApplyTheme() {
                    @Override
                    public void onClickApplyTheme() {
                        AdmobEvent.logEvent(requireActivity(), "Colors_apply_click", new Bundle());
                        ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_color", new InterCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();

                                colorAdapter.setItemSelect(theme);
                                sharedPreferences.edit().putString("color", String.valueOf(theme.getIdTheme())).apply();
                                sharedPreferences.edit().putString("background", "").apply();

                                ShareTheme.getmIntance(requireContext()).putThemeNameConstance("");

                                themeCounter++;
                                if (themeCounter == 5) {
                                    themeCounter = 0;
                                }
                                objectTheme = ShareTheme.getmIntance(getContext()).getObjectTheme();
                                objectTheme.getBackgroundKeyboard().setBackground(false);
                                objectTheme.getBackgroundKeyboard().setIsAssets(false);
                                objectTheme.getBackgroundKeyboard().setIsDrawable(false);
                                objectTheme.getBackgroundKeyboard().setmColor_bg(theme.getColorCode());

                                ShareTheme.getmIntance(getContext()).saveData(objectTheme);

                                Intent intent = new Intent(getContext(), SuccessActivity.class);
                                intent.putExtra("screen", "color");
                                startActivity(intent);
                            }
                        }, true);
                    }

                    @Override
                    public void onClickStoragePermission() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_1");
                        AdmobEvent.logEvent(requireActivity(), "Colors_permission_click", bundle);
                        // storagePermissionLauncher is inherited and launched with the permission
                        // set from Constance.
                        storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                    }

                    @Override
                    public void onClickManageKeyboards() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_2");
                        AdmobEvent.logEvent(requireActivity(), "Colors_permission_click", bundle);
                        // Records which settings flow is pending before leaving the app; the code
                        // is an inherited field.
                        pendingRequestCode = manageKeyboardRequestCode;
                        // App-resume handling is turned off for the host context's class before
                        // the system input-method settings screen opens.
                        AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                        settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                    }

                    @Override
                    public void onClickDefaultKeyboards() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_3");
                        AdmobEvent.logEvent(requireActivity(), "Colors_permission_click", bundle);

                        pendingRequestCode = defaultInputRequestCode;

                        // The picker can be requested after the fragment detaches, so a null
                        // context skips the whole block instead of throwing.
                        if (getContext() != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showInputMethodPicker();
                            } else {
                                Toast.makeText(getContext().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                            }

                            // Re-runs the keyboard check right after the picker is requested, then
                            // the inherited dialog-side check.
                            Constance.checkIfEnabledAndDefaultKB(getContext());
                            checkIfEnabledAndDefaultKBPD();
                        }
                    }
                });
                // The listener is attached after show(). It releases itemClickLocked on any
                // dismissal, including one without applying.
                permissionDialog.show();

                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        itemClickLocked = false;
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so that resources resolved from here on use
        // the chosen language.
        SystemUtil.setLocale(requireContext());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Private preferences file shared with the apply steps; its "color" and "background" keys
        // are read and written in this class.
        sharedPreferences = requireContext().getSharedPreferences("MY_PRE", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_color, container, false);
        // Only looks views up. Lists, adapters and click handlers stay unset until loadContent
        // runs from the INIT_COLOR broadcast.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        viewStyle = view.findViewById(R.id.viewStyle);
        viewBg = view.findViewById(R.id.viewBg);
        viewColor = view.findViewById(R.id.viewColor);
        edtTest = view.findViewById(R.id.edtTest);
        edtTest.requestFocus();

        rcvColor = view.findViewById(R.id.gvColor);

        gvBackgroundFromAssets = view.findViewById(R.id.gvBackgroundFromAssets);
        progressBar = view.findViewById(R.id.progress_bar);
        scrollView = view.findViewById(R.id.test);
        return view;
    }

    /**
     * requireActivity throws if the fragment is no longer attached, so the unregister is wrapped
     * to keep onDestroyView from failing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a loadContent still waiting in its 500 ms delay, so it cannot run against views
        // that no longer exist.
        handler.removeCallbacksAndMessages(null);
        // Resetting the flag lets the next view created for this fragment schedule its own load.
        initScheduled = false;
        try {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the style lists off the main thread, then binds the asset grid in onPostExecute on the
     * main thread. It depends on methodUltilts, which loadContent assigns before calling execute.
     */
    public class getBackgroundFromAssets extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            listStyle = new ArrayList<>();
            listStyleTheme = new ArrayList<>();
            // The two lists are fetched by asset folder name and used in parallel by index, so
            // they are expected to share order and length.
            listStyle = methodUltilts.getAllBackground(getContext(), "style_theme");
            listStyleTheme = methodUltilts.getAllBackground(getContext(), "style_demo");
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                // requireContext throws if the fragment has detached while the task ran; the catch
                // keeps that from crashing. The adapter starts with listStyle because setVisible
                // starts the grid on styles.
                backgroundFromAssetsAdapter = new BackgroundFromAssetsAdapter(listStyle, requireContext(), 20);
                gvBackgroundFromAssets.setAdapter(backgroundFromAssetsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * This is set on a grid tap and cleared on dialog dismiss, in onResume and at the end of a
     * style or background grid tap, so repeated taps cannot stack interstitials or dialogs.
     */
    boolean itemClickLocked = false;
    /**
     * Handles taps on gvBackgroundFromAssets. Which branch runs depends on which grid setVisible
     * made visible, and, for the asset grid, on selected.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Returns at once while a previous tap's flow is still open. In that case sendMessage is
        // not sent either.
        if(itemClickLocked)
            return;
        itemClickLocked = true;
        // In this branch pos indexes arrChooseTheme, so a position that lands on a placeholder row
        // would apply that row's empty colour code.
        if (rcvColor.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("color_number", "color_" + (pos + 1));
            AdmobEvent.logEvent(requireActivity(), "Colors_select", bundle);

            if (Constance.checkStoragePermission(getContext()) && Constance.checkIfEnabledAndDefaultKB(getContext())) {
                ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_color", new InterCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();

                        // Same apply steps as the RecyclerView path, but the selection mark goes
                        // through adapterGridView.
                        adapterGridView.setItemSelect(arrChooseTheme.get(pos));
                        sharedPreferences.edit().putString("color", String.valueOf(arrChooseTheme.get(pos).getIdTheme())).apply();
                        sharedPreferences.edit().putString("background", "").apply();
                        ShareTheme.getmIntance(requireContext()).putThemeNameConstance("");

                        themeCounter++;
                        if (themeCounter == 5) {
                            themeCounter = 0;
                        }
                        objectTheme = ShareTheme.getmIntance(getContext()).getObjectTheme();
                        objectTheme.getBackgroundKeyboard().setBackground(false);
                        objectTheme.getBackgroundKeyboard().setIsAssets(false);
                        objectTheme.getBackgroundKeyboard().setIsDrawable(false);
                        objectTheme.getBackgroundKeyboard().setmColor_bg(arrChooseTheme.get(pos).getColorCode());

                        ShareTheme.getmIntance(getContext()).saveData(objectTheme);

                        Intent intent = new Intent(getContext(), SuccessActivity.class);
                        intent.putExtra("screen", "color");
                        startActivity(intent);
                    }
                }, true);
            } else {
                // The permission dialog path mirrors the RecyclerView one. Its lock is released
                // only by dismissal or by onResume.
                permissionDialog = new PermissionDialog(requireActivity(), new PermissionDialog.IOnClickApplyTheme() {
                    @Override
                    public void onClickApplyTheme() {
                        AdmobEvent.logEvent(requireActivity(), "Colors_apply_click", new Bundle());
                        ((BaseActivity) requireActivity()).showInter(requireActivity(), "inter_color", new InterCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();

                                adapterGridView.setItemSelect(arrChooseTheme.get(pos));
                                sharedPreferences.edit().putString("color", String.valueOf(arrChooseTheme.get(pos).getIdTheme())).apply();
                                sharedPreferences.edit().putString("background", "").apply();

                                ShareTheme.getmIntance(requireContext()).putThemeNameConstance("");

                                themeCounter++;
                                if (themeCounter == 5) {
                                    themeCounter = 0;
                                }
                                objectTheme = ShareTheme.getmIntance(getContext()).getObjectTheme();
                                objectTheme.getBackgroundKeyboard().setBackground(false);
                                objectTheme.getBackgroundKeyboard().setIsAssets(false);
                                objectTheme.getBackgroundKeyboard().setIsDrawable(false);
                                objectTheme.getBackgroundKeyboard().setmColor_bg(arrChooseTheme.get(pos).getColorCode());

                                ShareTheme.getmIntance(getContext()).saveData(objectTheme);

                                Intent intent = new Intent(getContext(), SuccessActivity.class);
                                intent.putExtra("screen", "color");
                                startActivity(intent);
                            }
                        }, true);
                    }

                    @Override
                    public void onClickStoragePermission() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_1");
                        AdmobEvent.logEvent(requireActivity(), "Colors_permission_click", bundle);
                        storagePermissionLauncher.launch(Constance.PERMISSION_STORAGE);
                    }

                    @Override
                    public void onClickManageKeyboards() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_2");
                        AdmobEvent.logEvent(requireActivity(), "Colors_permission_click", bundle);
                        pendingRequestCode = manageKeyboardRequestCode;
                        AppOpenManager.getInstance().disableAppResumeWithActivity(requireContext().getClass());
                        settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                    }

                    @Override
                    public void onClickDefaultKeyboards() {
                        Bundle bundle = new Bundle();
                        bundle.putString("permission_number", "permission_3");
                        AdmobEvent.logEvent(requireActivity(), "Colors_permission_click", bundle);

                        pendingRequestCode = defaultInputRequestCode;

                        if (getContext() != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showInputMethodPicker();
                            } else {
                                Toast.makeText(getContext().getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                            }

                            Constance.checkIfEnabledAndDefaultKB(getContext());
                            checkIfEnabledAndDefaultKBPD();
                        }
                    }
                });
                permissionDialog.show();

                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        itemClickLocked = false;
                    }
                });
            }
        } else {
            if (selected.equalsIgnoreCase("background")) {

                // Only the value 3 is reset here; other counter values are left as they are.
                if (themeCounter == 3)
                    themeCounter = 0;

                // A background pick sets the asset flag with the image path from listBackground at
                // the tapped position, then marks that cell in the grid adapter.
                objectTheme = ShareTheme.getmIntance(getContext()).getObjectTheme();
                objectTheme.getBackgroundKeyboard().setIsAssets(true);
                objectTheme.getBackgroundKeyboard().setBackground(false);
                objectTheme.getBackgroundKeyboard().setIsDrawable(false);
                objectTheme.getBackgroundKeyboard().setmPath_bg(listBackground.get(pos));
                ShareTheme.getmIntance(getContext()).saveData(objectTheme);
                backgroundFromAssetsAdapter.setPositionSelected(pos);
            } else {
                objectTheme = ShareTheme.getmIntance(getContext()).getObjectTheme();

                // Positions 0 to 6 map to style names "theme_1" to "theme_7"; for example, pos 2
                // gives "theme_3". A higher position keeps the previous style name but still takes
                // its path from listStyleTheme.
                if (pos == 0) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_1");
                } else if (pos == 1) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_2");
                } else if (pos == 2) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_3");
                } else if (pos == 3) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_4");
                } else if (pos == 4) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_5");
                } else if (pos == 5) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_6");
                } else if (pos == 6) {
                    objectTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_7");
                }
                objectTheme.getBackgroundKeyboard().setBackground(false);
                objectTheme.getBackgroundKeyboard().setIsAssets(false);
                // Styles set the drawable flag instead of the asset flag, which is how a style
                // pick is told apart from a background pick in the saved theme.
                objectTheme.getBackgroundKeyboard().setIsDrawable(true);
                objectTheme.getBackgroundKeyboard().setmPath_bg(listStyleTheme.get(pos));

                ShareTheme.getmIntance(getContext()).saveData(objectTheme);
                backgroundFromAssetsAdapter.setPositionSelected(pos);
            }
            // These grids open no other screen, so the lock is released here.
            itemClickLocked = false;
        }
        sendMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from SuccessActivity, settings or an interstitial releases the lock, since the
        // colour paths never clear it themselves.
        itemClickLocked = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts loading the "inter_color" interstitial as soon as the view exists, so it can be
        // ready before the first tap.
        InterManager.loadInterAds(requireActivity(), "inter_color");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SystemUtil.INIT_COLOR);
        intentFilter.addAction(SystemUtil.RELOAD_NATIVE_COLOR);
        intentFilter.addAction(SystemUtil.LOAD_NATIVE_COLOR);
        // Registered per view on the activity's local manager; onDestroyView unregisters it from
        // the same manager.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Called once per view from the delayed broadcast handler, after the views exist.
     */
    void loadContent() {
        methodUltilts = new MethodUltilts(getContext());
        new getBackgroundFromAssets().execute();
        gvBackgroundFromAssets.setOnItemClickListener(ColorFragment.this);
        setUpGridViewBackground();
        // Loaded synchronously on the main thread, unlike the style lists, so it is ready before
        // setVisible can show it.
        listBackground = new ArrayList<>();
        listBackground = methodUltilts.getAllBackground(getContext(), "bg_theme");

        // Passing createAdapter 1 skips updateDataChanges, because backgroundFromAssetsAdapter is
        // still null until the AsyncTask finishes. This call only sets selected to "style".
        setVisible(View.VISIBLE, View.GONE, View.GONE, 1);

        // Only builds a File object for the public Downloads folder; nothing is created on disk
        // here.
        mFileTemp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "temp_photo.jpg");

        // Switches to the colour grid as the visible one; selected keeps the "style" value set
        // just before.
        setVisible(View.GONE, View.GONE, View.VISIBLE, 0);
        progressBar.setVisibility(View.GONE);
    }


    @SuppressLint("WrongConstant")
    public void setVisible(int isStyle, int isBg, int isColor, int createAdapter) {
        viewStyle.setVisibility(isStyle);
        viewBg.setVisibility(isBg);
        viewColor.setVisibility(isColor);

        // Exactly one of rcvColor and the asset grid is visible afterwards. This decides which
        // branch onItemClick takes.
        if (isColor == View.VISIBLE) {
            rcvColor.setVisibility(View.VISIBLE);
            gvBackgroundFromAssets.setVisibility(View.GONE);
        } else {
            rcvColor.setVisibility(View.GONE);
            gvBackgroundFromAssets.setVisibility(View.VISIBLE);
            if (isStyle == View.VISIBLE) {
                selected = "style";
                if (createAdapter == 0) {
                    backgroundFromAssetsAdapter.updateDataChanges(listStyle);
                }
            } else {
                // The background branch always refreshes the adapter and does not read
                // createAdapter, so it needs the adapter to be ready.
                selected = "background";
                backgroundFromAssetsAdapter.updateDataChanges(listBackground);
            }
        }
    }
}
