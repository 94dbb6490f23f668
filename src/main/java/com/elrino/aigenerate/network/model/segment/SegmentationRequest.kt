package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName

/**
 * One object the segmentation service found: its label, its box in the photo's pixels and its
 * outline (matrix) as a closed polygon of points.
 */
data class SegmentationRequest(
    @SerializedName("className") val className: String = "",
    @SerializedName("xLeft") val xLeft: Float = 0f,
    @SerializedName("yTop") val yTop: Float = 0f,
    @SerializedName("xRight") val xRight: Float = 0f,
    @SerializedName("yBottom") val yBottom: Float = 0f,
    @SerializedName("matrix") val matrix: List<SegmentPoint> = emptyList(),
)
