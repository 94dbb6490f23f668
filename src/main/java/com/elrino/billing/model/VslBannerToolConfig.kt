package com.elrino.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The banner tool of the tools screen. Strings default to empty; isFeature defaults to null, which
 * is distinct from an explicit false.
 */
@Keep
data class VslBannerToolConfig(
    @SerializedName("image_url")
    val imageUrl: String = "",

    @SerializedName("banner_title")
    val bannerTitle: String = "",

    @SerializedName("banner_subtitle")
    val bannerSubtitle: String = "",

    @SerializedName("banner_direction")
    val bannerDirection: String = "",

    @SerializedName("is_feature")
    val isFeature: Boolean? = null
)
