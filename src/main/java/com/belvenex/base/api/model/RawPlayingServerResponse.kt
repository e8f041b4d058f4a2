package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class RawPlayingServerResponse(
    var url: String? = null,
    var headers: Map<String, String>? = null
) : Serializable
