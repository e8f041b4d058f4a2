/*
 * Forwards a selected movie to the filter screen's activity to show its details. Index 0 and every
 * other index take the same path, and nothing happens when mainActivity is null.
 */
package unnamed

import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.mainapp.main.filter.FilterFragment

class MovieSelectionListener(
    val fragment: FilterFragment,
    val index: Int,
) : MovieSelectionCallback {

    override fun onMovieSelected(dataMovie: ItemMovieData) {
        when (index) {
            0 -> fragment.mainActivity?.showMovieDetail(dataMovie)
            else -> fragment.mainActivity?.showMovieDetail(dataMovie)
        }
    }
}
