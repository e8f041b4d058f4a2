package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class Error(
    var errorCode: Int? = null,
    var message: String? = null,
    var updateUrl: String? = null
) : Serializable
