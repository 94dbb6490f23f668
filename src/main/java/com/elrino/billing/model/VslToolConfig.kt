/*
 * Describes one tool entry read from JSON through Gson: an image URL, a title, a subtitle and a
 * direction string, plus an optional feature flag.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every field has a default, so Kotlin code can build an instance with no arguments; isFeature
 * stays null when unset, which is distinct from false.
 */
@Keep
data class VslToolConfig(
    @SerializedName("image_url")
    val imageUrl: String = "",

    @SerializedName("tool_title")
    val toolTitle: String = "",

    @SerializedName("tool_subtitle")
    val toolSubtitle: String = "",

    @SerializedName("tool_direction")
    val toolDirection: String = "",

    @SerializedName("is_feature")
    val isFeature: Boolean? = null
)
