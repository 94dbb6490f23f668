package com.elrino.aigenerate.network.repository.enhance

import java.io.File
import result.Result2

interface EnhanceRepository {
    /** Enhances the photo at path; the result is a new file in the cache. */
    suspend fun genEnhanceImageAi(path: String): Result2<File, Throwable>
}
