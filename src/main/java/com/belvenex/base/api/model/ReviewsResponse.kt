package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class ReviewsResponse(
    var data: List<ReviewItem>? = null,
    var total: Int? = null
) : Serializable
