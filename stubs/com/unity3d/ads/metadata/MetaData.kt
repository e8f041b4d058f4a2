// Stand-in for the Unity Ads SDK's MetaData (not published here): set stages a value, commit keeps it.
package com.unity3d.ads.metadata

import android.content.Context

open class MetaData(private val context: Context) {
    private val staged = HashMap<String, Any?>()

    fun set(key: String, value: Any?): Boolean {
        staged[key] = value
        return true
    }

    fun commit() {
        committed.putAll(staged)
    }

    companion object {
        @JvmField val committed = HashMap<String, Any?>()
    }
}
