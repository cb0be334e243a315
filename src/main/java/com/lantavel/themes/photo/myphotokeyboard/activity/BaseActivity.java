package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.welvora.library.ads.callback.InterCallback;
import com.welvora.library.ads.inter_ads.InterManager;
import com.welvora.library.ads.native_ads.NativeBuilder;
import com.welvora.library.ads.native_ads.NativeManager;

import java.util.List;

/**
 * Base of the app's screens: the ad calls they share (interstitials, native ads, banner).
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The native ad manager of the last loadNative call; null until then.
     */
    protected NativeManager nativeAdManager;

    public void loadInter(Activity activity, String nameAd) {
        InterManager.loadInterAds(activity, nameAd);
    }

    /**
     * Shows the named interstitial when one is ready; the callback's onNextAction runs in any case.
     */
    public void showInter(Activity activity, String nameAd, InterCallback interCallback, boolean reload) {
        InterManager.showInterAds(activity, nameAd, interCallback, reload);
    }

    /**
     * The app has no banner ad source, so the banner container is emptied and hidden.
     */
    public void loadBanner(FrameLayout frBanner) {
        frBanner.removeAllViews();
        frBanner.setVisibility(View.GONE);
    }

    public void loadNative(Activity activity, LifecycleOwner lifecycleOwner, FrameLayout frNative, String nameAd, List<String> listAd, int idLayoutNative, int idLayoutLoading, int idLayoutError) {
        NativeBuilder builder = new NativeBuilder(activity, frNative, idLayoutLoading, idLayoutNative, idLayoutError);
        builder.setListIdAd(listAd);
        nativeAdManager = new NativeManager(activity, lifecycleOwner, builder, nameAd);
    }
}
