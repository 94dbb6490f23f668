package scale

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How far the photo is extended on each side for the expand tool, as shares of its size. */
@Parcelize
data class ScaleValue(
    val leftScale: Float = 0f,
    val rightScale: Float = 0f,
    val topScale: Float = 0f,
    val bottomScale: Float = 0f,
) : Parcelable
