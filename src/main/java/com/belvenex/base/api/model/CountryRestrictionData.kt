package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class CountryRestrictionData(
    var isRestricted: Boolean? = null,
    var buyMessage: String? = null,
    var buttonLabel: String? = null,
    var buyUrl: String? = null,
    var cinemaDownloadUrl: String? = null
) : Serializable
