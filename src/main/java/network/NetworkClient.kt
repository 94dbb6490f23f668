/*
 * Keeps one shared OkHttp client and one Retrofit for the AI back end, each built lazily from the
 * current settings. initialize records the application, app id and name and two optional
 * interceptors, while setBaseUrl and setLogEnabled change one setting each. All three call reset,
 * so the next okHttpClient read or create call rebuilds with the new values. The setters,
 * okHttpClient and create share the instance lock, so a rebuild never mixes old and new settings.
 */
package network

import android.app.Application
import interceptor.AuthInterceptorProvider
import interceptor.HeaderInterceptor
import interceptor.LoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The client of the AI back end that the repositories of ServiceFactory use: one OkHttp client
 * and one Retrofit on the base URL. Both are built on first use after initialize, and built again
 * after setBaseUrl or setLogEnabled.
 */
class NetworkClient private constructor() {
    private var app: Application? = null
    private var appId: Long = 0
    private var appName: String = ""
    private var interceptor: Interceptor? = null
    private var networkInterceptor: Interceptor? = null
    private var baseUrl: String = ""
    private var logEnabled: Boolean = false
    /**
     * Null until first use and after every reset.
     */
    private var client: OkHttpClient? = null
    private var retrofit: Retrofit? = null

    /** Whether the app asked for its integrity warning (AppPreferences.isWarningIntegrity). */
    var isCheckTrust: Boolean = false
        private set

    /**
     * Read before initialize, this throws IllegalStateException.
     */
    val application: Application
        get() = app ?: throw IllegalStateException("NetworkClient.initialize was not called")

    /**
     * interceptor runs first among the application interceptors; networkInterceptor, when given,
     * is added as a network interceptor.
     */
    @Synchronized
    fun initialize(
        application: Application,
        appId: Long,
        appName: String,
        interceptor: Interceptor?,
        networkInterceptor: Interceptor?,
        isCheckTrust: Boolean
    ) {
        this.app = application
        this.appId = appId
        this.appName = appName
        this.interceptor = interceptor
        this.networkInterceptor = networkInterceptor
        this.isCheckTrust = isCheckTrust
        reset()
    }

    @Synchronized
    fun setBaseUrl(url: String) {
        baseUrl = url
        reset()
    }

    @Synchronized
    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
        reset()
    }

    @get:Synchronized
    val okHttpClient: OkHttpClient
        get() = client ?: buildClient().also { client = it }

    @Synchronized
    fun <T> create(service: Class<T>): T {
        // An empty baseUrl throws before anything is cached. Services returned earlier keep the
        // Retrofit they came from, so they do not see settings changed later.
        val built = retrofit ?: Retrofit.Builder()
            .baseUrl(baseUrl.ifEmpty { throw IllegalStateException("NetworkClient.setBaseUrl was not called") })
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
        return built.create(service)
    }

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        // Added first, the caller's interceptor sees each request before the platform, API key and
        // app headers are set.
        interceptor?.let { builder.addInterceptor(it) }
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(AuthInterceptorProvider.interceptor())
        val id = appId.toString()
        val name = appName
        // id and name are read once per build; initialize resets, so the next build picks up new
        // values.
        builder.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("x-app-id", id).header("x-app-name", name).build())
        }
        // Placed before AiServerRedirect, logging shows the URL the code names, not the redirected
        // one.
        if (logEnabled) builder.addInterceptor(LoggingInterceptor())
        builder.addInterceptor(AiServerRedirect)
        // Network interceptors run after every application interceptor, so this one sees the
        // redirected URL and all added headers.
        networkInterceptor?.let { builder.addNetworkInterceptor(it) }
        return builder.build()
    }

    private fun reset() {
        client = null
        retrofit = null
    }

    companion object {
        @JvmStatic
        val instance: NetworkClient by lazy { NetworkClient() }
    }
}
