// Stand-in for the ironSource (LevelPlay) SDK (not served): the LevelPlay init lambda d; init succeeds at once.
package com.ironsource;

import android.content.Context;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

public class rk {
    public static void d(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        listener.onInitSuccess();
    }
}
