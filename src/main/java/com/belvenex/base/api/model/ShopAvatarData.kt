package com.belvenex.base.api.model

import java.io.Serializable

/** API model (Gson); field names are the JSON names. */
data class ShopAvatarData(
    var changePrice: Int? = null,
    var avatars: List<AvatarData>? = null
) : Serializable
