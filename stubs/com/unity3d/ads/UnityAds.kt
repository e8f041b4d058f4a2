// Stand-in for the Unity Ads SDK (not served on Maven Central): initialisation succeeds at once.
package com.unity3d.ads

import android.content.Context

object UnityAds {
    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener?) {
        listener?.onInitializationComplete()
    }
}
