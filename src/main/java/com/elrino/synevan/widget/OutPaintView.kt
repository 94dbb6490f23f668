/*
 * Shows a bitmap inside a centered frame sized by the chosen ratio, and lets the user pinch-zoom
 * it about the frame center. It also reports how far each bitmap edge lies from the frame.
 * setOriginBitmap and setRatio request a layout. onLayout then rebuilds the rectangles and calls
 * fitBitmap, which resets the shared matrix. Pinches post scales onto that matrix, and onDraw
 * draws through it.
 */
package com.elrino.synevan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import ratio.RatioIconIds
import app.media.BitmapLoader
import app.media.RatioSizes
import app.media.getTranslateX
import app.media.getTranslateY
import kotlin.math.abs

class OutPaintView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var originBitmap: Bitmap? = null
    private var expandedBitmap: Bitmap? = null
    private var matrix = Matrix()
    /**
     * Loaded on first draw and reused; a null result just skips the background.
     */
    private val backgroundBitmap by lazy { loadBackground(context) }
    private val imageRect = RectF()
    private val frameRect = RectF()
    private val boundsRect = RectF()
    private var ratioSize = RatioSizes.getSquareSize()

    private var minScale = .5f
    private var maxScale = 2f

    private var scaleDetector: ScaleGestureDetector? = null

    init {
        RatioSizes.buildSizeMap()
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
    }

    private fun loadBackground(context: Context): Bitmap? {
        return BitmapLoader.loadBitmapResource(context, RatioIconIds.background)
    }

    /**
     * scaleX and scaleY are translations that put the scaled bitmap's center on the frame center;
     * setTranslate replaces the whole matrix, dropping any earlier zoom.
     */
    private fun fitBitmap(frameRect: RectF) {
        originBitmap?.let {
            expandedBitmap = BitmapLoader.scaleToFit(it, frameRect.width(), frameRect.height())
            val scaleX =
                (frameRect.left + frameRect.width() / 2) - expandedBitmap!!.width / 2f
            val scaleY = (frameRect.top + frameRect.height() / 2) - expandedBitmap!!.height / 2f
            matrix.setTranslate(scaleX, scaleY)
            resetScaleBounds(expandedBitmap!!, frameRect)
        }
    }

    /**
     * Ignores both arguments and fixes the zoom range at 0.3 to 1 after every fit.
     */
    private fun resetScaleBounds(bitmap: Bitmap, bound: RectF) {
        maxScale = 1f
        minScale = .3f
    }

    /**
     * Reads only the X scale; zoomBy always applies equal X and Y scales, so it stands for both.
     */
    private fun getMatrixScale(matrix: Matrix): Float {
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        return matrixValues[Matrix.MSCALE_X]
    }


    private fun zoomBy(scaleFactor: Float) {
        var scale = scaleFactor
        val scaleFactorRelated = scale - 1f
        val currentMatrixScale = getMatrixScale(matrix)

        // Growth is dropped once current scale plus the factor's excess reaches maxScale, e.g.
        // 0.95 + (1.1 - 1) = 1.05 >= 1. Shrinking stops only when the scale is already at or below
        // minScale, so a single step can end below it.
        if ((scaleFactorRelated > 0 && currentMatrixScale + scaleFactorRelated >= maxScale)
            || (scaleFactorRelated < 0 && currentMatrixScale <= minScale)
        ) {
            scale = 1f
        }

        matrix.postScale(
            scale,
            scale,
            frameRect.left + frameRect.width() / 2,
            frameRect.top + frameRect.height() / 2
        )
    }

    private fun getBmBackground(): Bitmap? {
        return backgroundBitmap
    }


    /**
     * Gap between bitmap bottom and frame bottom as a fraction of displayed height, e.g. bottom
     * 1000, getTranslateY 200, height 400 at scale 1 give |1000-200-400|/400 = 1; 0 before a
     * bitmap is fitted.
     */
    fun getBottomScale(): Float {
        return expandedBitmap?.let {
            abs(
                (frameRect.bottom - matrix.getTranslateY() - it.height * getMatrixScale(matrix)) / (it.height * getMatrixScale(
                    matrix
                ))
            )
        } ?: 0f


    }

    /**
     * Same measure for the gap between getTranslateX and the frame's left edge, over displayed
     * width.
     */
    fun getLeftScale(): Float {
        return expandedBitmap?.let {
            abs(
                (matrix.getTranslateX() - frameRect.left) / (it.width * getMatrixScale(matrix))
            )
        } ?: 0f

    }

    fun getRightScale(): Float {
        return expandedBitmap?.let {
            abs(
                (frameRect.right - matrix.getTranslateX() - (it.width * getMatrixScale(matrix))) / (it.width * getMatrixScale(
                    matrix
                ))
            )
        } ?: 0f

    }

    fun getTopScale(): Float {
        return expandedBitmap?.let {
            abs(
                (matrix.getTranslateY() - frameRect.top) / (it.height * getMatrixScale(matrix))
            )
        } ?: 0f

    }

    /**
     * The background is stretched into the square imageRect but clipped to frameRect; the bitmap
     * itself is drawn unclipped.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getBmBackground()?.let {
            canvas.save()
            canvas.clipRect(frameRect)
            canvas.drawBitmap(it, null, imageRect, null)
            canvas.restore()


        }

        expandedBitmap?.let {
            canvas.drawBitmap(it, matrix, null)
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Both rectangles are centered in the view, imageRect at square size and frameRect at the
        // ratio size; the refit that follows means each layout pass resets zoom.
        imageRect.left = width / 2f - RatioSizes.getSquareSize().width / 2f
        imageRect.top = height / 2f - RatioSizes.getSquareSize().height / 2f
        imageRect.right = width / 2f + RatioSizes.getSquareSize().width / 2f
        imageRect.bottom = height / 2f + RatioSizes.getSquareSize().height / 2f

        frameRect.left = width / 2f - ratioSize.width / 2f
        frameRect.top = height / 2f - ratioSize.height / 2f
        frameRect.right = width / 2f + ratioSize.width / 2f
        frameRect.bottom = height / 2f + ratioSize.height / 2f
        fitBitmap(frameRect)
    }

    /**
     * Always returns true, so the view keeps getting the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        scaleDetector?.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                performClick()
            }
        }

        return true
    }

    fun setOriginBitmap(bmOrigin: Bitmap) {
        this.originBitmap = bmOrigin
        // The layout request is what reruns fitBitmap and builds expandedBitmap.
        requestLayout()
        invalidate()
    }

    fun setRatio(ratioId: String) {
        ratioSize = RatioSizes.getSizeForRatio(ratioId)
        requestLayout()
    }

    inner class ScaleListener :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {

        /**
         * Returning true has the detector measure the next factor from this event rather than
         * accumulating.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor)
            invalidate()
            return true
        }
    }
}
