package com.elrino.aigenerate.network.repository.common

import app.error.PresignedLinkError
import app.error.PushImageError
import retrofit2.HttpException

/**
 * Result.Error codes of the AI repositories: the HTTP status for an HTTP error, NO_RESPONSE when
 * the call failed without one (no connection, timeout, unreadable answer), NO_RESULT when the
 * service answered without a result.
 */
object ErrorCodes {
    const val NO_RESPONSE = 9999
    const val NO_RESULT = -1

    fun of(t: Throwable): Int = when (t) {
        is HttpException -> t.code()
        is PresignedLinkError -> t.code ?: NO_RESPONSE
        is PushImageError -> t.code ?: NO_RESPONSE
        else -> NO_RESPONSE
    }
}
