/*
 * Runs one photo-in, photo-out AI call as network steps in a fixed order: get an upload slot, PUT
 * the file to its URL, call the AI with the slot's path, and download the URL it answers into a
 * cache subfolder. callApiWithImage drives the steps and turns every failure into Result.Error
 * with an ErrorCodes code. upload reports its failures by throwing PresignedLinkError or
 * PushImageError, so that the single outer catch handles them. Cancellation is rethrown at each
 * catch.
 */
package com.elrino.aigenerate.network.repository.common

import android.content.Context
import app.core.FileCache
import app.error.PresignedLinkError
import app.error.PushImageError
import com.elrino.aigenerate.network.model.common.PresignedLinkResponse
import com.elrino.aigenerate.network.service.FileTransferService
import java.io.File
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import result.Result
import storage.ResponseBodySaver

/**
 * The round trip of an AI call on a photo: take an upload slot (getKey), upload the photo to it,
 * run apiCall with the photo's key, which answers the result's URL, and download that result into
 * the cache folder `folder`.
 */
class HandlerApiWithImageRepo(
    private val context: Context,
    private val transfer: FileTransferService,
) {
    /**
     * A Result.Error from apiCall passes through unchanged, and a null or empty URL gives
     * NO_RESULT. A thrown exception gets ErrorCodes.of; for example, a 503 HttpException from the
     * AI call ends as code 503.
     */
    suspend fun callApiWithImage(
        file: File,
        getKey: suspend () -> PresignedLinkResponse,
        apiCall: suspend (String) -> Result<String, Throwable>,
        folder: String,
    ): Result<File, Throwable> {
        return try {
            val key = upload(file, getKey)
            when (val result = apiCall(key)) {
                is Result.Error -> result
                is Result.Success -> {
                    val url = result.data
                    if (url.isNullOrEmpty()) Result.Error(Throwable("no result url"), ErrorCodes.NO_RESULT)
                    else download(url, folder)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown before the catch-all, which would otherwise turn cancellation into an
            // ordinary error result.
            throw e
        } catch (e: Throwable) {
            Result.Error(e, ErrorCodes.of(e))
        }
    }

    /** Returns the uploaded photo's key. */
    private suspend fun upload(file: File, getKey: suspend () -> PresignedLinkResponse): String {
        val link = try {
            getKey().data
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The wrapper carries the original failure's code, so a 401 HttpException from the
            // slot request still surfaces as code 401.
            throw PresignedLinkError(e, e.message, ErrorCodes.of(e))
        }
        val path = link?.path
        val url = link?.url
        // Both fields are needed: url is where the bytes go and path is what apiCall receives. A
        // missing one stops before any upload.
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) {
            throw PresignedLinkError(message = "no upload link", code = ErrorCodes.NO_RESULT)
        }
        val response = try {
            transfer.upload(url, file.asRequestBody("image/*".toMediaTypeOrNull()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw PushImageError(e, e.message, ErrorCodes.of(e))
        }
        // With a Response return type, Retrofit returns non-2xx answers instead of throwing, so
        // the status is checked here and becomes the error code.
        if (!response.isSuccessful) {
            throw PushImageError(message = "upload failed: ${response.code()}", code = response.code())
        }
        return path
    }

    private suspend fun download(url: String, folder: String): Result<File, Throwable> {
        // Exceptions thrown here are not caught locally; they reach the catch-all in
        // callApiWithImage. A non-2xx status or a missing body becomes Result.Error with the HTTP
        // status as its code.
        val response = transfer.download(url)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return Result.Error(Throwable("download failed: ${response.code()}"), response.code())
        }
        // A random UUID name keeps successive results in the same folder from overwriting each
        // other.
        val target = File(FileCache.getFolderDir(context, folder), UUID.randomUUID().toString() + ".png")
        return if (ResponseBodySaver.save(body, target.absolutePath)) {
            Result.Success(target)
        } else {
            Result.Error(Throwable("can't save result"), ErrorCodes.NO_RESULT)
        }
    }
}
