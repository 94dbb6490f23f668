/*
 * Holds the paywall's visual settings (overlay, background color, text font, text color and object
 * color), each nullable, so readers must handle any entry that is absent.
 */
package com.elrino.billing.model

import Sf.SerializedName
import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed by code shrinking, so
 * reflection-based deserialization can still find its fields.
 */
@Keep
data class VslPayWallSystem(
    @SerializedName("background_overlay")
    val backgroundOverlay: BackgroundOverlay?,

    @SerializedName("background_color")
    val backgroundColor: BackgroundColor?,

    @SerializedName("text_font")
    val textFont: TextFont?,

    @SerializedName("text_color")
    val textColor: TextColor?,

    @SerializedName("object_color")
    val objectColor: ObjectColor?
)
