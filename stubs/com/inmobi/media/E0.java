// Stand-in for the InMobi SDK (not served): an ad unit; it keeps what its lambda a hands it.
package com.inmobi.media;

public class E0 {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void a(E0 p0, kotlin.jvm.functions.Function0<kotlin.Unit> p1, kotlin.jvm.functions.Function1<Float, kotlin.Unit> p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
