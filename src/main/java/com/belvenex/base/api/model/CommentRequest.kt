package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class CommentRequest(
    var comment: String? = null,
    var userId: Int? = null
) : Serializable
