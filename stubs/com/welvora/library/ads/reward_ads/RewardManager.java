// Stand-in for the ad library's RewardManager (com.welvora.library): no reward ad, a reward is never earned.
package com.welvora.library.ads.reward_ads;

import android.app.Activity;
import android.util.Log;

import com.welvora.library.ads.callback.RewardedCallback;

public class RewardManager {
    private static final String TAG = "RewardManager";

    public static void loadRewardAds(Activity activity, String name) {
    }

    /** No ad to show, so the callback's reward (onNextAction) is never called. */
    public static void showRewardAds(Activity activity, String name, RewardedCallback callback, boolean reload) {
        Log.d(TAG, "showRewardAds " + name + ": no ad, no reward");
    }
}
