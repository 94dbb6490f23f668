/*
 * SeekBar that ignores taps on the track. A press starts tracking only on or near the thumb.
 * Moves, and releases off the thumb, are swallowed unless that drag began.
 */
package com.github.belvarex

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

class NoSkipSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SeekBar(context, attrs, defStyle) {

    private var dragging = false

    /**
     * Widens the hit area by 20 px left and right only; the vertical extent stays the thumb's own.
     */
    private fun isTouchOnThumb(event: MotionEvent): Boolean {
        val bounds = Rect(thumb.bounds)
        bounds.left -= 20
        bounds.right += 20
        return bounds.contains(event.x.toInt(), event.y.toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled && thumb != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (isTouchOnThumb(event)) {
                        dragging = true
                        return super.onTouchEvent(event)
                    }
                    // Consuming the press keeps the track from jumping to the finger.
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val wasDragging = dragging
                    dragging = false
                    // A release off the thumb is swallowed too, unless a drag is in progress.
                    return if (wasDragging || isTouchOnThumb(event)) super.onTouchEvent(event) else true
                }
                MotionEvent.ACTION_MOVE -> if (!dragging) return true
                MotionEvent.ACTION_CANCEL -> dragging = false
            }
            // Other actions, including pointer-indexed ones the unmasked action value does not
            // match, get default handling.
            return super.onTouchEvent(event)
        }
        // A disabled bar or a missing thumb falls back to normal SeekBar behavior.
        return super.onTouchEvent(event)
    }
}
