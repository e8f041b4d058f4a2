package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class MovieDetailData(
    var id: Int? = null,
    var title: String? = null,
    var description: String? = null,
    var image: String? = null,
    var type: String? = null,
    var year: Int? = null,
    var categories: List<Int>? = null,
    var totalEpisode: Int? = null,
    var vote: Double? = null
) : Serializable
