package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class ReviewPostRequest(
    var movieId: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var recommendTag: Int? = null,
    var spoilerTag: Int? = null,
    var rating: Int? = null
) : Serializable
