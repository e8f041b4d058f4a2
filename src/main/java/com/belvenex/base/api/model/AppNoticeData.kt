package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class AppNoticeData(
    var id: Int? = null,
    var title: String? = null,
    var message: String? = null,
    var url: String? = null
) : Serializable
