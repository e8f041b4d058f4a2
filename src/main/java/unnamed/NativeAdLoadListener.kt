/*
 * Reacts to native ad load results for its controller. A success destroys the previously held ad,
 * keeps the new one, hands its view to the controller's listener and, unless stopped, schedules a
 * refresh. A failure lengthens the retry delay and posts a retry task.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdLoadListener(
    val owner: NativeAdController
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        owner.let { controller ->
            controller.loadedAd?.let { previousAd -> controller.nativeAdLoader?.destroy(previousAd) }
            // The old ad is destroyed just before this line replaces it, so only one loaded ad is
            // held.
            controller.loadedAd = ad

            nativeAdView?.let { view -> controller.listener?.onAdViewReady(view) }
            // schedule the next refresh after one minute
            if (!controller.isStopped) {
                controller.handler.postDelayed(controller.refreshRunnable, 60000L)
            }
        }
    }
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        error.message
        owner.let { controller ->
            // grow the retry delay up to its maximum, then retry
            if (controller.retryDelay < controller.maxRetryDelay) {
                controller.retryDelay += controller.retryDelayStep
            }
            // Example: delay 0, step 10000, maximum 30000: successive failures retry after 10000,
            // 20000, 30000, then 30000 again.
            controller.handler.postDelayed(NativeAdTask(controller, 1), controller.retryDelay)
        }
    }
}
