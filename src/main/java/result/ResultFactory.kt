package result

/**
 * Builds the two forms of Result2.
 */
object ResultFactory {
    fun <T : Any> success(data: T?): Result2<T, Nothing> = Result2.Success(data)

    fun <E : Any> error(error: E, code: Int = 0): Result2<Nothing, E> = Result2.Error(error, code)
}
