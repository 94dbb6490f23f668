package result

sealed class Result<out T, out E : Any> {

    /**
     * Success may carry null data; Error pairs its payload with a numeric code.
     */
    data class Success<out T>(val data: T?) : Result<T, Nothing>()
    data class Error< E : Any>(val error: E , val code:Int) : Result<Nothing, E>()
}
