// Stand-in for the ironSource (LevelPlay) SDK (not served): the impression dispatcher's lambda b hands the data to the listener.
package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class a5 {
    public static void b(a5 dispatcher, ImpressionDataListener listener, ImpressionData data) {
        listener.onImpressionSuccess(data);
    }
}
