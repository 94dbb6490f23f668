package network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points the AI hosts named in the code (the placeholder `*.example` hosts)
 * at another server: the system property `ai.server.url`, e.g. `http://127.0.0.1:8099`. Scheme,
 * host and port of each `*.example` request are replaced, path and query kept. Unset or blank,
 * requests go to the hosts the code names. Added where the OkHttp clients are built.
 */
object AiServerRedirect : Interceptor {
    const val PROPERTY = "ai.server.url"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()
        if (target == null || !request.url.host.endsWith(".example")) return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
