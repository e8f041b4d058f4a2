/*
 * Builds a MessageToNative from a JSON string. "adId" and "command" are required, because
 * getString throws JSONException when they are absent, while "params" falls back to null when it
 * is missing or not an object.
 */
package com.ironsource

import com.safedk.android.internal.partials.IronSourceNetworkBridge

import org.json.JSONException
import org.json.JSONObject

data class MessageToNative(
    val adId: String,
    val command: String,
    val params: JSONObject?
) {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun a(jsonStr: String): MessageToNative {
            val obj = IronSourceNetworkBridge.jsonObjectInit(jsonStr)
            return MessageToNative(
                obj.getString("adId"),
                obj.getString("command"),
                obj.optJSONObject("params")
            )
        }
    }
}
