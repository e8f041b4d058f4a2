package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class CoinConfigData(
    var coinBonus: Int? = null,
    var canClaim: Boolean? = null
) : Serializable
