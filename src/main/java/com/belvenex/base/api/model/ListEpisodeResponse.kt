package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class ListEpisodeResponse(
    val data: List<EpisodeData>? = null,
    var total: Int? = null,
    var page: Int? = null
) : Serializable
