package unnamed

import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.filter.FilterFragment

/**
 * A filter sheet's pick reaches its host, or the host of a watch-history action sheet
 * (MultiTaskHandler: mode 0 HomeFragment, else ShowAllFragment). DownloadListFragment: mode 0
 * sorts the shown videos by the picked option, mode 1 reloads them. FilterFragment: mode 2 sets
 * the type, 3 the category, 4 the year.
 */
class FilterChangeListener(val fragment: Fragment, val mode: Int) {
    fun onFilterSelected(option: SortOption) {
        when (mode) {
            0 -> {
                val host = fragment as DownloadListFragment
                host.sortOption = option
                host.binding?.tvSortCondition?.text = option.name
                host.adapter?.let { adapter ->
                    adapter.videoData = host.sortVideos(adapter.videoData)
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> (fragment as DownloadListFragment).loadVideos()
            else -> (fragment as FilterFragment).onFilterPicked(mode, option)
        }
    }

    /** The multiple-choice answer: every checked option (a list that takes one keeps the last picked). */
    fun onFiltersSelected(options: MutableList<SortOption>) {
        options.lastOrNull()?.let { onFilterSelected(it) }
    }
}
