// Stand-in for the ad library's InterManager (com.welvora.library): no interstitial is shown.
package com.welvora.library.ads.inter_ads;

import android.app.Activity;

import com.welvora.library.ads.callback.InterCallback;

public class InterManager {

    public static void loadInterAds(Activity activity, String name) {
    }

    /** No ad: the flow goes straight on. */
    public static void showInterAds(Activity activity, String name, InterCallback callback, boolean reload) {
        callback.onNextAction();
    }
}
