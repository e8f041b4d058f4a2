package unnamed

import com.belvenex.mainapp.main.MainActivity
import com.unity3d.ads.IUnityAdsInitializationListener

/** Unity Ads is ready: the flag keeps initUnityAds from running again. */
class UnityListener(private val activity: MainActivity) : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        activity.movieViewModel.unityInitializedLiveData.value = true
    }
}
