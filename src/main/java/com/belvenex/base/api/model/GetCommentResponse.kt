package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class GetCommentResponse(
    var data: List<CommentData>? = null,
    var total: Int? = null
) : Serializable
