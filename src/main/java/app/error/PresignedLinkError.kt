/*
 * A data class Throwable that passes its message and cause to Throwable and adds an optional
 * numeric code; all three fields default to null.
 */
package app.error

data class PresignedLinkError(
    override val cause: Throwable? = null,
    override val message: String? = null,
    val code: Int? = null,
) : Throwable(message, cause) {
    override fun toString(): String = "ErrorPresignedLink(cause=$cause, message=$message, code=$code)"
}
