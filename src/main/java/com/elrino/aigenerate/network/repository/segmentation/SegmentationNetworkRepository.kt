/*
 * Sends a photo as one multipart "file" part to the segmentation endpoint on the IO dispatcher and
 * returns the parsed answer as Result.Success. Failures other than cancellation become
 * Result.Error with an ErrorCodes code, such as the HTTP status for an HttpException.
 */
package com.elrino.aigenerate.network.repository.segmentation

import com.elrino.aigenerate.network.model.segment.SegmentationResponse
import com.elrino.aigenerate.network.repository.common.ErrorCodes
import com.elrino.aigenerate.network.service.ObjectRemovalService
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import result.Result

class SegmentationNetworkRepository(
    private val service: ObjectRemovalService,
) : SegmentationRepository {
    override suspend fun getSegmentObject(file: File): Result<SegmentationResponse, Throwable> =
        withContext(Dispatchers.IO) {
            try {
                val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                // No file is written; the service's parsed answer is returned as it is.
                Result.Success(service.segment(part))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.Error(e, ErrorCodes.of(e))
            }
        }
}
