/*
 * Shows a native ad with a Continue button that closes the screen, while the system back action is
 * swallowed. onCreate builds the ad through loadNative, which keeps the resulting manager.
 * onRestart uses that manager to reload the ad when the user comes back.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.native_ads.NativeBuilder;
import com.welvora.library.ads.native_ads.NativeManager;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityWelcomeBackBinding;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.List;
import java.util.Objects;

public class WelcomeBackActivity extends AppCompatActivity {
    private NativeManager nativeManager;

    /**
     * Packs the container, the loading, ad and error layouts and the ad id list into a
     * NativeBuilder. It then hands the builder to a NativeManager bound to the given lifecycle
     * owner.
     */
    public void loadNative(Activity activity, LifecycleOwner lifecycleOwner, FrameLayout frNative, String nameAd, List<String> listAd, int idLayoutNative, int idLayoutLoading, int idLayoutError) {
        NativeBuilder builder = new NativeBuilder(activity, frNative, idLayoutLoading, idLayoutNative, idLayoutError);
        builder.setListIdAd(listAd);
        nativeManager = new NativeManager(activity, lifecycleOwner, builder, nameAd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(this);
        ActivityWelcomeBackBinding binding = ActivityWelcomeBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Ids are looked up by the name native_wb. The same layout serves as both the ad and the
        // error view, with a shimmer layout while loading.
        loadNative(WelcomeBackActivity.this,this,binding.frAds, "native_wb",AdmobApi.getInstance().getListIDByName("native_wb"), R.layout.layout_native_large_cta_above, R.layout.ads_shimmer_native_large_cta_above, R.layout.layout_native_large_cta_above);
        binding.tvContinue.setAlpha(1f);
        binding.tvContinue.setEnabled(true);
        binding.tvContinue.setOnClickListener(v -> finish());

        // Enabled from the start and empty, so back never leaves this screen; only the Continue
        // button finishes it. Registered with this activity as owner, so it is removed when the
        // activity is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Do nothing
            }
        };

        // Add the callback to the OnBackPressedDispatcher
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Guarded because the field stays null until loadNative assigns it.
        if (Objects.nonNull(nativeManager)) {
            nativeManager.reloadAdNow();
        }
    }
}
