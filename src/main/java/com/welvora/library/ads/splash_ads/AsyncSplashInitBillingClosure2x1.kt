/*
 * Turns billing setup callbacks into a single coroutine resume. Whichever callback comes first,
 * setup-finished or disconnect, resumes the continuation and sets splash.initBilling.
 */
package com.welvora.library.ads.splash_ads

import android.util.Log
import com.welvora.library.iap.BillingCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AsyncSplashInitBillingClosure2x1(
    private val continuation: Continuation<Unit>,
    private val splash: AsyncSplash
) : BillingCallback() {
    /**
     * Stops a second resume, which would throw IllegalStateException, because both callbacks may
     * fire.
     */
    private var isResumed = false

    override fun onBillingServiceDisconnected() {
        super.onBillingServiceDisconnected()
        if (!isResumed) {
            isResumed = true
            continuation.resume(Unit)
            splash.initBilling = true
            Log.d(splash.TAG, "initBillingFail.")
        }
    }

    override fun onBillingSetupFinished(responseCode: Int) {
        super.onBillingSetupFinished(responseCode)
        // Any responseCode, success or not, counts as done.
        if (!isResumed) {
            isResumed = true
            continuation.resume(Unit)
            splash.initBilling = true
            Log.d(splash.TAG, "initBilling.")
        }
    }
}
