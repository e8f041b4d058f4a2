package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class CommentData(
    var id: Long = -1L,
    var username: String? = null,
    var userAva: String? = null,
    var userAvaFrame: String? = null,
    var userComment: String? = null,
    var createdAt: String? = null,
    var totalLike: Int = 0,
    var commentUserId: Int = 0,
    var isUserLiked: Boolean = false,
    var isUserDisLiked: Boolean = false
) : Serializable
