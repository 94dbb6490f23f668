/*
 * Holds one photo result. The companion constants give the status codes LOADING 0, SUCCESS 1 and
 * FAILED -1, and generatePath defaults to null.
 */
package com.elrino.genius.data.model

data class ItemPhotoResult(
    val generatePath: String? = null,
    val originalPath: String,
    val status: Int,
    val ratioSizeInString: String,
) {
    companion object {
        const val LOADING = 0
        const val SUCCESS = 1
        const val FAILED = -1
    }
}
