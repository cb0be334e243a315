/*
 * A splash step, called as a suspend function, that runs initAdmobApi on the splash's activity.
 */
package com.welvora.library.ads.splash_ads

import kotlinx.coroutines.CoroutineScope

internal class InitAdmobApiStep(
    private val splash: AsyncSplash
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        splash.initAdmobApi(splash.activity)
    }
}
