package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class AvatarData(
    var id: Int? = null,
    var url: String? = null,
    var price: Int? = null,
    var isUsing: Boolean = false
) : Serializable
