// Stand-in for Unity LevelPlay's LevelPlayAdInfo: only a type here.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
