package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat

/** Marks generated images for users who have not bought the app. */
object ImageResizer {

    /** The watermark is this share of the image width. */
    private const val WATERMARK_WIDTH_SHARE = 0.25f

    /** Gap between the watermark and the image's right and bottom edges, as a share of the width. */
    private const val MARGIN_SHARE = 0.02f

    /**
     * A copy of [bitmap] with the drawable [watermarkRes] drawn in its bottom-right corner, a
     * quarter of the image wide and keeping its own proportions.
     */
    fun resize(bitmap: Bitmap, context: Context, watermarkRes: Int): Bitmap {
        val output = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val watermark = ContextCompat.getDrawable(context, watermarkRes) ?: return output
        val width = (output.width * WATERMARK_WIDTH_SHARE).toInt().coerceAtLeast(1)
        val intrinsicWidth = watermark.intrinsicWidth
        val intrinsicHeight = watermark.intrinsicHeight
        val height = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            width * intrinsicHeight / intrinsicWidth
        } else {
            width
        }
        val margin = (output.width * MARGIN_SHARE).toInt()
        val right = output.width - margin
        val bottom = output.height - margin
        watermark.setBounds(right - width, bottom - height, right, bottom)
        watermark.draw(Canvas(output))
        return output
    }
}
