package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class FrameData(
    var id: Int? = null,
    var url: String? = null,
    var name: String? = null,
    var isOwner: Boolean? = null,
    var isUsing: Boolean? = null,
    var price: Int? = null
) : Serializable
