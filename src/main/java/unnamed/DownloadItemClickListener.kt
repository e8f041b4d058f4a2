package unnamed

import android.view.View
import com.belvenex.R
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects

/**
 * Action 0 plays the downloaded video; any other value asks to delete it.
 */
class DownloadItemClickListener(
    val adapter: DownloadListViewHolder,
    position: Int,
    val video: DownloadedVideo,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val adapter = adapter

        // With no listener attached, the click is ignored.
        val adapterCallback = adapter.listener ?: return
        val v = video

        when (action) {
            0 -> {
                Objects.toString(v)
                val fragment = adapterCallback.fragment
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("downloaded_play_movie_in_list", null)
                fragment.selectedVideo = v
                // Clears selectedUri so that only selectedVideo is set when the player opens.
                fragment.selectedUri = null
                fragment.openPlayer()
            }

            else -> {
                Objects.toString(v)
                val fragment = adapterCallback.fragment

                // Built once and reused; title and button text are set only on creation.
                if (fragment.deleteDialog == null) {
                    fragment.deleteDialog =
                        DeleteConfirmDialog(fragment.requireContext()).apply {
                            setTitle(fragment.getString(R.string.dialog_delete_title))
                            setButtonText(fragment.getString(R.string.btn_delete_label))
                        }
                }

                // Listener and message are replaced on every click, so the reused dialog always
                // targets the clicked video.
                fragment.deleteDialog?.let { d ->
                    d.listener = DeleteActionListener(fragment, v, 3)
                    d.setMessage(fragment.getString(R.string.confirm_delete_decs, v.name))
                    d.show()
                }
            }
        }
    }
}
