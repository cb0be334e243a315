/*
 * Checks that each static RewardedAdCallbacks notify method forwards its event to the listener
 * with the same arguments, and that a null listener is skipped without throwing.
 */
package rewarded.callbacks;

import static org.junit.Assert.assertEquals;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RewardedAdCallbacksTest {
    @Test
    public void eachNotifyReachesTheListenerAndANullListenerIsSkipped() {
        List<Object> events = new ArrayList<>();
        // Each callback records a marker and then its arguments; the show failure records the
        // error and then the info.
        LevelPlayRewardedAdListener listener = new LevelPlayRewardedAdListener() {
            public void onAdLoaded(LevelPlayAdInfo adInfo) { events.add("loaded"); events.add(adInfo); }
            public void onAdShown(LevelPlayAdInfo adInfo) { events.add("shown"); events.add(adInfo); }
            public void onAdShowFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) { events.add(error); events.add(adInfo); }
            public void onAdClosed(LevelPlayAdInfo adInfo) { events.add("closed"); events.add(adInfo); }
        };
        LevelPlayAdInfo info = new LevelPlayAdInfo();
        LevelPlayAdError error = new LevelPlayAdError();
        RewardedAdCallbacks.notifyAdLoaded(listener, info);
        RewardedAdCallbacks.notifyAdShown(listener, info);
        RewardedAdCallbacks.notifyAdShowFailed(listener, error, info);
        RewardedAdCallbacks.notifyAdClosed(listener, info);
        // These null-listener calls must not throw and must add nothing, so the list ends up
        // holding only the four forwarded events, in the order they were called.
        RewardedAdCallbacks.notifyAdLoaded(null, info);
        RewardedAdCallbacks.notifyAdShowFailed(null, error, info);
        assertEquals(List.of("loaded", info, "shown", info, error, info, "closed", info), events);
    }
}
