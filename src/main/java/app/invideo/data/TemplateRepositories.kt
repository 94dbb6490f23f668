/*
 * Reaches the video template server through Retrofit. ApiClient builds a TemplateService whose
 * OkHttp client sends every request through the AiServerRedirect interceptor and reads JSON with
 * Gson. TemplateDataRepository turns the list call into a list that is empty on any failure.
 * TemplateApiRepository writes one named audio file into the audio cache and reports either the
 * saved path or the name.
 */
package app.invideo.data

import android.content.Context
import app.core.FileCache
import model.TemplateProject
import network.AiServerRedirect
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The video template server: the template list and each template's audio. */
interface TemplateService {
    @GET("templates")
    suspend fun templates(): List<TemplateProject>

    /**
     * Streaming leaves the body unbuffered, so the audio is read as it is written to disk.
     */
    @Streaming
    @GET("audio/{name}")
    suspend fun audio(@Path("name") name: String): ResponseBody
}

object ApiClient {
    private const val BASE_URL = "https://api-video-template.example/"

    fun create(): TemplateService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor(AiServerRedirect).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(TemplateService::class.java)
}

/** The template list; empty when the server cannot be reached. */
class TemplateDataRepository(private val service: TemplateService = ApiClient.create()) {
    suspend fun loadTemplates(context: Context): ArrayList<TemplateProject> =
        runCatching { ArrayList(service.templates()) }.getOrElse { ArrayList() }
}

/** Downloads a template's audio into the audio cache, as <name without extension>.mp3. */
class TemplateApiRepository(private val service: TemplateService) {
    suspend fun fetchAudio(name: String, context: Context, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        // For example, "intro.wav" becomes <audio dir>/intro.mp3, and a name with no dot is used
        // whole.
        val path = "${FileCache.getAudioDownloadDir(context)}/${name.substringBeforeLast(".")}.mp3"
        val saved = withContext(Dispatchers.IO) {
            runCatching {
                var ok = false
                // ok holds whatever the callback set by the time downloadToFile returns, and an
                // exception gives false.
                FileCache.downloadToFile(service.audio(name), path) { ok = it }
                ok
            }.getOrDefault(false)
        }
        // onFailure receives the name, not the path, and the file is deleted afterwards so no
        // partial download stays cached.
        if (saved) onSuccess(path) else onFailure(name).also { File(path).delete() }
    }
}
