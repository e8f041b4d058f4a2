package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class LikeCommentPushData(
    var commentId: Long = -1L,
    var totalLike: Int = 0
) : Serializable
