package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class LikeCommentRequest(
    var userId: Int? = null,
    var isLike: Boolean? = null
) : Serializable
