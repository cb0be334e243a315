// Stand-in for the ad library's RewardedCallback (com.welvora.library).
package com.welvora.library.ads.callback;

public class RewardedCallback {
    /** Called when the reward is earned (here: never). */
    public void onNextAction() {
    }
}
