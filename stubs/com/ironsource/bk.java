// Stand-in for the ironSource (LevelPlay) SDK (not served): an ad unit's listener proxy; it keeps the last event its lambda k hands it.
package com.ironsource;

public class bk {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void k(bk p0, com.unity3d.mediation.LevelPlayAdInfo p1, com.unity3d.mediation.LevelPlayAdError p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
