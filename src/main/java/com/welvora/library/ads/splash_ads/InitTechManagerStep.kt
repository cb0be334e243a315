/*
 * A splash step, called as a suspend function, that runs initTechManager on the splash's activity.
 */
package com.welvora.library.ads.splash_ads

import kotlinx.coroutines.CoroutineScope

internal class InitTechManagerStep(
    private val splash: AsyncSplash
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        splash.initTechManager(splash.activity)
    }
}
