// Stand-in for the ironSource (LevelPlay) SDK (not served): an ad container; its lambda I adds a view to it.
package com.ironsource;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class u5 {
    private final ViewGroup container;

    public u5(ViewGroup container) {
        this.container = container;
    }

    public static void I(u5 unit, View view, FrameLayout.LayoutParams params) {
        unit.container.addView(view, params);
    }
}
