package app.util

import kotlin.math.roundToInt

object MathUtils {
    /** Rounds half up to the nearest whole number (a crop size in pixels). */
    fun roundToInt(value: Float): Int = value.roundToInt()
}
