package usecase

import app.teltano.ApiResult

/** Runs [onSuccess] with the body of a success, or [onError] with any other result. */
fun <S : Any, E : Any> ApiResult<S, E>.handle(onSuccess: (S) -> Unit, onError: (ApiResult<S, E>) -> Unit) {
    if (this is ApiResult.Success) onSuccess(body) else onError(this)
}

/** Runs [onSuccess] with the body of a success; any other result is dropped. */
fun <S : Any, E : Any> ApiResult<S, E>.handleSuccess(onSuccess: (S) -> Unit) {
    if (this is ApiResult.Success) onSuccess(body)
}
