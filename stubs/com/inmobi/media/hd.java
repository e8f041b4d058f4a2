// Stand-in for the InMobi SDK (not served): the web-asset cache; it keeps what its lambda a hands it.
package com.inmobi.media;

public class hd {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void a(com.inmobi.commons.core.configs.AdConfig.WebAssetCacheConfig p0, hd p1, android.content.Context p2) {
        p1.lastCall = new Object[] {p0, p1, p2};
    }
}
