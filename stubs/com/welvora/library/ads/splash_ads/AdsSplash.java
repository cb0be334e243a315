// Stand-in for the ad library's AdsSplash (com.welvora.library): no splash ad, the flow goes straight on.
package com.welvora.library.ads.splash_ads;

import android.app.Activity;
import android.util.Log;

import com.welvora.library.ads.callback.InterCallback;

public class AdsSplash {
    private static final String TAG = "AdsSplash";
    private final boolean open;
    private final boolean inter;
    private final String rate;
    private boolean loopAdsSplash;

    private AdsSplash(boolean open, boolean inter, String rate) {
        this.open = open;
        this.inter = inter;
        this.rate = rate;
    }

    public static AdsSplash init(boolean open, boolean inter, String rate) {
        return new AdsSplash(open, inter, rate);
    }

    public void setLoopAdsSplash(boolean loopAdsSplash) {
        this.loopAdsSplash = loopAdsSplash;
    }

    public void showAdsSplash(Activity activity, InterCallback appOpenCallback, InterCallback interCallback) {
        Log.d(TAG, "open=" + open + " inter=" + inter + " rate=" + rate + " loop=" + loopAdsSplash + ": no ad, next");
        interCallback.onNextAction();
    }
}
