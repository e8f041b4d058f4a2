// Stand-in for the ironSource (LevelPlay) SDK (not served): an ad error.
package com.unity3d.mediation;

public class LevelPlayAdError {
}
