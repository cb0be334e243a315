/*
 * Shows the result screen after a theme, color, font or own background has been applied. The
 * "screen" extra decides which analytics events fire, whether the success text is shown and
 * whether the shared use counter in Constance is bumped. For an own background, either from extras
 * in onCreate or later through the local broadcast "set_background_action", the background path is
 * written into the shared ObjectTheme and the name into the "MY_PRE" preferences. The receiver is
 * registered in onCreate and unregistered in onDestroy. onRestart sends the user to
 * PermissionActivity if the keyboard is no longer enabled and default.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvora.library.ads.admob.AdmobApi;
import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;

public class SuccessActivity extends BaseActivity {
    private ImageView imgSuccess, imgBack, imgHome;
    private FrameLayout frAds;
    private SharedPreferences sharedPreferences;
    private TextView tvPercent, tvSuccess;
    private AppCompatButton btnHome, btnBack;
    /**
     * These start as empty strings, but onCreate and the receiver overwrite them with
     * getStringExtra, which returns null when the extra is absent.
     */
    private String backgroundName = "", backgroundPath = "",
            screen = "";
    /**
     * Set to true once a success state is shown, either from the intent or from a received
     * broadcast.
     */
    private boolean isMyBackground = false, downloadSuccess = false;
    private Toast toast;

    /**
     * Opens InterestActivity when InterestActivity.isStartInterestActivity returns true, otherwise
     * MainActivity, and then finishAffinity closes this activity and those below it in the task.
     * The event is logged only for the four known screen values, and the fallback "screen" value
     * logs nothing.
     */
    private void goHome() {
        startActivity(new Intent(this, InterestActivity.isStartInterestActivity(this) ? InterestActivity.class : MainActivity.class));
        finishAffinity();

        if (screen.equals("theme")) {
            AdmobEvent.logEvent(this, "Theme_success_home_click",new Bundle());
        }
        if (screen.equals("color")) {
            AdmobEvent.logEvent(this, "Colors_success_home_click",new Bundle());
        }
        if (screen.equals("font")) {
            AdmobEvent.logEvent(this, "Fonts_success_home_click",new Bundle());
        }

        if (screen.equals("background")) {
            AdmobEvent.logEvent(this, "Background_add_background_success_home_click",new Bundle());
        }
    }

    /**
     * finish is called directly instead of super.onBackPressed, so the screen closes before the
     * matching back event is logged.
     */
    @Override
    public void onBackPressed() {
        finish();

        if (screen.equals("theme")) {
            AdmobEvent.logEvent(this, "Theme_success_back_click",new Bundle());
        }
        if (screen.equals("color")) {
            AdmobEvent.logEvent(this, "Colors_success_back_click",new Bundle());
        }
        if (screen.equals("font")) {
            AdmobEvent.logEvent(this, "Fonts_success_font_click",new Bundle());
        }

        if (screen.equals("background")) {
            AdmobEvent.logEvent(this, "Background_success_back_click",new Bundle());
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        //        view bind
        imgSuccess = findViewById(R.id.gif_success);
        imgBack = findViewById(R.id.img_back);
        btnBack = findViewById(R.id.btn_back);
        btnHome = findViewById(R.id.btn_home);
        imgHome = findViewById(R.id.img_home);
        frAds = findViewById(R.id.fr_ads);
        tvPercent = findViewById(R.id.tv_percent);
        tvSuccess = findViewById(R.id.tv_success);
        // This is the same "MY_PRE" file that the background name is written to below.
        sharedPreferences = getSharedPreferences("MY_PRE", Activity.MODE_PRIVATE);

        Glide.with(this).asGif().load(R.drawable.success_gif).into(imgSuccess);
        // Registering before the extras are read means a broadcast can arrive at any point while
        // this activity is alive, until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("set_background_action"));
        // A missing extra becomes "screen", so screen is never null for the equals checks that
        // follow. That fallback is the value that logs Background_success_view.
        if (getIntent().getStringExtra("screen") != null) {
            screen = getIntent().getStringExtra("screen");
        } else {
            screen = "screen";
        }

        backgroundName = getIntent().getStringExtra("backgroundName");
        backgroundPath = getIntent().getStringExtra("backgroundPath");
        isMyBackground = getIntent().getBooleanExtra("isMyBackground", false);
        // An own background skips any download and is applied at once. For example, with
        // isMyBackground true and screen "theme", countUseTheme goes up by 2: once here and once
        // in the theme branch below.
        if (isMyBackground) {
            downloadSuccess = true;
            // This is a read-modify-write of the shared theme. It marks the background as enabled
            // and not from assets, points it at backgroundPath, and persists it with saveData.
            ObjectTheme objectTheme = ShareTheme.getmIntance(SuccessActivity.this).getObjectTheme();
            objectTheme.getBackgroundKeyboard().setBackground(true);
            objectTheme.getBackgroundKeyboard().setIsAssets(false);
            objectTheme.getBackgroundKeyboard().setmPath_bg(backgroundPath);
            ShareTheme.getmIntance(SuccessActivity.this).saveData(objectTheme);
            getSharedPreferences("MY_PRE", Activity.MODE_PRIVATE).edit().putString("background", backgroundName).apply();
            // The text is built as "100% " plus the localized R.string.of text plus " 100%".
            tvPercent.setText("100% " + getResources().getString(R.string.of) + " 100%");
            tvSuccess.setText(getResources().getString(R.string.Successful));
            Constance.countUseTheme++;
            Constance.checkRate = true;
        }
        // These three screens were applied before this activity opened, so the success text is
        // shown without touching the theme.
        if (screen.equals("theme") || screen.equals("color") || screen.equals("font")) {
            downloadSuccess = true;
            tvPercent.setText("100% " + getResources().getString(R.string.of) + " 100%");
            tvSuccess.setText(getResources().getString(R.string.Successful));
        }

        if (screen.equals("theme")) {
            Constance.countUseTheme++;
            Constance.checkRate = true;
            AdmobEvent.logEvent(this, "Theme_success_view",new Bundle());
        }
        if (screen.equals("color")) {
            Constance.countUseTheme++;
            Constance.checkRate = true;
            AdmobEvent.logEvent(this, "Colors_success_view",new Bundle());
        }
        if (screen.equals("font")) {
            Constance.countUseTheme++;
            Constance.checkRate = true;
            AdmobEvent.logEvent(this, "Fonts_success_view",new Bundle());
        }
        if (screen.equals("screen")) {
            AdmobEvent.logEvent(this, "Background_success_view",new Bundle());
        }
        // Every screen other than "color", including the fallback "screen", resets the stored
        // color selection to -1.
        if (!screen.equals("color")) {
            sharedPreferences.edit().putInt("selectedColorPosition", -1).apply();
        }

        // The image and button versions of back and home share the same handlers, so their events
        // are logged identically.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });

        //        load native ad
        loadNative(this, this, frAds, "native_success", AdmobApi.getInstance().getListIDByName("native_success"),
                R.layout.layout_native_large_language,
                R.layout.ads_shimmer_native_language,
                R.layout.layout_native_large_language);
    }

    /**
     * The receiver repeats the own-background steps from onCreate for a background chosen after
     * this screen opened. Here downloadSuccess comes from the broadcast, defaulting to false, and
     * each matching broadcast increments countUseTheme again.
     */
    @SuppressLint("SetTextI18n")
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "set_background_action" action is handled, which matches the filter used at
            // registration.
            if (intent.getAction().equals("set_background_action")) {
                backgroundName = intent.getStringExtra("backgroundName");
                backgroundPath = intent.getStringExtra("backgroundPath");
                isMyBackground = intent.getBooleanExtra("isMyBackground", false);
                downloadSuccess = intent.getBooleanExtra("downloadSuccess", false);
                // set new background
                ObjectTheme objectTheme = ShareTheme.getmIntance(SuccessActivity.this).getObjectTheme();
                objectTheme.getBackgroundKeyboard().setBackground(true);
                objectTheme.getBackgroundKeyboard().setIsAssets(false);
                objectTheme.getBackgroundKeyboard().setmPath_bg(backgroundPath);
                ShareTheme.getmIntance(SuccessActivity.this).saveData(objectTheme);
                getSharedPreferences("MY_PRE", Activity.MODE_PRIVATE).edit().putString("background", backgroundName).apply();
                tvPercent.setText("100% " + getResources().getString(R.string.of) + " 100%");
                tvSuccess.setText(getResources().getString(R.string.Successful));
                Constance.countUseTheme++;
                Constance.checkRate = true;
            }
        }
    };

    /**
     * This unregisters the receiver registered in onCreate, so it stops running once the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * onRestart fires when the user returns from another app, such as system keyboard settings. If
     * the check in Constance fails, the whole task is replaced by PermissionActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!Constance.checkIfEnabledAndDefaultKB(this)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            startActivity(intent);
            finishAffinity();
        }
    }
}
