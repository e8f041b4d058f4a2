package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class EpisodeData(
    var id: Int? = null,
    var movieId: Int? = null,
    var episodeNumber: Int? = null,
    var title: String? = null,
    var servers: List<ServerHandleData>? = null,
    var downloadPageUrl: String? = null
) : Serializable
