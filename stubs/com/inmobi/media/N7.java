// Stand-in for the InMobi SDK (not served): a view renderer; it keeps what its lambda a hands it.
package com.inmobi.media;

public class N7 {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;

    public static void a(N7 p0, T7 p1, android.view.ViewGroup p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }

    /** A click on the rendered view (SwitchClickListener's last branch). */
    public static void a(N7 p0, m7 p1, android.view.View p2) {
        p0.lastCall = new Object[] {p0, p1, p2};
    }
}
