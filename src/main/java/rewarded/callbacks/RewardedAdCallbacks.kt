/*
 * Passes rewarded ad events on to a LevelPlayRewardedAdListener and does nothing when the listener
 * is null. With @JvmStatic, Java code can call these as static methods.
 */
package rewarded.callbacks

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

object RewardedAdCallbacks {

    @JvmStatic
    fun notifyAdLoaded(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
        listener?.onAdLoaded(adInfo)
    }

    @JvmStatic
    fun notifyAdShown(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
        listener?.onAdShown(adInfo)
    }

    @JvmStatic
    fun notifyAdShowFailed(
        listener: LevelPlayRewardedAdListener?,
        error: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {
        // The error and adInfo arguments are passed through unchanged.
        listener?.onAdShowFailed(error, adInfo)
    }

    @JvmStatic
    fun notifyAdClosed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
        listener?.onAdClosed(adInfo)
    }
}
