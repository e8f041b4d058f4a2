// Stand-in for the ironSource (LevelPlay) SDK (not served): t6's lambda h.
package com.ironsource;

import android.view.View;

public class t6$a {
    public static void h(t6 holder, View first, View second) {
        holder.lastCall = new Object[] {first, second};
    }
}
