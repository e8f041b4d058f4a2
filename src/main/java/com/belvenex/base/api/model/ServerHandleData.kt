package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class ServerHandleData(
    var id: Int? = null,
    var name: String? = null,
    var handleType: Int? = null,
    var url: String? = null
) : Serializable
