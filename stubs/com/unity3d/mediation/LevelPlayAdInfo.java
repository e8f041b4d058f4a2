// Stand-in for the ironSource (LevelPlay) SDK (not served): an ad's info.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
