package result

/**
 * Builds the two forms of Result.
 */
object ResultFactory {
    fun <T : Any> success(data: T?): Result<T, Nothing> = Result.Success(data)

    fun <E : Any> error(error: E, code: Int = 0): Result<Nothing, E> = Result.Error(error, code)
}
