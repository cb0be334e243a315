package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.splash_ads.AsyncSplash;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.language.LanguageActivity;
import com.lantavel.themes.photo.myphotokeyboard.util.Constants;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

/**
 * Launcher. AsyncSplash runs the splash steps (consent, ad ids, remote config, billing, banner,
 * splash ad) and then hands on here: the language screen on a first run, else home with the
 * welcome-back screen in front of it.
 */
public class SplashActivity extends AppCompatActivity {

    private void startNextAct() {
        // LanguageActivity stores "languageActivity" in "MY_PRE" once a language is chosen.
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("languageActivity", false)) {
            startActivities(new Intent[]{new Intent(this, MainActivity.class), new Intent(this, WelcomeBackActivity.class)});
        } else {
            startActivity(new Intent(this, LanguageActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FrameLayout frAdsBannerSplash = findViewById(R.id.fr_ads_banner_splash);
        new AsyncSplash(this, this, frAdsBannerSplash, Constants.RemoteKeys.banner_splash, new InterCallback() {
            @Override
            public void onNextAction() {
                super.onNextAction();
                startNextAct();
            }
        }).handleAsync();
    }
}
