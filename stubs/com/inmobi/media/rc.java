// Stand-in for the InMobi SDK (not served): a request; it keeps what its lambda a hands it.
package com.inmobi.media;

public class rc {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void a(E0 p0, rc p1, com.inmobi.ads.InMobiAdRequestStatus p2) {
        p1.lastCall = new Object[] {p0, p1, p2};
    }
}
