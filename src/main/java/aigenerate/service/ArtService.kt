package aigenerate.service

import aigenerate.dto.ArtRequestBody
import aigenerate.dto.ArtResponse
import com.elrino.aigenerate.network.model.common.PresignedLinkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The photo-to-art server. */
interface ArtService {

    /** A slot to upload the photo to; its path is the key the art call names the photo by. */
    @GET("api/v4/presigned-link")
    suspend fun fetchArt(): PresignedLinkResponse

    /** Redraws the uploaded photo in a style; the answer gives the result's URL. */
    @POST("api/v4/art")
    suspend fun generateArt(@Body body: ArtRequestBody): Response<ArtResponse>
}
