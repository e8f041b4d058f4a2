// Stand-in for the ironSource mediation SDK (not served on Maven Central): the members the app calls.
// An interstitial loads at once after init and closes as soon as it is shown.
package com.ironsource.mediationsdk

import android.app.Activity
import com.ironsource.mediationsdk.sdk.InterstitialListener

object IronSource {
    enum class AD_UNIT { INTERSTITIAL, BANNER }

    private var initialized = false
    private var interstitialReady = false
    private var interstitialListener: InterstitialListener? = null

    @JvmStatic
    fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {
        initialized = true
    }

    @JvmStatic
    fun onResume(activity: Activity) {}

    @JvmStatic
    fun onPause(activity: Activity) {}

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener?) {
        interstitialListener = listener
    }

    @JvmStatic
    fun removeInterstitialListener() {
        interstitialListener = null
    }

    @JvmStatic
    fun loadInterstitial() {
        if (!initialized) return
        interstitialReady = true
        interstitialListener?.onInterstitialAdReady()
    }

    @JvmStatic
    fun isInterstitialReady(): Boolean = interstitialReady

    @JvmStatic
    fun showInterstitial() {
        if (!interstitialReady) return
        interstitialReady = false
        interstitialListener?.onInterstitialAdClosed()
    }
}
