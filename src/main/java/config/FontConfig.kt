/*
 * Keeps one font set of four weights, built once and returned unchanged by every current() call.
 */
package config

import app.R

/** The fonts of the tools screen, one resource per weight. */
object FontConfig {

    class FontFamilyRes(val bold: Int, val semiBold: Int, val medium: Int, val regular: Int)

    class FontStyle(val fontFamily: FontFamilyRes)

    /**
     * Built when the object is first used; each weight maps to its own font resource id.
     */
    private val style = FontStyle(
        FontFamilyRes(
            bold = R.font.app_font_bold,
            semiBold = R.font.app_font_semibold,
            medium = R.font.app_font_medium,
            regular = R.font.app_font_regular,
        )
    )

    fun current(): FontStyle = style
}
