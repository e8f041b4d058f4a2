package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class UserUpdateProfileRequest(
    var username: String? = null,
    var email: String? = null,
    var password: String? = null
) : Serializable
