// Stand-in for the ironSource (LevelPlay) SDK (not served): the init lambda c; init succeeds at once.
package com.ironsource;

import android.content.Context;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;

public class ri {
    public static void c(InitRequest request, Context context, InitListener listener) {
        listener.onInitSuccess();
    }
}
