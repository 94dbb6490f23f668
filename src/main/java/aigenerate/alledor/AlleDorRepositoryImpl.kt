/*
 * Generates AI art from an image file on Dispatchers.IO by handing the image to
 * handlerApiWithImageRepo.callApiWithImage with two lambdas: one fetches a key from
 * artService.fetchArt, and the other turns a key into a request body and posts it through
 * artService.generateArt. A failed HTTP response is thrown as HttpException, and a successful one
 * is wrapped as Result.Success holding the returned URL. The folder name "ai_art" is also passed
 * on to the handler.
 */
package aigenerate.alledor

import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import aigenerate.service.ArtService
import result.Result
import aigenerate.model.ArtRequest
import aigenerate.dto.ArtRequestBody
import java.io.File
import retrofit2.HttpException

class AlleDorRepositoryImpl(
    private val artService: ArtService,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : AlleDorRepository {


    /**
     * The key comes from the parameter, not from request, so each call can use whatever key the
     * handler supplies. Every other field is copied one-to-one from the matching ArtRequest
     * getter.
     */
    private fun buildRequest(request: ArtRequest, imageKey: String) = ArtRequestBody(
        key = imageKey,
        imageStyleId = request.getImageStyleId(),
        appName = request.getAppName(),
        resultNum = request.getResultNum(),
        objId = request.getObjId(),
        expressionId = request.getExpressionId(),
        colorId = request.getColorId(),
        emotionId = request.getEmotionId(),
        artistId = request.getArtistId(),
        size = request.getSize(),
        key2 = request.getKey2(),
        position = request.getPosition(),
        lensId = request.getLensId(),
    )


    /**
     * withContext moves the whole call, including the key fetch and the generation request, onto
     * the IO dispatcher, so callers may invoke this from the main thread.
     */
    override suspend fun genArtAi(request: ArtRequest): Result<File, Throwable> = withContext(Dispatchers.IO) {

        return@withContext handlerApiWithImageRepo.callApiWithImage(
            request.getImageFile(),
            getKey = { artService.fetchArt() },
            apiCall = { key ->
                val requestBody = buildRequest(request, key)

                val response = artService.generateArt(requestBody)

                // The HTTP status goes on as the error code (429 busy, 503 style unavailable).
                if (response.isSuccessful.not()) {
                    // Throwing makes the failure leave apiCall. A successful response instead
                    // yields Result.Success whose URL is null if the body, its data or the URL is
                    // missing.
                    throw retrofit2.HttpException(response)
                }

                Result.Success(response.body()?.getData()?.getUrl())
            },
            folder = "ai_art"
        )
    }
}
