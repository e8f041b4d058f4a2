package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class MovieData(
    var data: List<ItemMovieData>? = null,
    var total: Int? = null
) : Serializable {
    companion object {
        /** The type filter the list endpoints take. */
        enum class MovieType(val type: String) { ALL("all"), SHOWS("shows"), MOVIE("movie") }
    }
}
