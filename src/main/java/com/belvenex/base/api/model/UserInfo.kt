package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class UserInfo(
    var userId: Int? = null,
    var username: String? = null,
    var email: String? = null,
    var coin: Int? = null,
    var avatar: String? = null,
    var avatarFrame: String? = null
) : Serializable
