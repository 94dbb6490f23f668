package detection

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/**
 * An object's outline on the photo, drawn over it and tapped to select the object; the selected
 * outlines are filled into the removal mask. [id] is shared with the object's [BoundingObject].
 */
class DetectedObject(
    val id: String,
    val xLeft: Float,
    val yTop: Float,
    val xRight: Float,
    val yBot: Float,
    val pathData: List<PointF>,
) {
    var isSelected: Boolean = false

    val objectId: String
        get() = id

    /** The box around the object, in photo pixels. */
    val rect: RectF = RectF(xLeft, yTop, xRight, yBot)

    /** The closed outline through [pathData]. */
    val path: Path = Path().apply {
        pathData.forEachIndexed { index, point ->
            if (index == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y)
        }
        if (pathData.isNotEmpty()) close()
    }
}
