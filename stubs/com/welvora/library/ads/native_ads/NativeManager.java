// Stand-in for the ad library's NativeManager (com.welvora.library): no ad loads, the container stays without one.
package com.welvora.library.ads.native_ads;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public class NativeManager {

    public NativeManager(Activity activity, LifecycleOwner lifecycleOwner, NativeBuilder builder, String name) {
    }

    public void reloadAdNow() {
    }

    public void setReloadAds() {
    }
}
