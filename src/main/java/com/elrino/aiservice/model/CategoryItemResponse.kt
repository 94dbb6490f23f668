package com.elrino.aiservice.model

import com.google.gson.annotations.SerializedName

/**
 * A category and its styles.
 */
data class CategoryItemResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("styles") val styles: List<StyleItemResponse>? = null,
)
