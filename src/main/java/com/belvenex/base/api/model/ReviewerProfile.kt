package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class ReviewerProfile(
    var id: Int? = null,
    var userName: String? = null,
    var isFollowing: Boolean? = null
) : Serializable
