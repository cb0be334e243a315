// Stand-in for the ad library's AsyncSplash (com.welvora.library): runs the splash init closures in order, then hands on to the app.
package com.welvora.library.ads.splash_ads

import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.ump.AdsConsentManager
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Java: `new AsyncSplash(activity, lifecycleOwner, frAdsBannerSplash, adsKey, interCallback).handleAsync();`
 * The steps run on the main thread; when they are done, `interCallback.onNextAction()` is called once.
 */
class AsyncSplash(
    val activity: AppCompatActivity,
    private val lifecycleOwner: LifecycleOwner,
    val frAdsBannerSplash: FrameLayout?,
    val adsKey: String,
    val interCallback: InterCallback
) {
    val TAG = "AsyncSplash"
    var adsSplash: AdsSplash? = null
    var isLoopAdsSplash = false
    var listIdBannerSplash: List<String> = emptyList()

    // The app gives one callback: whichever splash ad would show, it hands on the same way.
    val appOpenCallback: InterCallback = interCallback
    var initAdsConsentManager = false
    var initBilling = false

    fun handleAsync() {
        CoroutineScope(Dispatchers.Main).launch {
            async(block = InitAdsConsentManagerStep(this@AsyncSplash)).await()
            async(block = InitAdmobApiStep(this@AsyncSplash)).await()
            async(block = InitRemoteConfigStep(this@AsyncSplash)).await()
            async(block = AsyncSplashHandleAsyncAsyncBillingClosure2x1(this@AsyncSplash)).await()
            async(block = InitTechManagerStep(this@AsyncSplash)).await()
            launch(block = LoadBannerSplashStep(this@AsyncSplash, lifecycleOwner)).join()
            launch(block = ShowAdsSplashStep(this@AsyncSplash))
        }
    }

    suspend fun initAdsConsentManager(activity: AppCompatActivity?) {
        suspendCoroutine<Unit> { continuation ->
            AdsConsentManager(activity).requestUMP(
                AdsConsentResultListener(AtomicReference(false), activity, continuation, this)
            )
        }
    }

    fun initAdmobApi(activity: AppCompatActivity?) {
        // No ad unit ids are configured here, so the banner list is empty.
        listIdBannerSplash = AdmobApi.getInstance().getListIDByName("banner_splash")
        Log.d(TAG, "initAdmobApi.")
    }

    fun initRemoteConfig(activity: AppCompatActivity?) {
        // Remote config is the app's "remote_config" preferences file: nothing to fetch.
        Log.d(TAG, "initRemoteConfig.")
    }

    suspend fun initBilling() {
        suspendCoroutine<Unit> { continuation ->
            // The store answers unpaid: setup finishes (BillingResponseCode.OK), nothing is purchased.
            AsyncSplashInitBillingClosure2x1(continuation, this).onBillingSetupFinished(0)
        }
    }

    fun initTechManager(activity: AppCompatActivity?) {
        Log.d(TAG, "initTechManager.")
    }

    fun loadBannerSplash(
        activity: AppCompatActivity?,
        lifecycleOwner: LifecycleOwner,
        frAdsBannerSplash: FrameLayout?,
        listIdBannerSplash: List<String>,
        adsKey: String
    ) {
        // No banner ever loads: the container stays without an ad.
        Log.d(TAG, "loadBannerSplash: no ad.")
    }

    fun showAdsSplash(activity: AppCompatActivity?, appOpenCallback: InterCallback, interCallback: InterCallback) {
        adsSplash?.showAdsSplash(activity, appOpenCallback, interCallback)
    }
}
