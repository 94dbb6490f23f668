package com.elrino.genius.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A before/after picture: the "after" image covers the "before" one from the left edge up to a
 * divider line, whose place is the progress in percent (0 shows only "before", 100 only "after").
 * Both images fill the view, cropped at the centre.
 */
class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var before: Bitmap? = null
    private var after: Bitmap? = null
    private var progressPercent = 0f

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    fun setBitmaps(before: Bitmap?, after: Bitmap?) {
        this.before = before
        this.after = after
        invalidate()
    }

    fun setImages(before: Bitmap?, after: Bitmap?) = setBitmaps(before, after)

    /** The pictures the view shows: (before, after). */
    val bitmaps: Pair<Bitmap?, Bitmap?>
        get() = before to after

    /**
     * Moves the divider. [fraction] (0..1) and [percent] (0..100) come from the same animation
     * frame; the percent places the line.
     */
    fun updateProgress(fraction: Float, percent: Float) {
        progressPercent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    /** Back to showing only the "before" image. */
    fun reset() {
        progressPercent = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        before?.let { drawCropped(canvas, it) }
        val divider = width * progressPercent / 100f
        after?.let {
            canvas.save()
            canvas.clipRect(0f, 0f, divider, height.toFloat())
            drawCropped(canvas, it)
            canvas.restore()
        }
        if (before != null || after != null) {
            canvas.drawLine(divider, 0f, divider, height.toFloat(), dividerPaint)
        }
    }

    private fun drawCropped(canvas: Canvas, bitmap: Bitmap) {
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
    }

    /** Width over height from the last [setRatio]; 0 keeps the size the layout gives. */
    private var aspect = 0f

    /** Shapes the view to a "W:H" ratio (e.g. "4:5"): its height follows its width. */
    fun setRatio(ratio: String) {
        val sides = ratio.split(":").mapNotNull { it.trim().toFloatOrNull() }
        aspect = if (sides.size == 2 && sides[0] > 0f && sides[1] > 0f) sides[0] / sides[1] else 0f
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspect > 0f && measuredWidth > 0) {
            setMeasuredDimension(measuredWidth, (measuredWidth / aspect).toInt())
        }
    }

    /** Hides the "after" image again when the reveal animation starts over. */
    fun resetReveal() = reset()
}
