package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class AppConfigData(
    var inReview: Boolean? = null,
    var showAdsInPlayer: Boolean? = null,
    var timeShowAdsDetail: Int? = null,
    var castAppId: String? = null,
    var urlMakeCookie: String? = null,
    var requestHeader: Map<String, String>? = null,
    var isShowNormalBanner: Boolean? = null,
    var isShowRateApp: Boolean? = null
) : Serializable
