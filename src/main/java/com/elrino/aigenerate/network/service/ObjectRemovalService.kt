/*
 * Declares the two multipart endpoints that take a photo directly rather than by upload key:
 * object removal and segmentation.
 */
package com.elrino.aigenerate.network.service

import com.elrino.aigenerate.network.model.segment.SegmentationResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ObjectRemovalService {
    /** Answers the photo with the white pixels of the mask filled in (PNG). */
    @Multipart
    @POST("api/v4/remove-object")
    suspend fun removeObject(
        @Part file: MultipartBody.Part,
        @Part mask: MultipartBody.Part,
        @Part("width") width: RequestBody,
        @Part("height") height: RequestBody,
    ): ResponseBody

    /**
     * Answers parsed JSON, unlike removeObject, which returns the raw body so it can be saved as
     * an image.
     */
    @Multipart
    @POST("api/v4/segmentation")
    suspend fun segment(@Part file: MultipartBody.Part): SegmentationResponse
}
