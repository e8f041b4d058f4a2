package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class SelectFrameRequest(
    var userId: Int? = null,
    var frameId: Int? = null
) : Serializable
