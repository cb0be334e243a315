/*
 * Reads the splash ad settings from remote config, builds the AdsSplash from them, then asks the
 * splash to show its ads with the splash's own callbacks.
 */
package com.welvora.library.ads.splash_ads

import com.welvora.library.Utils.RemoteConfigHelper
import kotlinx.coroutines.CoroutineScope

internal class ShowAdsSplashStep(
    private val splash: AsyncSplash
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var rateQC =
            RemoteConfigHelper.getInstance().get_config_string(
                splash.activity,
                RemoteConfigHelper.rate_aoa_inter_splash
            )
        // An empty remote value falls back to "0_100".
        if (rateQC.isEmpty()) {
            rateQC = "0_100"
        }
        val open =
            RemoteConfigHelper.getInstance().get_config(splash.activity, RemoteConfigHelper.open_splash)
        val inter =
            RemoteConfigHelper.getInstance().get_config(splash.activity, RemoteConfigHelper.inter_splash)
        splash.adsSplash = AdsSplash.init(open, inter, rateQC)
        // This is a safe call: if init returns null, the loop setting is skipped, yet
        // showAdsSplash still runs.
        splash.adsSplash?.setLoopAdsSplash(splash.isLoopAdsSplash)
        splash.showAdsSplash(splash.activity, splash.appOpenCallback, splash.interCallback)
    }
}
