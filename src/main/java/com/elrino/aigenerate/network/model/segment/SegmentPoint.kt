package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName

/**
 * A point of an object's outline, in the photo's pixels.
 */
data class SegmentPoint(
    @SerializedName("x") val x: Float = 0f,
    @SerializedName("y") val y: Float = 0f,
)
