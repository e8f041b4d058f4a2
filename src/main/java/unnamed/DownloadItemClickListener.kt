/*
 * Reacts to a tap on a downloaded video row. Action 0 logs an analytics event and opens the player
 * on that video; any other action asks for confirmation before deleting it. Both paths work on the
 * fragment held by the adapter's listener, and nothing happens when that listener is null.
 */
package unnamed

import android.view.View
import com.belvenex.R
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects

class DownloadItemClickListener(
    val adapter: DownloadListAdapter,
    position: Int,
    val video: DownloadedVideo,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val adapterCallback = adapter.listener ?: return

        when (action) {
            0 -> {
                Objects.toString(video)
                val fragment = adapterCallback.fragment
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("downloaded_play_movie_in_list", null)
                fragment.selectedVideo = video
                fragment.selectedUri = null
                fragment.openPlayer()
            }

            else -> {
                Objects.toString(video)
                val fragment = adapterCallback.fragment

                // The confirmation dialog is created once and kept on the fragment, and later taps
                // reuse it.
                if (fragment.deleteDialog == null) {
                    fragment.deleteDialog =
                        DeleteConfirmDialog(fragment.requireContext()).apply {
                            setTitle(fragment.getString(R.string.dialog_delete_title))
                            setButtonText(fragment.getString(R.string.btn_delete_label))
                        }
                }

                fragment.deleteDialog?.let { d ->
                    d.listener = DeleteActionListener(fragment, video, 3)
                    d.setMessage(fragment.getString(R.string.confirm_delete_decs, video.name))
                    d.show()
                }
            }
        }
    }
}
