package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request as coming from the Android app.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("x-platform", "android").build())
}
