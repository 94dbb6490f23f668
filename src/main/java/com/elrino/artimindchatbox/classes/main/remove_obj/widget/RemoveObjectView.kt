/*
 * Shows an image with boxes around detected objects and a see-through fill over the objects the
 * user has selected. It can also render a copy of the image without that overlay. The host
 * supplies an origin bitmap, an optional bitmap with objects removed, and a list of
 * DetectedObject. onDraw prefers the removed bitmap, outlines every object and fills the combined
 * paths of the selected ones. A tap toggles the first object whose bounds hold the touch point and
 * reports it through onObjectDetectedClick, while setObjectSelected changes selection from outside
 * without that callback. The view measures itself to the origin bitmap, so object bounds, touch
 * points and bitmap pixels share one coordinate space.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import oc.DetectedObject

class RemoveObjectView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Source image: it fixes the view's measured size and is drawn when showOrigin is on or no
     * removed bitmap is set.
     */
    private var bitmapOrigin: Bitmap? = null

    /**
     * Once set, it replaces the origin under the overlay, but showOrigin still shows the origin.
     */
    private var bitmapRemoved: Bitmap? = null

    // Hides the detection overlay while a preview bitmap is drawn
    private var previewing = false

    /**
     * When true, onDraw draws only the origin bitmap, with no removed bitmap, boxes or fill.
     */
    private var showOrigin: Boolean = false

    /**
     * Gets the object id and its new selection state after a tap; setObjectSelected does not call
     * it.
     */
    var onObjectDetectedClick: ((String, Boolean) -> Unit)? = null

    /**
     * The list itself belongs to this view, but the DetectedObject items are the caller's, so
     * toggling isSelected here also changes the caller's objects.
     */
    private val listObjDetected = arrayListOf<DetectedObject>()

    private val objectBounds = RectF()

    private val maskPath = Path()

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#94D18A")
        style = Paint.Style.STROKE
        strokeWidth = 2f
        isDither = true
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#F94343")
        style = Paint.Style.FILL
        // 178 out of 255 makes the fill about 70% opaque, so the image still shows under selected
        // objects.
        alpha = 178
    }

    private fun hideOverlay() {
        previewing = true
        invalidate()
    }

    private fun drawOverlay(canvas: Canvas) {
        drawBaseBitmap(canvas)

        // While previewing, only the base image is drawn, and that is what getPreviewBitmap
        // captures.
        if (previewing) return

        // The path is rebuilt on every frame from the current selection, so deselected objects
        // drop out with no extra bookkeeping.
        maskPath.reset()

        // Every object gets an outline, but only selected objects add to the fill.
        listObjDetected.forEach { detectedObject ->
            drawObjectBounds(canvas, detectedObject)
            addObjectMask(detectedObject)
        }

        maskPath.close()
        canvas.drawPath(maskPath, fillPaint)
    }

    private fun drawBaseBitmap(canvas: Canvas) {
        when {
            // The removed bitmap takes priority over the origin; if neither is set, the overlay is
            // drawn on an empty canvas.
            bitmapRemoved != null -> {
                canvas.drawBitmap(
                    bitmapRemoved!!,
                    0f,
                    0f,
                    null
                )
            }

            bitmapOrigin != null -> {
                canvas.drawBitmap(
                    bitmapOrigin!!,
                    0f,
                    0f,
                    null
                )
            }
        }
    }

    private fun drawOriginBitmap(canvas: Canvas) {
        bitmapOrigin?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    private fun drawObjectBounds(
        canvas: Canvas,
        detectedObject: DetectedObject
    ) {
        canvas.drawRect(detectedObject.bounds, strokePaint)
    }

    private fun showOverlay() {
        previewing = false
        invalidate()
    }

    private fun addObjectMask(detectedObject: DetectedObject) {
        if (detectedObject.isSelected) maskPath.addPath(detectedObject.path)
    }

    private fun handleTap(event: MotionEvent) {
        listObjDetected.forEach { detectedObject ->
            if (detectedObject.bounds.contains(event.x, event.y)) {
                detectedObject.isSelected = !detectedObject.isSelected
                onObjectDetectedClick?.invoke(detectedObject.id, detectedObject.isSelected)
                invalidate()
                // Returning on the first hit means that when boxes overlap, only the earliest in
                // list order toggles: a tap inside both A and B, in that order, flips only A.
                return
            }
        }
    }

    /**
     * Draws the view into a new bitmap of its current size with the overlay hidden. draw runs
     * onDraw synchronously, so the previewing flag only needs to hold during that call. A width or
     * height of zero, as before layout, makes Bitmap.createBitmap throw.
     */
    fun getPreviewBitmap(): Bitmap {
        hideOverlay()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)

        showOverlay()

        return bitmap
    }

    fun setObjectSelected(objectId: String, isSelected: Boolean) {
        val detectedObject = listObjDetected.find { objectId == it.id }

        // Unknown ids and unchanged states are ignored, which saves a redraw.
        if (detectedObject != null && detectedObject.isSelected != isSelected) {
            detectedObject.isSelected = isSelected
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (showOrigin) drawOriginBitmap(canvas) else drawOverlay(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP acts. Returning true for every event consumes ACTION_DOWN, which is
        // needed for the later ACTION_UP to reach this view.
        when (event.actionMasked.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_UP -> {
                handleTap(event)
                // Passes the tap through performClick so an attached OnClickListener and
                // accessibility click events still fire.
                performClick()
            }
        }

        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Centers a rect of the bitmap's size in the view. Because onMeasure sets the view to the
        // bitmap's size, this normally gives 0,0 to the bitmap's width and height, for example
        // 0,0,1080,720 for a 1080×720 bitmap.
        bitmapOrigin?.let {
            objectBounds.apply {
                this.left = (width / 2f) - (it.width / 2f)
                this.top = (height / 2f) - (it.height / 2f)
                this.right = (width / 2f) + (it.width / 2f)
                this.bottom = (height / 2f) + (it.height / 2f)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        bitmapOrigin?.let {
            // Replaces the parent's measured size with the bitmap's size, so the bitmap drawn at
            // 0,0 fills the view and touch coordinates equal pixel coordinates.
            setMeasuredDimension(it.width, it.height)
        }
    }

    fun setBitmapOrigin(bmOrigin: Bitmap) {
        bitmapOrigin = bmOrigin
        // A layout pass is requested because the measured size depends on the bitmap.
        requestLayout()
        invalidate()
    }

    fun setBitmapRemoved(bmRemoved: Bitmap) {
        bitmapRemoved = bmRemoved
        requestLayout()
        invalidate()
    }

    fun setListObjDetected(listObjDetected: ArrayList<DetectedObject>) {
        // Clearing first makes each call replace the list rather than append to it.
        this.listObjDetected.clear()
        this.listObjDetected.addAll(listObjDetected)
        invalidate()
    }

    fun setShowOrigin(showOrigin: Boolean) {
        this.showOrigin = showOrigin
        invalidate()
    }
}
