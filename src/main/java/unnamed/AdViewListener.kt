/*
 * Forwards only successful loads from ad view events: the owner's current ad view is passed to its
 * handler, and no other callback passes anything on.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

/**
 * Hands the loaded ad view to the owner's handler.
 */
class AdViewListener(val owner: AdViewController) : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        // Returns without calling the handler when the owner holds no ad view; a missing handler
        // also skips the call.
        val view: MaxAdView = owner.adView ?: return
        owner.adViewHandler?.onAdViewLoaded(view)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        error.message
    }

    override fun onAdDisplayed(ad: MaxAd) = Unit

    override fun onAdHidden(ad: MaxAd) = Unit

    override fun onAdClicked(ad: MaxAd) = Unit

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        error.message
    }

    override fun onAdExpanded(ad: MaxAd) = Unit

    override fun onAdCollapsed(ad: MaxAd) = Unit
}
