package com.elrino.aigenerate.network.repository.expand

import app.expand.ExpandAiParams
import java.io.File
import result.Result2

interface ExpandRepository {
    /** Out-paints the photo at params.file (a local path); the result is a new file in the cache. */
    suspend fun genExpandAi(params: ExpandAiParams): Result2<File, Throwable>
}
