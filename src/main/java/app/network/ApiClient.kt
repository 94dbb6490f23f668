package app.network

import api.ArtService
import api.BeautyApi
import api.ClothChangeApi
import api.EnhanceApi
import api.FittingApi
import api.ImgGenFourthApi
import api.ImgGenSecondApi
import api.ImgGenThirdApi
import api.ObjectRemovalApi
import api.OutpaintApi
import api.SegmentApi
import api.StyleApi

import com.google.gson.e_2

import okhttp3.OkHttpClient

import interceptor.AuthInterceptor
import interceptor.HeaderInterceptor
import network.AiServerRedirect

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * API Client
 * 
 * Creates Retrofit service instances that share one OkHttp client.
 */
class ApiClient {

    companion object {
        @Volatile
        private var INSTANCE: ApiClient? = null

        fun getInstance(): ApiClient {
            // @Volatile plus the second null check inside synchronized stop two threads from both
            // creating an ApiClient; once set, the lock is skipped.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ApiClient().also { INSTANCE = it }
            }
        }

        /**
         * Interceptors run in the order added, so HeaderInterceptor sees each request before
         * AuthInterceptor. Connect, read and write each time out after 30 seconds.
         */
        private fun createHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(AuthInterceptor.create())
                .addInterceptor(AiServerRedirect)
                .build()
        }
    }

    // Lazy initialization of HTTP client
    private val httpClient: OkHttpClient by lazy {
        // Built on first use and then shared by every Retrofit this object creates, so all
        // services share one connection pool and interceptor chain.
        createHttpClient()
    }

    // Builds a Gson configuration; the result is not used
    init {
        e_2()
            .c()
            .b()
    }

    /**
     * Create Retrofit instance with base URL
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        // Builds a new Retrofit on every call, with nothing cached per base URL; Retrofit rejects
        // a base URL whose path does not end in '/'.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // MARK: - API Getters

    /**
     * Get StyleApi instance
     */
    fun getTeltaNo(): StyleApi {
        // Only this base URL ends in '/'. The others have no path, so Retrofit accepts them either
        // way.
        return createRetrofit("https://api-style-manager.example/")
            .create(StyleApi::class.java)
    }

    /**
     * Get ArtService instance
     */
    fun getImgGenApi(): ArtService {
        // Four getters use this host, yet each call still builds its own Retrofit and service
        // proxy.
        return createRetrofit("https://api-img-gen-wrapper.example")
            .create(ArtService::class.java)
    }

    /**
     * Get ClothChangeApi instance
     */
    fun getClothChangeApi(): ClothChangeApi {
        return createRetrofit("https://cloth-change-core.example")
            .create(ClothChangeApi::class.java)
    }

    /**
     * Get EnhanceApi instance
     */
    fun getEnhanceApi(): EnhanceApi {
        return createRetrofit("https://enhance-core.example")
            .create(EnhanceApi::class.java)
    }

    /**
     * Get OutpaintApi instance
     */
    fun getOutpaintApi(): OutpaintApi {
        return createRetrofit("https://core-outpaint.example").create(OutpaintApi::class.java)
    }

    fun getBeautyApi(): BeautyApi {
        return createRetrofit("https://beauty-core.example").create(BeautyApi::class.java)
    }

    fun getFittingApi(): FittingApi {
        return createRetrofit("https://core-fitting.example").create(FittingApi::class.java)
    }

    /**
     * Get ImgGenSecondApi instance
     */
    fun getImgGenSecondApi(): ImgGenSecondApi {
        return createRetrofit("https://api-img-gen-wrapper.example").create(ImgGenSecondApi::class.java)
    }

    /**
     * Get ObjectRemovalApi instance
     */
    fun getObjectRemovalApi(): ObjectRemovalApi {
        return createRetrofit("https://objectremoval-core.example").create(ObjectRemovalApi::class.java)
    }

    /**
     * Get SegmentApi instance
     */
    fun getSegmentApi(): SegmentApi {
        return createRetrofit("https://segment-core.example").create(SegmentApi::class.java)
    }

    /**
     * Get ImgGenThirdApi instance
     */
    fun getImgGenThirdApi(): ImgGenThirdApi {
        return createRetrofit("https://api-img-gen-wrapper.example").create(ImgGenThirdApi::class.java)
    }

    /**
     * Get ImgGenFourthApi instance
     */
    fun getImgGenFourthApi(): ImgGenFourthApi {
        return createRetrofit("https://api-img-gen-wrapper.example").create(ImgGenFourthApi::class.java)
    }}
