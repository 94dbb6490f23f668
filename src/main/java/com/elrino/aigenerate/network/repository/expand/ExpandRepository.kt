package com.elrino.aigenerate.network.repository.expand

import app.expand.ExpandAiParams
import java.io.File
import result.Result

interface ExpandRepository {
    /** Out-paints the photo at params.file (a local path); the result is a new file in the cache. */
    suspend fun genExpandAi(params: ExpandAiParams): Result<File, Throwable>
}
