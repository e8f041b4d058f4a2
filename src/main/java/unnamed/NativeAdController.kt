package unnamed

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * An AppLovin native ad that refreshes every minute and retries a failed load with a growing
 * delay (NativeAdLoadListener); stop ends the refreshing and frees the loaded ad.
 */
class NativeAdController(val nativeAdLoader: MaxNativeAdLoader?, val listener: Listener?) {
    fun interface Listener {
        fun onAdViewReady(view: MaxNativeAdView)
    }

    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable: Runnable = NativeAdTask(this, 1)
    var loadedAd: MaxAd? = null
    var isStopped = false
    var retryDelay = 0L
    val maxRetryDelay = 60000L
    val retryDelayStep = 5000L

    init {
        nativeAdLoader?.setNativeAdListener(NativeAdLoadListener(this))
    }

    fun load() {
        isStopped = false
        nativeAdLoader?.loadAd()
    }

    fun stop() {
        isStopped = true
        handler.removeCallbacksAndMessages(null)
        loadedAd?.let { nativeAdLoader?.destroy(it) }
        loadedAd = null
    }
}

/** Mode 1: the native ad's next (re)load, unless the controller was stopped. */
class NativeAdTask(private val controller: NativeAdController, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 1 && !controller.isStopped) controller.nativeAdLoader?.loadAd()
    }
}
