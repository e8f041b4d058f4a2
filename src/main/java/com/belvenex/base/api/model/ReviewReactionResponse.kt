package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class ReviewReactionResponse(
    var reviewPostId: Int? = null,
    var totalLike: Int? = null,
    var totalDislike: Int? = null
) : Serializable
