// Stand-in for the InMobi SDK (not served): a config fetcher; it keeps what its lambda a hands it.
package com.inmobi.media;

public class ea {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void a(ea p0, h6 p1, org.json.JSONObject p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
