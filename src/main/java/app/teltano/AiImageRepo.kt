/*
 * Sends an out-painting request and turns the outcome into a saved image file or an error code.
 * buildMultipartBody packs the parameters and the optional source image into one form body.
 * getApiResult posts that body through the service and maps each ApiResult case to a Result
 * holding either the saved file or a code and message pair. generateSyneVan then hands that Result
 * to the caller's callbacks. The service comes from the constructor, and no other state is shared
 * between calls.
 */
package app.teltano

import entity.OutPaintingParams
import storage.ResponseBodySaver
import result.Result
import result.ResultFactory
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AiImageRepo(private val apiService: TeltaNoService) {
    private val logTag = "ApiServiceAIRepo"
    private val timeoutSeconds = 30.seconds

    /**
     * Prompt parts are left out when null, and the four scales and maxSize are sent as decimal
     * strings. The image part named "files" is added only when a file is set.
     */
    private fun buildMultipartBody(params: OutPaintingParams): MultipartBody {
        val urlFile = params.file
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("aiFamily", "out-painting")
        params.prompt?.let { builder.addFormDataPart("prompt", it) }
        params.negativePrompt?.let { builder.addFormDataPart("negativePrompt", it) }
        builder.addFormDataPart("leftScale", params.leftScale.toString())
        builder.addFormDataPart("rightScale", params.rightScale.toString())
        builder.addFormDataPart("upScale", params.upScale.toString())
        builder.addFormDataPart("downScale", params.downScale.toString())
        builder.addFormDataPart("maxSize", params.maxSize.toString())
        urlFile?.let {
            builder.addFormDataPart(
                name = "files",
                filename = it.name,
                body = it.asRequestBody(resolveMimeType(it).toMediaTypeOrNull())
            )
        }
        return builder.build()
    }

    private fun resolveMimeType(file: File, fallback: String = "image/*"): String {
        val ext = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        return ext?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
        } ?: fallback
    }

    /**
     * Error codes: an HTTP error keeps the server's status code, a failed save gives -1, a network
     * failure gives 1000 and an unknown failure gives 1001.
     */
    private suspend fun getApiResult(
        body: MultipartBody, params: OutPaintingParams
    ): Result<File, Pair<Int, String>> {
        // Only the body is passed, so the request goes to the default url declared on the service
        // method.
        val result = apiService.generateSyneVan(body = body)
        return when (result) {
            is ApiResult.HttpError -> {
                ResultFactory.error(result.code to "Server return error with code ${result.code}")
            }

            is ApiResult.Success -> {
                val body = result.body
                // Each success gets a fresh UUID name under outputDir, so earlier results are not
                // overwritten. The ".png" suffix is fixed whatever the server returns.
                val imagePath = File(params.outputDir, UUID.randomUUID().toString() + ".png")
                val save = ResponseBodySaver.save(body, imagePath.absolutePath)
                if (save) {
                    ResultFactory.success(imagePath)
                } else {
                    ResultFactory.error(-1 to "Error when saving response body")
                }
            }

            is ApiResult.NetworkError -> {
                return ResultFactory.error(1000 to "Network error ${result.cause}")
            }

            is ApiResult.Unknown -> {
                return ResultFactory.error(1001 to "Unknown error ${result.cause}")
            }
        }
    }

    /**
     * The timeout is in seconds and delays only the error path. With timeout 3, onError fires
     * about three seconds after a failed response, while onSuccess fires at once. Exactly one
     * callback runs per call.
     */
    suspend fun generateSyneVan(
        params: OutPaintingParams,
        onSuccess: (File) -> Unit,
        onError: (Int, String) -> Unit,
        timeout: Long = 0
    ) {
        val body = buildMultipartBody(params)
        val result = getApiResult(body, params)
        if (result is Result.Error) {
            val (code, message) = result.error
            // Waits before reporting the error to the caller
            delay(timeout.seconds)
            onError.invoke(code, message)
        }
        if (result is Result.Success) {
            onSuccess.invoke(result.data!!)
        }
    }

    /** [generateSyneVan] without the failure delay. */
    suspend fun generate(
        params: OutPaintingParams,
        onSuccess: (File) -> Unit,
        onError: (Int, String) -> Unit
    ) = generateSyneVan(params, onSuccess, onError)
}
