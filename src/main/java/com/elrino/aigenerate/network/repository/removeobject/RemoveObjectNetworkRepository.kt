/*
 * Removes the masked parts of a photo with a single multipart call instead of the upload-slot
 * round trip. The photo, the mask and the photo's width and height go in one request on the IO
 * dispatcher. The answer body is saved as a new PNG in the "object_removal" cache folder. Failures
 * other than cancellation come back as Result.Error.
 */
package com.elrino.aigenerate.network.repository.removeobject

import android.content.Context
import android.util.Size
import app.core.FileCache
import com.elrino.aigenerate.network.repository.common.ErrorCodes
import com.elrino.aigenerate.network.service.ObjectRemovalService
import java.io.File
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import storage.ResponseBodySaver

class RemoveObjectNetworkRepository(
    private val context: Context,
    private val service: ObjectRemovalService,
) : RemoveObjectRepository {
    override suspend fun removeObject(file: File, mask: File, size: Size): Result<File, Throwable> =
        withContext(Dispatchers.IO) {
            try {
                // Width and height are sent as plain-text form fields; for example, a 1080x1920
                // Size becomes the parts "1080" and "1920".
                val text = "text/plain".toMediaType()
                // The image parts are named "file" and "mask" and keep the local file names. The
                // answer body is read only by the save below.
                val body = service.removeObject(
                    file = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())),
                    mask = MultipartBody.Part.createFormData("mask", mask.name, mask.asRequestBody("image/*".toMediaTypeOrNull())),
                    width = size.width.toString().toRequestBody(text),
                    height = size.height.toString().toRequestBody(text),
                )
                val target = File(FileCache.getFolderDir(context, "object_removal"), "removed_${UUID.randomUUID()}.png")
                // A failed save gives NO_RESULT, which is kept apart from network failures;
                // ErrorCodes.of maps those to the HTTP status or NO_RESPONSE.
                if (ResponseBodySaver.save(body, target.absolutePath)) {
                    Result.Success(target)
                } else {
                    Result.Error(Throwable("can't save result"), ErrorCodes.NO_RESULT)
                }
            } catch (e: CancellationException) {
                // Rethrown first because the Exception catch below would otherwise swallow
                // cancellation.
                throw e
            } catch (e: Exception) {
                Result.Error(e, ErrorCodes.of(e))
            }
        }
}
