/*
 * Resumes the splash coroutine when the consent check answers. On success it also starts Admob and
 * calls disableAppResumeWithActivity with the activity's class.
 */
package com.welvora.library.ads.splash_ads

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ump.AdsConsentManager
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AdsConsentResultListener(
    private val isResumed: AtomicReference<Boolean?>,
    private val activity: AppCompatActivity?,
    private val continuation: Continuation<Unit>,
    private val splash: AsyncSplash
) : AdsConsentManager.UMPResultListener {

    override fun onCheckUMPSuccess(success: Boolean) {
        // Only the first report acts, because resuming a Continuation twice throws; a null flag
        // counts as not yet resumed.
        if (isResumed.get() != true) {
            isResumed.set(true)
            if (success) {
                Admob.getInstance().initAdmob(activity, AsyncSplashInitAdmobDoneListener)

                // Disable app resume if needed
                activity?.let {
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(it.javaClass)
                }
            }

            // This runs whether or not consent succeeded, so the splash moves on either way; on
            // failure only the Admob start is skipped.
            continuation.resume(Unit)

            // Set initialization flag
            splash.initAdsConsentManager = true
            Log.d(splash.TAG, "initAdsConsentManager.")
        }
    }
}
