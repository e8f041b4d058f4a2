package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class PostCommentResponse(
    var data: CommentData? = null
) : Serializable
