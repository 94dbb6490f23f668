/*
 * Holds one lazily built Retrofit client and hands out TeltaNoService proxies from it. The HTTP
 * client, Gson converter and call adapter are wired once, on the first getApiService call, and
 * reused after that.
 */
package app.teltano

import app.network.adapter.ResultCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptor.AuthInterceptorProvider
import interceptor.HeaderInterceptor
import interceptor.LoggingInterceptor
import network.AiServerRedirect
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiProvider {
    private const val BASE_SERVICE = "https://api-style-manager.example"
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * Retrofit.
     */
    private val retrofitLazy = lazy { newRetrofit() }

    private val retrofit: Retrofit
        get() = retrofitLazy.value

    private var gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    private fun createHttpClient(): OkHttpClient {
        // Application interceptors run in the order they are added, so AiServerRedirect sees each
        // request after the header and auth interceptors. Failed connections are not retried, and
        // connect, read and write are each capped at 30 seconds.
        return OkHttpClient()
            .newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AuthInterceptorProvider.interceptor())
            .addInterceptor(AiServerRedirect)
            .build()
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BASE_SERVICE)
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }

    private fun newRetrofit(): Retrofit {
        return createRetrofit()
    }

    /**
     * Each call creates a new proxy, but all proxies share the same Retrofit and HTTP client.
     */
    fun getApiService(): TeltaNoService = retrofit.create(TeltaNoService::class.java)
}
