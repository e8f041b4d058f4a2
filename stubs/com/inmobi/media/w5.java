// Stand-in for the InMobi SDK (not served): a loader; it keeps what its lambda a hands it.
package com.inmobi.media;

public class w5 {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void a(w5 p0, ya p1, android.content.Context p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
