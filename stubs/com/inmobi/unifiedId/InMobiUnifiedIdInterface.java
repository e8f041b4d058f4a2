// Stand-in for the InMobi SDK (not served): told when unified ids are fetched.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(org.json.JSONObject response, Error error);
}
