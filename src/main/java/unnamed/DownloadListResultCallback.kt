package unnamed

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvenex.mainapp.main.download.DownloadListFragment

/**
 * DownloadListFragment's launcher results: 0 a picked file plays once the screen resumes, 1 granted
 * storage permission loads the videos, 2 a confirmed system delete reloads them; 3 swipe-refresh
 * reloads them.
 */
class DownloadListResultCallback<T>(private val fragment: DownloadListFragment, private val mode: Int) :
    ActivityResultCallback<T>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: T) {
        when (mode) {
            0 -> (result as? Uri)?.let {
                fragment.selectedVideo = null
                fragment.selectedUri = it
                fragment.playPending = true
            }
            1 -> if ((result as? Map<*, *>)?.values?.all { it == true } == true) fragment.loadVideos()
            2 -> if ((result as? ActivityResult)?.resultCode == Activity.RESULT_OK) fragment.loadVideos()
        }
    }

    override fun onRefresh() {
        if (mode == 3) fragment.loadVideos()
    }
}
