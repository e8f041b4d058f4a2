package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class CheckMovieResponse(
    var id: Int? = null,
    var title: String? = null,
    var image: String? = null,
    var isReviewed: Boolean? = null
) : Serializable
