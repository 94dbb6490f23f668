/*
 * Declares the HTTP endpoints the app calls: category lookups, image generation uploads, a
 * timestamp query and the out-painting post. Most methods are suspend functions returning the
 * ApiResult wrapper. postAiImage instead returns a plain Call, which the caller must execute or
 * enqueue. Absolute URLs, whether in the annotations or passed through @Url, replace the base URL
 * set in ApiProvider.
 */
package app.teltano

import com.elrino.aiservice.model.BaseResponse
import com.elrino.aiservice.model.CategoryResponse
import entity.TimestampResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface TeltaNoService {
    /**
     * The three category queries hit the same path and differ only in their query values, and the
     * defaults let callers pass only what changes. getListModelOfTextToImage and
     * getListInspiration have no default for segmentValue, so it must be given.
     */
    @GET("https://api-style-manager.example/category")
    suspend fun getListCategory(
        @Query("project") project: String = "AI_Genius",
        @Query("segmentValue") segmentValue: String = "IN",
        @Query("styleType") styleType: String = "imageToImage",
        @Query("isApp") isApp: Boolean = true,
    ): ApiResult<BaseResponse<CategoryResponse>, Error>

    @GET("https://api-style-manager.example/category")
    suspend fun getListModelOfTextToImage(
        @Query("segmentValue") segmentValue: String,
        @Query("project") project: String = "AI_Genius",
        @Query("isApp") isApp: Boolean = true,
        @Query("type") type: String = "textToImage",
        @Query("property") property: String = "model",
    ): ApiResult<BaseResponse<CategoryResponse>, Error>

    @GET("https://api-style-manager.example/category")
    suspend fun getListInspiration(
        @Query("project") project: String = "AI_Genius",
        @Query("type") type: String = "inspirations",
        @Query("isApp") isApp: Boolean = true,
        @Query("segmentValue") segmentValue: String,
    ): ApiResult<BaseResponse<CategoryResponse>, Error>


    /**
     * Retrofit leaves null parts out of the request, so callers can skip any optional field. The
     * url is supplied on each call.
     */
    @Multipart
    @POST
    suspend fun generateImage(
        @retrofit2.http.Url url: String,
        @Part("styleId") styleId: RequestBody?,
        @Part("aiFamily") aiFamily: RequestBody?,
        @Part("mode") mode: Int?,
        @Part("prompt") prompt: RequestBody?,
        @Part("negative_prompt") negativePrompt: RequestBody?,
        @Part("guidanceScale") guidanceScale: Int?,
        @Part("numInferenceSteps") numInferenceSteps: Int?,
        @Part("width") width: Int?,
        @Part("height") height: Int?,
    ): ApiResult<ResponseBody, Error>

    /**
     * Unlike generateImage, the prompt parts are named "positivePrompt" and "negativePrompt", and
     * an optional seed part is added.
     */
    @Multipart
    @POST
    suspend fun generateImageWithSeed(
        @retrofit2.http.Url url: String,
        @Part("styleId") styleId: RequestBody?,
        @Part("aiFamily") aiFamily: RequestBody?,
        @Part("mode") mode: Int?,
        @Part("positivePrompt") positivePrompt: RequestBody?,
        @Part("negativePrompt") negativePrompt: RequestBody?,
        @Part("guidanceScale") guidanceScale: Int?,
        @Part("numInferenceSteps") numInferenceSteps: Int?,
        @Part("seed") seed: Int?,
        @Part("width") width: Int?,
        @Part("height") height: Int?,
    ): ApiResult<ResponseBody, Error>

    @GET
    suspend fun getTimestamp(
        @retrofit2.http.Url url: String = "https://api-img-gen-wrapper.example/timestamp"
    ): ApiResult<BaseResponse<TimestampResponse>, Error>

    /**
     * The file part carries its own name and headers, so its annotation gives no name. The prompt
     * is the only part that cannot be null.
     */
    @Multipart
    @POST
    fun postAiImage(
        @retrofit2.http.Url url: String = "https://api-img-gen-wrapper.example/api/v4/image-ai",
        @Part file: MultipartBody.Part?,
        @Part("styleId") styleId: RequestBody?,
        @Part("prompt") prompt: RequestBody,
    ): Call<ResponseBody>

    @POST
    suspend fun generateSyneVan(
        @retrofit2.http.Url url: String = "https://core-outpaint.example/api/v4/image-ai",
        @Body body: MultipartBody
    ): ApiResult<ResponseBody, Error>

}
