package app.teltano

import java.io.IOException

/**
 * What a call adapted by ResultCallAdapterFactory yields: the body, the HTTP error with its code
 * and converted error body, a network failure, or anything else.
 */
sealed class ApiResult<out S : Any, out E : Any> {
    data class Success<S : Any>(val body: S) : ApiResult<S, Nothing>()
    data class HttpError<E : Any>(val code: Int, val errorBody: E?) : ApiResult<Nothing, E>()
    data class NetworkError(val cause: IOException) : ApiResult<Nothing, Nothing>()
    data class Unknown(val cause: Throwable?) : ApiResult<Nothing, Nothing>()
}

fun <S : Any, E : Any> ApiResult<S, E>.handleApiResult(
    success: (S) -> Unit,
    error: (ApiResult<S, E>) -> Unit,
) {
    if (this is ApiResult.Success) success(body) else error(this)
}
