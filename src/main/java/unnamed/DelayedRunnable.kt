package unnamed

import com.belvenex.mainapp.main.download.DownloadListFragment

/** Mode 9: DownloadListFragment's first load, once the view is up: the videos, or the permission request. */
class DelayedRunnable(private val fragment: DownloadListFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            9 -> if (fragment.binding != null) {
                if (fragment.hasStoragePermission()) fragment.loadVideos() else fragment.requestPermissions()
            }
        }
    }
}
