package com.elrino.aigenerate.network.service

import app.expand.ExpandAiParams
import app.expand.ExpandResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ExpandService {
    /** params.file is the key (path) of an uploaded photo. */
    @POST("api/v4/outpaint")
    suspend fun expand(@Body params: ExpandAiParams): ExpandResponse
}
