package com.elrino.billing.model.style

import androidx.annotation.Keep

/**
 * Look of the billing and consent screens: fonts, resolved colours (not resource ids) and icons.
 */
@Keep
data class VslToolsStyleConfig(
    val fontStyle: VslFontStyle,
    val dialogBackgroundColor: Int,
    val ctaBackgroundColor: Int,
    val nextCtaBackgroundColor: Int,
    val checkedBackgroundColor: Int,
    val uncheckedBackgroundColor: Int,
    val badgeIcon: Int,
    val ctaArrowIcon: Int
)
