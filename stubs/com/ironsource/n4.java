// Stand-in for the ironSource (LevelPlay) SDK (not served): a loader whose callback d gets a result string.
package com.ironsource;

public class n4 {
    public interface d {
        void a(String result);
    }
}
