/*
 * Has the same shape as PresignedLinkError: its message and cause go to Throwable, plus an
 * optional code that defaults to null.
 */
package app.error

data class PushImageError(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code: Int? = null,
) : Throwable(message, cause) {
    override fun toString(): String = "ErrorPushImage(cause=$cause, message=$message, code=$code)"
}
