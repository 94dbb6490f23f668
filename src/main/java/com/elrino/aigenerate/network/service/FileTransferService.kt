/*
 * Declares the three transfers used by HandlerApiWithImageRepo, called in this order: get a slot,
 * upload to it, download the result.
 */
package com.elrino.aigenerate.network.service

import com.elrino.aigenerate.network.model.common.PresignedLinkResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Upload slots, uploads to them and downloads of results.
 */
interface FileTransferService {
    @GET("api/v4/presigned-link")
    suspend fun getPresignedLink(): PresignedLinkResponse

    @PUT
    suspend fun upload(@Url url: String, @Body body: RequestBody): Response<Unit>

    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
