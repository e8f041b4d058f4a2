// Stand-in for the ironSource (LevelPlay) SDK (not served): a request runner; it keeps what its lambda b hands it.
package com.ironsource;

public class z6 {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void b(z6 p0, oi p1, wf p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
