package com.elrino.aigenerate.network.repository.alledor

import aigenerate.model.ArtRequest
import java.io.File
import result.Result

interface AlleDorRepository {
    /** Turns the request's photo into art in its style; the result is a new file in the cache. */
    suspend fun genArtAi(request: ArtRequest): Result<File, Throwable>
}
