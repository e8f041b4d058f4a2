// Stand-in for the InMobi SDK (not served): the unified-id lambda b, handing the fetch result to the listener.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public class uc {
    public static void b(InMobiUnifiedIdInterface listener, JSONObject response, Error error) {
        listener.onFetchCompleted(response, error);
    }
}
