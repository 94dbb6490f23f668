package interceptor

import apikey.ApiKeyManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the service API key held by ApiKeyManager in the x-api-key header. While no key is held,
 * requests go out without it.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val key = ApiKeyManager.getApiKey()
        if (key.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(HEADER, key).build())
    }

    companion object {
        const val HEADER = "x-api-key"

        fun create(): AuthInterceptor = AuthInterceptor()
    }
}
