/*
 * Stand-in for the Croppy image-crop library's CropView (com.lyrebirdstudio croppylib, not served
 * by the registry). Written from the app's calls: it shows a bitmap with the largest centred crop
 * frame of the chosen aspect ratio, reports that frame in bitmap pixels and crops the bitmap to
 * it. The frame is not dragged by touch.
 */
package com.lyrebirdstudio.croppylib.cropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio
import com.lyrebirdstudio.croppylib.ui.CroppedBitmapData

class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var aspectRatio: AspectRatio = AspectRatio.ASPECT_FREE
    private val cropRect = RectF()
    private var onInitialized: (() -> Unit)? = null
    private var onCropRectChanged: (() -> Unit)? = null

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val shadePaint = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    /** The crop frame in the pixels of the bitmap shown. */
    val cropSizeOriginal: RectF
        get() = RectF(cropRect)

    /** The bitmap cut to the crop frame. */
    val croppedData: CroppedBitmapData
        get() {
            val source = bitmap ?: return CroppedBitmapData(null)
            val area = Rect()
            cropRect.round(area)
            if (area.isEmpty) return CroppedBitmapData(null)
            return CroppedBitmapData(Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height()))
        }

    fun setBitmap(value: Bitmap?) {
        bitmap = value
        updateCropRect()
        invalidate()
        onInitialized?.invoke()
    }

    fun setAspectRatio(value: AspectRatio) {
        aspectRatio = value
        updateCropRect()
        invalidate()
        onCropRectChanged?.invoke()
    }

    /** Called each time a bitmap is set and the frame is placed on it. */
    fun setOnInitialized(listener: () -> Unit) {
        onInitialized = listener
    }

    /** Called each time the frame changes on the bitmap. */
    fun setObserveCropRectOnOriginalBitmapChanged(listener: () -> Unit) {
        onCropRectChanged = listener
    }

    private fun updateCropRect() {
        val source = bitmap
        if (source == null) {
            cropRect.setEmpty()
            return
        }
        val width = source.width.toFloat()
        val height = source.height.toFloat()
        if (aspectRatio.widthRatio == 0 || aspectRatio.heightRatio == 0) {
            cropRect.set(0f, 0f, width, height)
            return
        }
        val ratio = aspectRatio.widthRatio.toFloat() / aspectRatio.heightRatio
        var frameWidth = width
        var frameHeight = width / ratio
        if (frameHeight > height) {
            frameHeight = height
            frameWidth = height * ratio
        }
        val left = (width - frameWidth) / 2f
        val top = (height - frameHeight) / 2f
        cropRect.set(left, top, left + frameWidth, top + frameHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        val matrix = Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        canvas.drawBitmap(source, matrix, bitmapPaint)
        val shown = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()).also { matrix.mapRect(it) }
        val frame = RectF(cropRect).also { matrix.mapRect(it) }
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, shadePaint)
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, shadePaint)
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, shadePaint)
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, shadePaint)
        canvas.drawRect(frame, framePaint)
    }

    private var initWhenSizeChanged = true

    /** Whether a change of the view's size sets the crop frame up again. */
    fun setInitWhenSizeChanged(enabled: Boolean) {
        initWhenSizeChanged = enabled
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (initWhenSizeChanged) {
            updateCropRect()
            invalidate()
        }
    }
}
