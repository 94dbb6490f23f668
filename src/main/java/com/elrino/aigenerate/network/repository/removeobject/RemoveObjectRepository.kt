package com.elrino.aigenerate.network.repository.removeobject

import android.util.Size
import java.io.File
import result.Result

interface RemoveObjectRepository {
    /**
     * Removes what the white pixels of mask cover from the photo (size: the photo's size in
     * pixels); the result is a new file in the cache.
     */
    suspend fun removeObject(file: File, mask: File, size: Size): Result<File, Throwable>
}
