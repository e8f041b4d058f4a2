// Stand-in for the SafeDK bridge (not served): the JSON parse that the ironSource code routes through it.
package com.safedk.android.internal.partials;

import org.json.JSONException;
import org.json.JSONObject;

public class IronSourceNetworkBridge {
    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }
}
