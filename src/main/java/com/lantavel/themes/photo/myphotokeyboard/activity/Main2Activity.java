/*
 * Guides the user through enabling this app's keyboard in system settings and then choosing it as
 * the default input method, and shows one of three steps: enable, switch or finish.
 * checkIfEnabledAndDefaultKB recomputes two static flags from InputMethodManager and the secure
 * "default_input_method" setting, then redraws the step. It runs on create, on every resume, after
 * the switch button and after the input method picker closes. Storage permission is requested on
 * create, and a denial brings up a non-cancelable dialog that opens the app's settings page. The
 * finish step shows an interstitial, then moves to InterestActivity or MainActivity.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.ads.callback.InterCallback;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class Main2Activity extends BaseActivity {
    /**
     * Assigned in onCreate, so it holds the most recently created instance.
     */
    public static Activity activity;
    /**
     * Set to true just before the system input method settings open, and reset to false in
     * onResume.
     */
    public static boolean EnableKeyboardRequest;
    /**
     * Static, so it is shared by every instance. It is rewritten only by initializeVariables and
     * checkIfEnabledAndDefaultKB.
     */
    public static boolean isDefaultKB;
    public static boolean isEnabledKB;
    private AlertDialog alertDialog;
    TextView enableButton, switchButton, finishButton;
    ImageView numberImage, popupImage, tutorialButton;
    ImageLoader imageLoader;
    RelativeLayout mainBackground;
    TextView actionText, descriptionText, titleText;
    /**
     * True during the two-second window after a first back press. A second press in that window
     * exits.
     */
    boolean backPressedOnce = false;
    /**
     * elapsedRealtime of the last accepted finish click, used for a one-second debounce.
     */
    private long mLastClickTime = 0;

    private boolean checkAdsResume = false;
    /**
     * Tracks the input method picker: 0 idle, 1 picker just requested, 2 window focus lost to the
     * picker.
     */
    private int mState;


    private void designViews() {
        getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Chooses among three exclusive steps. Not enabled shows the enable step, enabled but not
     * default shows the switch step, and enabled and default shows the finish step. The early
     * returns stop the later branches from overwriting the views.
     */
    @SuppressLint({"WrongConstant"})
    private void enableOrDisableOptions() {
        if (isEnabledKB) {
            enableButton.setVisibility(View.GONE);
            if (isDefaultKB) {
                switchButton.setVisibility(View.GONE);
                finishButton.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.all_set));
                descriptionText.setText(getString(R.string.Set_your_Keyboard_Themes));
                actionText.setText(getString(R.string.SET));
                numberImage.setImageResource(R.drawable.number_finish);
                return;
            }
            switchButton.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.all_set));
            descriptionText.setText(getString(R.string.Select_Your_Default_Input_Method));
            actionText.setText(getString(R.string.SWITCH));
            numberImage.setImageResource(R.drawable.number_switch);
            finishButton.setVisibility(View.GONE);
            return;
        }
        enableButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.settings));
        descriptionText.setText(getString(R.string.Select_language_input_Settings));
        actionText.setText(getString(R.string.ENABLE));
        numberImage.setImageResource(R.drawable.number);
        switchButton.setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);
    }


    /**
     * Any exception during init is ignored, so the screen still opens if the image loader fails to
     * set up.
     */
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        } catch (Exception e) {
        }
    }

    private void initializeVariables() {
        isEnabledKB = false;
        isDefaultKB = false;
    }

    /**
     * Marks the keyboard as enabled if any enabled input method belongs to this package. It marks
     * it as default only when the entry whose id equals the system default id is ours. Example: if
     * another keyboard is the default and ours is enabled, the result is isEnabledKB true and
     * isDefaultKB false, which gives the switch step.
     */
    public void checkIfEnabledAndDefaultKB() {
        List<InputMethodInfo> appsList = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
        // Reset before the loop so that a keyboard the user has since disabled does not keep a
        // stale true.
        isEnabledKB = false;
        isDefaultKB = false;
        int appNum = appsList.size();
        for (int i = 0; i < appNum; i++) {
            InputMethodInfo im = appsList.get(i);
            if (im.getPackageName().equals(getPackageName())) {
                isEnabledKB = true;
            }
            // The secure setting is read again on each pass, so a change made while the user was
            // away is picked up.
            if (im.getId().equals(Settings.Secure.getString(getContentResolver(), "default_input_method"))) {
                if (im.getPackageName().equals(getPackageName())) {
                    isDefaultKB = true;
                } else {
                    isDefaultKB = false;
                }
            }
        }
        enableOrDisableOptions();
    }

    /**
     * Runs only while "isFirstTime" is unset or true. It writes a default drawable background
     * theme through ShareTheme, then stores false so later launches keep the user's own theme.
     */
    public void initializeKeyboard() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getBoolean("isFirstTime", true)) {
            ObjectTheme mTheme = ShareTheme.getmIntance(this).getObjectTheme();
            mTheme.getBackgroundKeyboard().setmStyleKeyboard("theme_1");
            mTheme.getBackgroundKeyboard().setBackground(false);
            mTheme.getBackgroundKeyboard().setIsAssets(false);
            mTheme.getBackgroundKeyboard().setIsDrawable(true);
            mTheme.getBackgroundKeyboard().setmPath_bg("style_demo/basic_theme/style_bg125.png");
            ShareTheme.getmIntance(this).saveData(mTheme);
            editor.putBoolean("isFirstTime", false);
            editor.apply();
        }
    }

    /**
     * The first press shows a toast and starts a two-second window. A second press inside it
     * finishes MainActivity's static instance, if one is set, and then this screen.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            if (MainActivity.activity != null) {
                MainActivity.activity.finish();
            }
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms, so a press after that counts as a new first press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Locale and status bar styling are applied before super.onCreate and before the layout is
        // inflated.
        SystemUtil.setLocale(this);
        Constance.statusBarColor(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        SharedPreferences preferences = getSharedPreferences("MY_PRE", MODE_PRIVATE);
        preferences.edit().putBoolean("openTutorial",true).apply();
        activity = this;
        // The dialog is built once here and shown only from onRequestPermissionsResult when a
        // permission was denied.
        alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
        alertDialog.setTitle(getString(R.string.Grant_Permission));
        alertDialog.setCancelable(false);

        alertDialog.setMessage(getString(R.string.Please_grant_all_permissions));

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Go_to_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stops the app-open ad on resume for this activity class before the user leaves
                // for the system settings screen.
                checkAdsResume = true;
                AppOpenManager.getInstance().disableAppResumeWithActivity(getClass());
                alertDialog.dismiss();
                // requestPermissions needs API 23 or higher. Its code 1112 is handled the same way
                // as 1111.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(Constance.PERMISSION_STORAGE, 1112);
                }
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // Requests storage permission at launch only if it is not already granted.
        if (!Constance.checkStoragePermission(this))
            ActivityCompat.requestPermissions(this, Constance.PERMISSION_STORAGE, 1111);
        initializeKeyboard();
        initializeVariables();
        mState = 0;
        numberImage = findViewById(R.id.img_number);
        popupImage = findViewById(R.id.img_popup);
        enableButton = findViewById(R.id.btn_enable);
        switchButton = findViewById(R.id.btn_switch);
        finishButton = findViewById(R.id.btn_finish);
        tutorialButton = findViewById(R.id.btn_tutorial);
        mainBackground = findViewById(R.id.mainbg);

        titleText = findViewById(R.id.tv_content1);
        descriptionText = findViewById(R.id.tv_content3);
        actionText = findViewById(R.id.tv_button);


        // Must run after the findViewById calls above, because enableOrDisableOptions writes to
        // those views.
        checkIfEnabledAndDefaultKB();
        enableButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EnableKeyboardRequest = true;
                // Opens the system input method settings. onResume then rechecks the state when
                // the user returns.
                startActivity(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
                checkAdsResume = true;
                AppOpenManager.getInstance().disableAppResumeWithActivity(getClass());
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The picker opens over this activity and the user's choice arrives later. mState
                // = 1 lets onWindowFocusChanged recheck once the picker closes, because the
                // immediate check below runs before any choice is made.
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                    mState = 1;
                } else {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
                checkIfEnabledAndDefaultKB();
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clicks that come less than 1000 ms after the last accepted one are ignored, so
                // the interstitial and the navigation run only once.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showInter(Main2Activity.this, "inter_all", new InterCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        // Routes to InterestActivity while its check passes, otherwise to
                        // MainActivity.
                        startActivity(new Intent(Main2Activity.this, InterestActivity.isStartInterestActivity(Main2Activity.this) ? InterestActivity.class : MainActivity.class));
                        finish();
                    }
                }, false);

            }
        });
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The remote config key "test_intro" chooses which help screen opens. This
                // activity finishes in both cases.
                if (RemoteConfigHelper.getInstance().get_config(Main2Activity.this, "test_intro"))
                    startActivity(new Intent(Main2Activity.this, HelpV151Activity.class));
                else
                    startActivity(new Intent(Main2Activity.this, HelpActivity.class));
                finish();
            }
        });
        initImageLoader();
        designViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes count the denied results. Any denial shows a toast and the settings
        // dialog. An empty grantResults counts zero, so no dialog appears.
        switch (requestCode) {
            case 1111:
            case 1112:
                int countPermissionDeny = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        countPermissionDeny++;
                    }
                }
                if (countPermissionDeny > 0) {
                    Toast.makeText(getBaseContext(), getString(R.string.Permission_is_denied), Toast.LENGTH_SHORT).show();
                    // The listener is set before show() because the positive button only exists
                    // once the dialog is shown. It then recolors the button black.
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            button.setTextColor(getResources().getColor(R.color.black));
                        }
                    });
                    alertDialog.show();
                }

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks whenever the user comes back, for example from the system input method
        // settings.
        checkIfEnabledAndDefaultKB();
        if (EnableKeyboardRequest) {
            EnableKeyboardRequest = false;
        }
    }

    /**
     * After the picker is requested, the first focus change (focus lost to the picker) moves 1 to
     * 2. The next one (focus regained when the picker closes) rechecks the keyboard state and
     * returns to 0.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mState == 1) {
            mState = 2;
        } else if (mState == 2) {
            checkIfEnabledAndDefaultKB();
            mState = 0;
        }
    }
}
