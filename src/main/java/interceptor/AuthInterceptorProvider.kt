package interceptor

import okhttp3.Interceptor

/**
 * Hands out the interceptor that adds the service API key.
 */
object AuthInterceptorProvider {
    fun interceptor(): Interceptor = AuthInterceptor.create()
}
