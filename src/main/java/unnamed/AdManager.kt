package unnamed

import com.belvenex.mainapp.main.MainActivity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InterstitialListener

/**
 * MainActivity's interstitial (ironSource). When a shown interstitial closes, the navigation it
 * held back goes on (MainActivity.adRunnable) and the next one loads. After destroy it shows none.
 */
class AdManager(private val activity: MainActivity) : InterstitialListener {
    private var destroyed = false

    init {
        IronSource.setInterstitialListener(this)
    }

    fun loadAds() {
        if (!destroyed) IronSource.loadInterstitial()
    }

    fun isAdReady(): Boolean = !destroyed && IronSource.isInterstitialReady()

    fun showInterstitial() {
        IronSource.showInterstitial()
    }

    fun destroy() {
        destroyed = true
        IronSource.removeInterstitialListener()
    }

    override fun onInterstitialAdReady() {}

    override fun onInterstitialAdClosed() {
        activity.adRunnable.run()
        loadAds()
    }
}
