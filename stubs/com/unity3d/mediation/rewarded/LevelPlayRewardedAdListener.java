// Stand-in for Unity LevelPlay's LevelPlayRewardedAdListener: only a type here (nothing calls its members).
package com.unity3d.mediation.rewarded;

public interface LevelPlayRewardedAdListener {
}
