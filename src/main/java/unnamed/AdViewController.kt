package unnamed

import com.applovin.mediation.ads.MaxAdView

/**
 * A screen's AppLovin ad view: start loads it (AdViewListener hands the loaded view to
 * adViewHandler), isRunning false stops it, release destroys it.
 */
class AdViewController(var adView: MaxAdView?, var adViewHandler: AdViewHandler?) {
    fun interface AdViewHandler {
        fun onAdViewLoaded(view: MaxAdView)
    }

    var isRunning = false

    init {
        adView?.setListener(AdViewListener(this))
    }

    fun start() {
        if (isRunning) return
        isRunning = true
        adView?.loadAd()
    }

    fun release() {
        isRunning = false
        adView?.destroy()
        adView = null
    }
}
