/*
 * Maps ratio ids such as "3:2" to pixel sizes derived from the device screen width, with the
 * longer side always equal to that width. The lookup map starts empty and only buildSizeMap fills
 * it, so getSizeForRatio returns the square size for every id until buildSizeMap has run.
 */
package app.media

import android.content.res.Resources
import android.util.Size

import ratio.RatioIconIds

/**
 * Read once from the system display metrics, when this file's top-level values are initialized.
 */
private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

private val SQUARE_SIZE = Size(screenWidth, screenWidth)
/**
 * On a 1080 px wide screen, 1080 * 0.67 = 723.6, which truncates to 723, giving 723x1080.
 */
private val PORTRAIT_23_SIZE = Size((screenWidth * 0.67f).toInt(), screenWidth)
private val LANDSCAPE_32_SIZE = Size(screenWidth, (screenWidth * 0.67f).toInt())
private val PORTRAIT_45_SIZE = Size((screenWidth * 0.8f).toInt(), screenWidth)
private val LANDSCAPE_54_SIZE = Size(screenWidth, (screenWidth * 0.8f).toInt())


private val RATIO_SIZE_BY_ID = HashMap<String, Size>()


private val RATIO_ID_TO_RES_ID = mapOf(
    "1:1" to RatioIconIds.ratio1x1,
    "2:3" to RatioIconIds.ratio2x3,
    "3:2" to RatioIconIds.ratio3x2,
    "4:5" to RatioIconIds.ratio4x5,
    "5:4" to RatioIconIds.ratio5x4
)


object RatioSizes {

    fun getSizeForRatio(ratioId: String): Size {
        return RATIO_SIZE_BY_ID[ratioId] ?: SQUARE_SIZE
    }

    fun getSquareSize(): Size = SQUARE_SIZE

    fun buildSizeMap(): HashMap<String, Size> {
        RATIO_SIZE_BY_ID["1:1"] = SQUARE_SIZE
        RATIO_SIZE_BY_ID["2:3"] = PORTRAIT_23_SIZE
        RATIO_SIZE_BY_ID["3:2"] = LANDSCAPE_32_SIZE
        RATIO_SIZE_BY_ID["4:5"] = PORTRAIT_45_SIZE
        RATIO_SIZE_BY_ID["5:4"] = LANDSCAPE_54_SIZE
        return RATIO_SIZE_BY_ID
    }
}
