// Stand-in for the ironSource mediation SDK's interstitial listener (not served on Maven Central).
package com.ironsource.mediationsdk.sdk

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdClosed()
}
