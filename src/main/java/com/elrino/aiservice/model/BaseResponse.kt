package com.elrino.aiservice.model

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every answer of the style-manager service: {"data": ...}.
 */
data class BaseResponse<T>(
    @SerializedName("data") val data: T? = null,
)
