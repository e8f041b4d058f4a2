package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class AdData(
    var ironSourceData: IronSourceData? = null,
    var unityData: UnityData? = null,
    var vungleData: VungleData? = null
) : Serializable
