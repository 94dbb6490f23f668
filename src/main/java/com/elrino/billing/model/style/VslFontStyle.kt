package com.elrino.billing.model.style

import androidx.annotation.Keep

/**
 * Font resources of the billing and consent screens.
 */
@Keep
data class VslFontStyle(
    val titleFont: Int,
    val bodyFont: Int,
    val ctaFont: Int,
    val closeButtonFont: Int
)
