package com.main.coreai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One art style (Parcelable: `PhotoGeneratedModel` carries it). Positional order is the one
 * `AlleDorFragment` passes; `type` is "free" or "premium".
 */
@Parcelize
data class StyleModel(
    var id: String? = null,
    var name: String? = null,
    var category: String? = null,
    var thumbnails: Map<String, String> = mapOf(),
    var type: String? = null,
    var positivePrompt: String? = null,
    var isPro: Boolean = false,
    var inputs: Map<String, String>? = null,
    var isSecretStyle: Boolean = false,
    var cmsStyleName: String? = null,
    var isNone: Boolean = false
) : Parcelable {
    val isPremiumStyle: Boolean
        get() = isPro || type == "premium"
}
