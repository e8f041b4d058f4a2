package unnamed

import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.download.DownloadListFragment

/**
 * A filter sheet's pick reaches its host. DownloadListFragment: mode 0 sorts the shown videos by
 * the picked option, mode 1 reloads them.
 */
class FilterChangeListener(val fragment: Fragment, val mode: Int) {
    fun onFilterSelected(option: SortOption) {
        val host = fragment as DownloadListFragment
        when (mode) {
            0 -> {
                host.sortOption = option
                host.binding?.tvSortCondition?.text = option.name
                host.adapter?.let { adapter ->
                    adapter.videoData = host.sortVideos(adapter.videoData)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> host.loadVideos()
        }
    }
}
