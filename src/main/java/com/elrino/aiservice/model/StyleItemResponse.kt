package com.elrino.aiservice.model

import com.google.gson.annotations.SerializedName

/**
 * One style of a category: thumbnails by use ("before", "after", "preview_style", ...), its CMS
 * config and whether it is secret or needs a subscription.
 */
data class StyleItemResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("thumbnails") val thumbnails: Map<String, String>? = null,
    @SerializedName("config") val config: StyleConfigResponse? = null,
    @SerializedName("subscriptionType") val subscriptionType: String? = null,
    @SerializedName("isSecretStyle") private val secretStyle: Boolean? = null,
    @SerializedName("prompt") val prompt: String? = null,
) {
    fun isisSecretStyle(): Boolean = secretStyle == true

    fun isPremiumStyle(): Boolean = subscriptionType == "premium"
}
