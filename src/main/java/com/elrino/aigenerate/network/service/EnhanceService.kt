package com.elrino.aigenerate.network.service

import enhance.EnhanceRequest
import enhance.EnhanceResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface EnhanceService {
    /** request.file is the key (path) of an uploaded photo. */
    @POST("api/v4/enhance")
    suspend fun enhance(@Body request: EnhanceRequest): EnhanceResponse
}
