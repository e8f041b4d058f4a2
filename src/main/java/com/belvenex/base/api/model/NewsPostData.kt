package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class NewsPostData(
    var id: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var image: String? = null,
    var tags: String? = null,
    var layoutType: Int? = null,
    var createdAt: String? = null
) : Serializable
