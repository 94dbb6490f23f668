package com.elrino.aigenerate.network.repository.enhance

import java.io.File
import result.Result

interface EnhanceRepository {
    /** Enhances the photo at path; the result is a new file in the cache. */
    suspend fun genEnhanceImageAi(path: String): Result<File, Throwable>
}
