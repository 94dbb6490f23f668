/*
 * Precomputes preview sizes for aspect ratios from the device screen width and looks them up by
 * ratio id. Every size keeps one side at full screen width and scales the other side. buildSizeMap
 * must run before getSizeForRatio can return anything other than the square size.
 */
package app.synevan.bitmap

import android.content.res.Resources
import android.util.Size
import ratiores.RatioIconIds

object AspectSizes {
    /**
     * Read once, when the object is first used, from the system display metrics.
     */
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val squareSize = Size(screenWidth, screenWidth)
    /**
     * With a 1080 px wide screen, 1080 * 0.67 = 723.6 is truncated to 723, giving 723 x 1080.
     */
    val size23 = Size((screenWidth * 0.67f).toInt(), screenWidth)
    val size32 = Size(screenWidth, (screenWidth * 0.67f).toInt())
    val size45 = Size((screenWidth * 0.8f).toInt(), screenWidth)
    val size54 = Size(screenWidth, (screenWidth * 0.8f).toInt())
    private val size45Tall = Size(screenWidth, (screenWidth * 1.25f).toInt())
    private val size916Tall = Size(screenWidth, (screenWidth * 1.7f).toInt())
    private val size916Portrait = Size((screenWidth * 0.5625f).toInt(), screenWidth)
    private val size169 = Size(screenWidth, (screenWidth * 0.5625f).toInt())

    /**
     * Stays empty until buildSizeMap fills it.
     */
    private val sizeCache = HashMap<String, Size>()

    fun getSizeForRatio(ratioId: String): Size {
        // Any id not in the cache, or any id looked up before buildSizeMap, falls back to the
        // square size.
        return sizeCache[ratioId] ?: squareSize
    }

    /**
     * Covers only five ratios, not the 9:16, 16:9 or ":m" entries.
     */
    val ratioLabels = mapOf(
        "1:1" to RatioIconIds.ratio1x1,
        "2:3" to RatioIconIds.ratio2x3,
        "3:2" to RatioIconIds.ratio3x2,
        "4:5" to RatioIconIds.ratio4x5,
        "5:4" to RatioIconIds.ratio5x4
    )

    /**
     * Returns the shared cache itself, so changes to the result also change later lookups; the
     * ":m" keys give the taller full-width variants.
     */
    fun buildSizeMap(): HashMap<String, Size> {
        with(sizeCache) {
            put("1:1", squareSize)
            put("2:3", size23)
            put("3:2", size32)
            put("4:5", size45)
            put("4:5:m", size45Tall)
            put("5:4", size54)
            put("9:16", size916Portrait)
            put("9:16:m", size916Tall)
            put("16:9", size169)
            return this
        }
    }
}
