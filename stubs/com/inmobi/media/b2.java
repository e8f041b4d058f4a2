// Stand-in for the InMobi SDK (not served): a timer; it keeps what its lambda a hands it.
package com.inmobi.media;

public class b2 {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void a(V1 p0, b2 p1, android.os.Handler p2) {
        p1.lastCall = new Object[] {p0, p1, p2};
    }
}
