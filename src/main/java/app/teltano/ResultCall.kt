package app.teltano

import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Wraps a Retrofit call so that it always answers with a successful Response holding an ApiResult.
 */
class ResultCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorBodyConverter: Converter<ResponseBody, E>,
) : Call<ApiResult<S, E>> {

    override fun enqueue(callback: Callback<ApiResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                callback.onResponse(this@ResultCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(toResult(t)))
            }
        })
    }

    override fun execute(): Response<ApiResult<S, E>> = Response.success(
        try {
            toResult(delegate.execute())
        } catch (t: Throwable) {
            toResult(t)
        }
    )

    private fun toResult(response: Response<S>): ApiResult<S, E> {
        val body = response.body()
        return when {
            response.isSuccessful && body != null -> ApiResult.Success(body)
            response.isSuccessful -> ApiResult.Unknown(IllegalStateException("Empty body"))
            else -> ApiResult.HttpError(
                response.code(),
                response.errorBody()?.let { runCatching { errorBodyConverter.convert(it) }.getOrNull() },
            )
        }
    }

    private fun toResult(t: Throwable): ApiResult<S, E> =
        if (t is IOException) ApiResult.NetworkError(t) else ApiResult.Unknown(t)

    override fun clone(): Call<ApiResult<S, E>> = ResultCall(delegate.clone(), errorBodyConverter)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
