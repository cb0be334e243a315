// Stand-in for the ad library's InterCallback (com.welvora.library).
package com.welvora.library.ads.callback;

public class InterCallback {
    /** Called when the interstitial flow is over (here: at once, no ad is shown). */
    public void onNextAction() {
    }
}
