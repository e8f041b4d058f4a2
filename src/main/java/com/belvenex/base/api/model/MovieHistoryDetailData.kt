package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class MovieHistoryDetailData(
    var movieId: Int? = null,
    var movieType: String? = null,
    var historyData: HistoryData? = null
) : Serializable
