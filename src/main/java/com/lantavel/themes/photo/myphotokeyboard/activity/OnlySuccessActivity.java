/*
 * Shows a completion screen with a success GIF loaded by Glide, fixed "100% of 100%" text and a
 * native ad placed in frAds. goHome uses the same InterestActivity check as the other screens,
 * then calls finishAffinity so that no earlier screen in this task stays behind it. A static
 * startActivity(Context) helper launches the screen from any Context.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.welvora.library.ads.admob.AdmobApi;
import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;

/**
 * Success screen. Every back control only finishes this activity, and only the home icon and
 * the home button move on to the next screen.
 */
public class OnlySuccessActivity extends BaseActivity {
    private FrameLayout frAds;

    /**
     * finishAffinity closes this activity and those below it with the same affinity, so back from
     * the next screen will not return here.
     */
    private void goHome() {
        startActivity(new Intent(this, InterestActivity.isStartInterestActivity(this)? InterestActivity.class : MainActivity.class));
        finishAffinity();
    }

    /**
     * Uses the "native_success" placement. frAds must already be assigned, which is why this runs
     * at the end of onCreate.
     */
    private void loadNative() {
        loadNative(this, this, frAds, "native_success", AdmobApi.getInstance().getListIDByName("native_success"),
                R.layout.layout_native_large_language, R.layout.ads_shimmer_native_language, R.layout.layout_native_large_language );
    }

    /**
     * A static method taking a Context, so it does not override Activity.startActivity. It only
     * launches this screen.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OnlySuccessActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);

        ImageView gif_success = findViewById(R.id.gif_success);
        ImageView img_back = findViewById(R.id.img_back);
        AppCompatButton btn_back = findViewById(R.id.btn_back);
        AppCompatButton btn_home = findViewById(R.id.btn_home);
        ImageView img_home = findViewById(R.id.img_home);
        frAds = findViewById(R.id.fr_ads);
        ((TextView) findViewById(R.id.tv_percent)).setText("100% " + getResources().getString(R.string.of) + " 100%");
        ((TextView) findViewById(R.id.tv_success)).setText(getResources().getString(R.string.Successful));

        Glide.with(this)
                .asGif()
                .load(R.drawable.success_gif)
                .into(gif_success);



        img_back.setOnClickListener(v-> onBackPressed());


        btn_back.setOnClickListener(view -> onBackPressed());


        btn_home.setOnClickListener(v-> goHome());

        img_home.setOnClickListener(v-> goHome());

        loadNative();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
