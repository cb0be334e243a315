// Stand-in for the ad library's NativeBuilder (com.welvora.library): no ad is requested, so nothing is kept.
package com.welvora.library.ads.native_ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

public class NativeBuilder {

    public NativeBuilder(Context context, FrameLayout frAds, int idLayoutLoading, int idLayoutNative, int idLayoutError) {
    }

    public void setListIdAd(List<String> listIdAd) {
    }
}
