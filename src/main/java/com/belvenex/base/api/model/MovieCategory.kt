package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class MovieCategory(
    var id: Int? = null,
    var title: String? = null
) : Serializable
