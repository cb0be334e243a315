// Stand-in for Unity LevelPlay's LevelPlayAdError: only a type here.
package com.unity3d.mediation;

public class LevelPlayAdError {
}
