package unnamed

import androidx.lifecycle.Observer
import com.belvenex.base.api.model.EpisodeData
import com.belvenex.base.api.model.ServerHandleData
import com.belvenex.mainapp.main.bottomsheet.StreamingSourceBottomSheet
import com.belvenex.mainapp.main.detail.DetailFragment

/** A row picked in the streaming-source sheet: the detail screen plays that server. */
class StreamingSourceListener(@JvmField val sheet: StreamingSourceBottomSheet) {
    fun onSwitch(source: ServerHandleData) {
        val fragment = sheet.observer?.fragment ?: return
        if (sheet.isAdded) sheet.dismiss()
        fragment.selectedServer = source
        fragment.progressDialog.show()
        MultiTaskHandler(fragment, 1).run()
    }
}

/** Keeps the sheet's server list on the selected episode of the detail screen. */
class StreamingSourceObserver(@JvmField val fragment: DetailFragment) : Observer<EpisodeData> {
    override fun onChanged(episode: EpisodeData) {
        fragment.binding?.tvEpisode?.text = episode.title
        fragment.streamingSourceSheet?.adapter?.let {
            it.sources = episode.servers.orEmpty()
            it.notifyDataSetChanged()
        }
    }
}
