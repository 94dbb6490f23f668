/*
 * Draws an image view clipped to a rounded rectangle that follows the drawable's drawn position
 * and scale. The corner radius comes from the RoundedCornerImageView cornerRadius XML attribute
 * and defaults to 0.
 */
package com.elrino.genius.classes.main.remove_obj.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.R

class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {

    private val path = Path()
    private val rect = RectF()
    private var cornerRadius = 0f
    private val radii: FloatArray

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView).run {
            cornerRadius = getDimension(R.styleable.RoundedCornerImageView_cornerRadius, cornerRadius)
            // Path.addRoundRect expects eight values, an x and y radius for each of the four
            // corners, so every corner gets the same circular radius.
            radii = floatArrayOf(*(FloatArray(8) { cornerRadius }))
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The path field is reused on every draw, so it is cleared first to avoid adding onto the
        // previous frame's rectangle.
        path.reset()
        // Clip to the rounded bounds of the drawable as it is actually drawn
        drawable?.bounds?.let {
            rect.set(it)
            // Bounds are in the drawable's own coordinates, and mapping through imageMatrix moves
            // them into view coordinates, so the clip matches scaling and centering.
            imageMatrix.mapRect(rect)
            path.addRoundRect(rect, radii, Path.Direction.CW)
        }
        path.close()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
