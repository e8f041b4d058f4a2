// Stand-in for the ironSource (LevelPlay) SDK (not served): n4's lambda b, handing the result to the callback.
package com.ironsource;

public class n4$c {
    public static void b(n4 loader, String result, n4.d callback) {
        callback.a(result);
    }
}
