// Stand-in for the Unity Ads SDK's initialisation listener (not served on Maven Central).
package com.unity3d.ads

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
}
