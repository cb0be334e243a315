/*
 * Lets the user try the keyboard. On open it loads a native ad, forces the soft keyboard up and
 * preloads the "inter_confirm" interstitial. Confirm shows that interstitial, and only its
 * onNextAction callback marks the keyboard as set and opens SuccessActivity with this screen's
 * extras. If the activity is destroyed without confirming, onDestroy calls
 * ShareThemeOld.setOldValue.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.inter_ads.InterManager;
import com.welvora.library.ads.native_ads.NativeBuilder;
import com.welvora.library.ads.native_ads.NativeManager;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityTestKeyboardBinding;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareThemeOld;

public class TestKeyboardActivity extends AppCompatActivity {
    ActivityTestKeyboardBinding binding;

    /**
     * keyboardSet stays false until confirmSetKeyboard runs, and onDestroy reads it to decide
     * whether to call setOldValue.
     */
    boolean keyboardSet = false;

    private NativeManager nativeManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestKeyboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadNative();
        showKeyboard();

        // The interstitial is loaded under the same name, "inter_confirm", that the confirm button
        // shows later.
        InterManager.loadInterAds(this , "inter_confirm");

        binding.buttonConfirm.setOnClickListener(v -> {
            // The button is disabled for 1000 ms, so quick repeated taps cannot start several ad
            // or success flows.
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 1000);

            InterManager.showInterAds(this, "inter_confirm", new InterCallback() {
                @Override
                public void onNextAction() {
                    super.onNextAction();
                    confirmSetKeyboard();
                }
            }, true);

        });


        binding.imgBack.setOnClickListener(view -> onBackPressed());

    }

    /**
     * The builder ties the frAds container to the shimmer and native layouts. Its ad IDs come from
     * the "native_test" entry in AdmobApi, and the resulting NativeManager is kept in a field.
     */
    private void loadNative() {
        NativeBuilder builder = new NativeBuilder(
                this,
                binding.frAds,
                R.layout.ads_shimmer_native_large,
                R.layout.layout_native_large_language,
                R.layout.layout_native_large_language
        );
        builder.setListIdAd(AdmobApi.getInstance().getListIDByName("native_test"));
        nativeManager = new NativeManager(this, this, builder, "native_test");
    }

    /**
     * toggleSoftInput flips the current state, so it is called only once in onCreate to raise the
     * keyboard with SHOW_FORCED.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * The window token of the decor view identifies this window, so the keyboard forced up by
     * showKeyboard is closed.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * putExtras copies every extra from the starting intent, such as "screen" and the background
     * values, into SuccessActivity. This activity is not finished, but keyboardSet is already true
     * when it is destroyed later.
     */
    private void confirmSetKeyboard() {
        keyboardSet = true;

        Intent intent = new Intent(this, SuccessActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before super.onBackPressed closes the screen, so the forced
        // keyboard does not stay on screen afterwards.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // setOldValue runs only when confirm never completed, for example after a back press or
        // when the activity is destroyed before the ad callback.
        if (!keyboardSet) {
            ShareThemeOld.getmIntance(this).setOldValue();
        }
        super.onDestroy();
    }

}
