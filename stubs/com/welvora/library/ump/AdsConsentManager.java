// Stand-in for the ad library's AdsConsentManager (com.welvora.library): consent is not required here.
package com.welvora.library.ump;

import android.app.Activity;
import android.content.Context;

public class AdsConsentManager {

    public interface UMPResultListener {
        void onCheckUMPSuccess(boolean success);
    }

    public AdsConsentManager(Activity activity) {
    }

    public static boolean getConsentResult(Context context) {
        return true;
    }

    /** The consent check reports success at once. */
    public void requestUMP(UMPResultListener listener) {
        listener.onCheckUMPSuccess(true);
    }
}
