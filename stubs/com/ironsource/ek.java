// Stand-in for the ironSource (LevelPlay) SDK (not served): an ad unit; it keeps the last event (j) or show request (v) its lambdas hand it.
package com.ironsource;

public class ek {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void j(ek p0, com.unity3d.mediation.LevelPlayAdError p1, com.unity3d.mediation.LevelPlayAdInfo p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }

    public static void v(ek p0, android.app.Activity p1, String p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
