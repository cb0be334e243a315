/*
 * Provides an IOnInitAdmobDone listener whose completion callback does nothing.
 */
package com.welvora.library.ads.splash_ads

import com.welvora.library.ads.admob.admob_interface.IOnInitAdmobDone

internal object AsyncSplashInitAdmobDoneListener : IOnInitAdmobDone {
    override fun onInitAdmobDone() {}
}
