package unnamed

import com.belvenex.base.api.model.ItemMovieData

/** A movie picked in a list (MovieBannerAdapter). */
fun interface MovieSelectionCallback {
    fun onMovieSelected(dataMovie: ItemMovieData)
}
