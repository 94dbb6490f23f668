package com.elrino.billing.model

import H0.GradientOffsets
import I0.ButtonGradient
import I0.Color
import androidx.annotation.Keep
import n7.ThemeColors

/**
 * Style configuration with text, background and button colors and icons.
 *
 * @property buttonGradient Gradient for buttons; defaults to a gradient of the default theme colors.
 */
@Keep
data class VslStyleConfig(
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val backgroundColor: Color,
    val buttonGradient: ButtonGradient = ButtonGradient.create(
        listOf(ThemeColors.Default.gradientStartColor(), ThemeColors.Default.gradientEndColor()),
        GradientOffsets.start(),
        GradientOffsets.end()
    ),
    val iconPremium: Int,
    val iconSetting: Int
)
