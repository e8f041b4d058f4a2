package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class MovieHistoryRequest(
    var episodeId: Int? = null,
    var currentEpisode: Int? = null,
    var position: Long? = null
) : Serializable
