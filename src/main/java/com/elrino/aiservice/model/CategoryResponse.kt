package com.elrino.aiservice.model

import com.google.gson.annotations.SerializedName

/**
 * One catalogue section (image-to-image styles, reminder styles, models, inspirations).
 */
data class CategoryResponse(
    @SerializedName("items") val items: List<CategoryItemResponse>? = null,
)
