package com.elrino.aiservice.model

import com.google.gson.annotations.SerializedName

/**
 * The CMS settings of a style.
 */
class StyleConfigResponse(
    @SerializedName("cmsStyleName") private val cmsStyleName: String? = null,
) {
    fun getCmsStyleName(): String? = cmsStyleName
}
