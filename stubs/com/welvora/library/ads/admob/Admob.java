// Stand-in for the ad library's Admob (com.welvora.library): no ad network, no ad ever loads.
package com.welvora.library.ads.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.admob_interface.IOnInitAdmobDone;
import com.welvora.library.ads.callback.NativeCallback;

import java.util.List;

public class Admob {
    private static Admob instance;
    private boolean openActivityAfterShowInterAds;

    public static Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void initAdmob(Context context, IOnInitAdmobDone listener) {
        listener.onInitAdmobDone();
    }

    /** An ad placement is on when remote config has its name set to true. */
    public boolean checkCondition(Context context, String name) {
        return RemoteConfigHelper.getInstance().get_config(context, name);
    }

    /** No ad loads: the failure arrives later on the main thread, as a network answer would. */
    public void loadNativeAds(Context context, List<String> listId, NativeCallback callback, String name) {
        new Handler(Looper.getMainLooper()).post(callback::onAdFailedToLoad);
    }

    /** Never reached, since no native ad ever loads. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
        openActivityAfterShowInterAds = open;
    }
}
