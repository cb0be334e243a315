/*
 * A splash step that calls loadBannerSplash with the splash's activity, frAdsBannerSplash,
 * listIdBannerSplash and adsKey. The lifecycle owner comes from the constructor rather than from
 * the splash.
 */
package com.welvora.library.ads.splash_ads

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

internal class LoadBannerSplashStep(
    private val splash: AsyncSplash,
    private val lifecycleOwner: LifecycleOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        splash.loadBannerSplash(
            splash.activity,
            lifecycleOwner,
            splash.frAdsBannerSplash,
            splash.listIdBannerSplash,
            splash.adsKey
        )
    }
}
