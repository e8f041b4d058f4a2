package unnamed

import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.filter.FilterFragment

/**
 * A filter sheet's answer, or the host of a watch-history action sheet (MultiTaskHandler: mode 0
 * HomeFragment, else ShowAllFragment). Picks: DownloadListFragment mode 0 sorts by the option,
 * mode 1 reloads the videos; FilterFragment mode 2 sets the type, 3 the category, 4 the year.
 */
class FilterChangeListener(@JvmField val fragment: Fragment, @JvmField val mode: Int) {
    fun onFilterSelected(option: SortOption) {
        when (mode) {
            0 -> (fragment as DownloadListFragment).let {
                it.sortOption = option
                it.binding?.tvSortCondition?.text = option.name
                it.adapter?.videoData = it.sortVideos(it.videoList)
                it.adapter?.notifyDataSetChanged()
            }
            1 -> (fragment as DownloadListFragment).loadVideos()
            else -> (fragment as FilterFragment).onFilterPicked(mode, option)
        }
    }

    /** The multiple-choice answer: every checked option (the last one picked counts for a list that takes one). */
    fun onFiltersSelected(options: MutableList<SortOption>) {
        options.lastOrNull()?.let { onFilterSelected(it) }
    }
}
