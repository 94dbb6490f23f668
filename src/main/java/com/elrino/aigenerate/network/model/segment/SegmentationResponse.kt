package com.elrino.aigenerate.network.model.segment

import com.google.gson.annotations.SerializedName

/**
 * The answer of the segmentation service: every object found, largest first.
 */
data class SegmentationResponse(
    @SerializedName("data") val data: List<SegmentationRequest> = emptyList(),
)
