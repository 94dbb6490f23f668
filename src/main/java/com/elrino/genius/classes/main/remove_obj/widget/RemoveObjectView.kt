/*
 * Shows a photo with detected objects outlined and lets the user tap objects to toggle whether
 * they are selected. Callers supply the original bitmap, an optional bitmap with objects removed,
 * and the detected objects. onDraw paints either the original alone, or the current bitmap with
 * green outlines and a translucent red fill over the paths of selected objects. The view sizes
 * itself to the original bitmap's pixels, so object rects and touch points share one coordinate
 * space, and onLayout then scales it to fit its parent. Touch toggles are reported through
 * onObjectDetectedClick, while setObjectSelected changes selection without calling it.
 */
package com.elrino.genius.classes.main.remove_obj.widget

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
import detection.DetectedObject

class RemoveObjectView(
    context: Context, attrs: AttributeSet
) : View(context, attrs){

    /**
     * When true, drawOverlay paints only the bitmap; getPreviewBitmap sets it around its offscreen
     * draw and then clears it.
     */
    private var overlayHided = false
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    init {
        strokePaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#94D18A")
            style = Paint.Style.STROKE
            strokeWidth = 2F
            isDither = true
        }
        fillPaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#F94343")
            style = Paint.Style.FILL
            // Color.parseColor sets alpha to 255, so alpha is set afterwards: 70 * 255 / 100 in
            // integer math is 178, about 70% opaque.
            alpha = 70 * 255/100
        }
    }

    private var bitmapOrigin: Bitmap? = null

    fun setBitmapOrigin(bmOrigin: Bitmap) {
        bitmapOrigin = bmOrigin
        // requestLayout is needed because onMeasure takes the view's size from this bitmap.
        requestLayout()
        invalidate()
    }

    private var bitmapRemoved: Bitmap? = null

    fun setBitmapRemoved(bmRemoved: Bitmap) {
        bitmapRemoved = bmRemoved
        requestLayout()
        invalidate()
    }

    private val listObjDetected : ArrayList<DetectedObject> = arrayListOf()

    /**
     * Copies the elements into this view's own list, but the DetectedObject instances are shared,
     * so toggling isSelected here also changes the caller's objects.
     */
    fun setListObjDetected(listObjDetected: ArrayList<DetectedObject>) {
        this.listObjDetected.clear()
        this.listObjDetected.addAll(listObjDetected)
        invalidate()
    }

    /**
     * Called after a tap toggles an object, with its objectId and new state; setObjectSelected
     * does not call it.
     */
    var onObjectDetectedClick : ((objID:String, isSelected: Boolean)->Unit)? = null

    private val rectF: RectF = RectF()
    private val path: Path = Path()
    private var showOrigin = false

    fun setShowOrigin(showOrigin: Boolean) {
        this.showOrigin = showOrigin
        invalidate()
    }

    private fun hideOverlay(){
        overlayHided = true
        invalidate()
    }

    private fun showOverlay(){
        overlayHided = false
        invalidate()
    }

    /**
     * Renders the view into a bitmap of its unscaled width and height without outlines or fill.
     * draw runs synchronously between the two flag changes, so the overlay reappears on the next
     * frame. With showOrigin on, the result is the original bitmap.
     */
    fun getPreviewBitmap():Bitmap{
        hideOverlay()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        showOverlay()
        return bitmap
    }

    fun setObjectSelected(objectId: String, isSelected: Boolean){
        // Only the first object with a matching id is changed; an unknown id is ignored, and
        // nothing is redrawn when the state is already as requested.
        val item = listObjDetected.firstOrNull() {it.objectId == objectId}
        item?.let {
            if (it.isSelected != isSelected){
                it.isSelected = isSelected
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showOrigin){
            drawOriginBitmap(canvas)
        }else{
            drawOverlay(canvas)
        }
    }

    private fun drawOverlay(canvas: Canvas){
        drawCurrentBitmap(canvas)
        // draw detected bounds
        if (!overlayHided){
            // The shared path is rebuilt every frame from the selected objects so deselected ones
            // drop out; every object gets an outline, but only selected ones are filled.
            path.reset()
            listObjDetected.forEach {
                drawObjectBounds(canvas, it)
                addObjectPath(it)
            }
            path.close()
            canvas.drawPath(path, fillPaint)
        }
    }

    private fun drawOriginBitmap(canvas: Canvas){
        bitmapOrigin?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    private fun drawCurrentBitmap(canvas: Canvas){
        // draw current bitmap
        if (bitmapRemoved != null){
            bitmapRemoved?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        }else{
            bitmapOrigin?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        }
    }

    private fun drawObjectBounds(canvas: Canvas, obj: DetectedObject){
        canvas.drawRect(obj.rect, strokePaint)
    }

    private fun addObjectPath(item: DetectedObject){
        if (item.isSelected){
            path.addPath(item.path)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (bitmapOrigin != null){
            rectF.left = width/2f- bitmapOrigin!!.width/2f
            rectF.top = height/2f- bitmapOrigin!!.height/2f
            rectF.right = width/2f+ bitmapOrigin!!.width/2f
            rectF.bottom = height/2f+ bitmapOrigin!!.height/2f
            // Scaled about its centre to fill the editing area; touches still reach it in the
            // photo's pixels.
            (parent as? View)?.let {
                // Example: a parent of 1080x1920 and a bitmap of 2160x2160 give min(0.5, 0.89) =
                // 0.5 on both axes, keeping the aspect ratio.
                scaleX = minOf(it.width.toFloat() / width, it.height.toFloat() / height)
                scaleY = scaleX
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overrides the spec-based size so that drawing at 0,0 fills the view exactly; object
        // rects are compared with raw touch coordinates, so they must be in the bitmap's pixels.
        bitmapOrigin?.let { setMeasuredDimension(it.width, it.height) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the gesture coming through ACTION_UP, and only the
        // lift acts. The first object in list order whose rect contains the point is toggled, so
        // overlapping rects resolve to the earlier one.
        when(event.action and MotionEvent.ACTION_MASK){
            MotionEvent.ACTION_UP -> {
                for (item in listObjDetected) {
                    val rectF = item.rect
                    if (rectF.contains(event.x, event.y)){
                        item.isSelected = !item.isSelected
                        onObjectDetectedClick?.invoke(item.objectId, item.isSelected)
                        invalidate()
                        break
                    }
                }
                // Runs on every lift, hit or not, so click listeners and accessibility see the
                // tap.
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
