// Stand-in for the ironSource (LevelPlay) SDK (not served): a LevelPlay init request.
package com.unity3d.mediation;

public class LevelPlayInitRequest {
}
