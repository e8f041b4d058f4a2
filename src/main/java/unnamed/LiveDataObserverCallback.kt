package unnamed

import com.belvenex.mainapp.main.download.DownloadListFragment

/**
 * DownloadListFragment's ad observers: 0 ad data, 1 AppLovin ready, 2 ironSource ready, 3 and 4
 * Unity ready, 5 ads removed, 6 user info. An interstitial loads once ironSource is ready; the ad
 * view starts once AppLovin is; removed ads stop both.
 */
class LiveDataObserverCallback(private val fragment: DownloadListFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val adsRemoved = fragment.viewModel.adsRemovedLiveData.value == true
        when (mode) {
            1 -> if (value == true && !adsRemoved && !fragment.isHidden) fragment.adViewController?.start()
            2 -> if (value == true && !adsRemoved) fragment.mainActivity?.adManager?.loadAds()
            5 -> if (value == true) {
                fragment.adViewController?.release()
                fragment.mainActivity?.adManager?.destroy()
            }
        }
    }
}
