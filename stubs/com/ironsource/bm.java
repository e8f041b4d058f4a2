// Stand-in for the ironSource (LevelPlay) SDK (not served): a native ad unit; it keeps the data and binder its lambda P hands it.
package com.ironsource;

public class bm {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void P(bm p0, com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData p1, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
