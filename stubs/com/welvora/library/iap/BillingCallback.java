// Stand-in for the ad library's BillingCallback (com.welvora.library).
package com.welvora.library.iap;

public class BillingCallback {
    public void onBillingSetupFinished(int responseCode) {
    }

    public void onBillingServiceDisconnected() {
    }
}
