package app.teltano

import com.elrino.aiservice.model.BaseResponse
import com.elrino.aiservice.model.CategoryResponse
import java.io.IOException
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The AI service calls that screens and repositories make: the style catalogue, text-to-image
 * generation and the server's clock. Every call goes through [TeltaNoService].
 */
class AiServiceUseCase @Inject constructor() {

    private val service: TeltaNoService by lazy { ApiProvider.getApiService() }

    /**
     * The categories and styles of one catalogue ([styleType]: "imageToImage" for the art
     * styles, "notiReminder" for the notification styles) for the user's segment.
     */
    suspend fun fetch(styleType: String, segmentValue: String): ApiResult<BaseResponse<CategoryResponse>, Error> =
        service.getListCategory(segmentValue = segmentValue, styleType = styleType)

    /**
     * Generates one picture from a prompt with a fixed seed; the body of a success is the image.
     * The model goes as the AI family, the style as the style id, [samples] as the mode.
     */
    suspend fun textToImage(
        modelId: String,
        style: RequestBody,
        sampler: RequestBody,
        samples: Int,
        positivePrompt: RequestBody,
        negativePrompt: RequestBody,
        steps: Int,
        guidanceScale: Int,
        seed: Int,
        width: Int,
        height: Int,
    ): ApiResult<ResponseBody, Error> = service.generateImageWithSeed(
        url = IMAGE_AI_URL,
        styleId = style,
        aiFamily = text(modelId),
        mode = samples,
        positivePrompt = positivePrompt,
        negativePrompt = negativePrompt,
        guidanceScale = guidanceScale,
        numInferenceSteps = steps,
        seed = seed,
        width = width,
        height = height,
    )

    /**
     * Generates a picture from a prompt. Each attempt may take [timeout] seconds; a failed or
     * timed-out attempt is repeated until [retries] attempts were made, and the last outcome is
     * returned. A [seed] other than 0 fixes the picture (generateImageWithSeed); 0 lets the server
     * pick one (generateImage).
     */
    suspend fun generate(
        modelId: String,
        prompt: RequestBody,
        negativePrompt: RequestBody,
        count: Int,
        styles: RequestBody,
        size: RequestBody,
        steps: Int,
        timeout: Int,
        retries: Int,
        height: Int,
        width: Int,
        seed: Int = 0,
        guidanceScale: Int? = null,
    ): ApiResult<ResponseBody, Error> {
        var result: ApiResult<ResponseBody, Error> = ApiResult.Unknown(null)
        repeat(retries.coerceAtLeast(1)) {
            result = withTimeoutOrNull(timeout.seconds) {
                if (seed != 0) {
                    service.generateImageWithSeed(
                        url = IMAGE_AI_URL,
                        styleId = styles,
                        aiFamily = text(modelId),
                        mode = count,
                        positivePrompt = prompt,
                        negativePrompt = negativePrompt,
                        guidanceScale = guidanceScale,
                        numInferenceSteps = steps,
                        seed = seed,
                        width = width,
                        height = height,
                    )
                } else {
                    service.generateImage(
                        url = IMAGE_AI_URL,
                        styleId = styles,
                        aiFamily = text(modelId),
                        mode = count,
                        prompt = prompt,
                        negativePrompt = negativePrompt,
                        guidanceScale = guidanceScale,
                        numInferenceSteps = steps,
                        width = width,
                        height = height,
                    )
                }
            } ?: ApiResult.NetworkError(IOException("No answer within $timeout s"))
            if (result is ApiResult.Success) return result
        }
        return result
    }

    /** The server's current time in seconds, or 0 when it cannot be read. */
    suspend fun getTimeout(): Long =
        when (val result = service.getTimestamp()) {
            is ApiResult.Success -> result.body.data?.timestamp ?: 0L
            else -> 0L
        }

    private fun text(value: String): RequestBody = value.toRequestBody("text/plain".toMediaType())

    private companion object {
        const val IMAGE_AI_URL = "https://api-img-gen-wrapper.example/api/v4/image-ai"
    }

    /**
     * Generates one picture at [url] (the model's server and API path): the model id goes as the
     * style id, the model version as the AI family, [batchSize] as the guidance scale.
     */
    suspend fun generateImage(
        url: String,
        prompt: RequestBody,
        negativePrompt: RequestBody,
        mode: Int,
        modelId: RequestBody,
        modelVersion: RequestBody,
        batchSize: Int,
        steps: Int,
        seed: Int,
        width: Int,
        height: Int,
    ): ApiResult<ResponseBody, Error> = service.generateImageWithSeed(
        url = url,
        styleId = modelId,
        aiFamily = modelVersion,
        mode = mode,
        positivePrompt = prompt,
        negativePrompt = negativePrompt,
        guidanceScale = batchSize,
        numInferenceSteps = steps,
        seed = seed,
        width = width,
        height = height,
    )

    /** Sends a picture ([file]) with a style id and prompt to the image AI; the answer is the picture. */
    @Suppress("UNCHECKED_CAST")
    fun uploadImage(
        file: okhttp3.MultipartBody.Part,
        styleId: RequestBody?,
        prompt: RequestBody,
    ): retrofit2.Call<ResponseBody?> =
        service.postAiImage(file = file, styleId = styleId, prompt = prompt) as retrofit2.Call<ResponseBody?>
}
