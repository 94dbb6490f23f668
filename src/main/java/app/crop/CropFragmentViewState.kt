/*
 * Holds the immutable state a crop screen draws from: a theme, an aspect ratio and an optional
 * measured size. The two label builders turn that size into a short text, with the leading letter
 * in the theme's accent colour and the number in a secondary colour, or an empty text when the
 * dimension is NaN. withCropRect and withTheme return changed copies instead of mutating, so
 * callers replace their state object each time the crop rectangle or theme changes.
 */
package app.crop

import android.content.Context
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.content.ContextCompat
import app.colors.CropColors
import app.ratio.CropRatio
import app.sizeinput.SizeInputData
import app.sizeinput.SizeInputType
import app.theme.CroppyTheme
import app.util.MathUtils

data class CropFragmentViewState constructor(
    val croppyTheme: CroppyTheme = CroppyTheme.default(),
    val aspectRatio: CropRatio,
    val sizeInputData: SizeInputData? = null
) {

    /**
     * Returns an empty text when the height is NaN; otherwise the height is rounded through
     * MathUtils.roundToInt, so a height that rounds to 120 gives "H 120".
     */
    fun createHeightLabel(context: Context): Spannable {
        val isHeightNaN = sizeInputData?.height?.isNaN() == true
        if (isHeightNaN) {
            return SpannableString("")
        }
        val height = (sizeInputData?.let { MathUtils.roundToInt(it.height) })?.toString()
        val text = SpannableString("H $height")

        // Only index 0 to 1, the letter, takes the theme's accent colour.
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, croppyTheme.accentColor)
            ),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The secondary colour starts after the letter. For "H 120" (length 5) the span runs from
        // index 1 to index 5.
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    CropColors.secondary
                )
            ),
            1,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return text
    }

    /**
     * Works the same way as createHeightLabel, but for the width and the letter W.
     */
    fun createWidthLabel(context: Context): Spannable {
        Log.v("TEST", "text:${croppyTheme.accentColor}" )
        val isWidthNaN = sizeInputData?.width?.isNaN() == true
        if (isWidthNaN) {
            return SpannableString("")
        }
        val width = (sizeInputData?.let { MathUtils.roundToInt(it.width) })?.toString()
        val text = SpannableString("W $width")

        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, croppyTheme.accentColor)
            ),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    CropColors.secondary
                )
            ),
            1,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return text
    }

    /**
     * Both dimensions come from the rectangle, and the data is tagged SizeInputType.WIDTH; the
     * theme and ratio carry over through copy. A 300 by 200 rectangle yields labels for 300 and
     * 200.
     */
    fun withCropRect(cropRect: RectF): CropFragmentViewState {
        return copy(
            sizeInputData = SizeInputData(
                type = SizeInputType.WIDTH,
                width = cropRect.width(),
                height = cropRect.height()
            )
        )
    }

    /**
     * Only the theme changes; the size data and aspect ratio stay.
     */
    fun withTheme(croppyTheme: CroppyTheme): CropFragmentViewState {
        return copy(croppyTheme = croppyTheme)
    }
}
