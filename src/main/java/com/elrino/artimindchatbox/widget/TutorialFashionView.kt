/*
 * Draws a dimmed, two-step fashion tutorial over the screen and moves through it on taps. `state`
 * decides what onDraw paints: a plain translucent overlay, step 1 (an arrow, a wrapped title, an
 * icon and a "next" label) or step 2 (an arrow, a title, an icon, and a "previous" label with its
 * arrow). onTouchEvent is the only place that changes `state`. A finger lift in step 1 may fire a
 * gender callback and then moves to step 2. A lift inside the step 2 area finishes the tutorial,
 * and a lift on the previous-button rectangle, cached during step 2 drawing, goes back. Text
 * layouts are built once in init, and bitmaps are decoded lazily on first draw.
 */
package com.elrino.artimindchatbox.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import font.FontRes

import res.DrawableRes
import app.res.StringRes

import utils.BitmapUtils

import analytics.AnalyticsTracker

class TutorialFashionView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val primaryTextPaint: TextPaint
    private val secondaryTextPaint: TextPaint
    private val overlayPaint: Paint
    private val strokePaint: Paint
    private val highlightPaint: Paint
    /**
     * Holds the frame set in onLayout; the overlay fills it in state 100.
     */
    private val bounds = RectF()
    /**
     * drawStep1 and drawStep2 position everything relative to these anchors and draw nothing while
     * theirs has zero width or height. femaleBounds and maleBounds are only hit-tested during step
     * 1.
     */
    private val step1Bounds = RectF()
    private val femaleBounds = RectF()
    private val maleBounds = RectF()
    private val step2Bounds = RectF()
    /**
     * These default to no-ops, so taps made before the host assigns them only change the state.
     */
    var onFinishTutorial: () -> Unit = {}
    var onTouchFemale: () -> Unit = {}
    var onTouchMale: () -> Unit = {}
    /**
     * measureRect is scratch space that each label measurement in both draw methods overwrites.
     * textRect receives buildLayout's measurements and is shared by both titles.
     */
    private val measureRect = Rect()
    private val textRect = Rect()
    /**
     * Each bitmap is decoded on first access and may be null. A null bitmap ends its step's
     * drawing at that point, skipping everything nested after it.
     */
    private val bmArrowStep1: Bitmap? by lazy {
        BitmapUtils.decodeBitmap(context, DrawableRes.arrowStep1)
    }
    private val bmArrowStep2: Bitmap? by lazy {
        BitmapUtils.decodeBitmap(context, DrawableRes.arrowStep2)
    }
    private val bmIconStep1: Bitmap? by lazy {
        BitmapUtils.decodeBitmap(context, DrawableRes.iconStep1)
    }
    private val bmIconStep2: Bitmap? by lazy {
        BitmapUtils.decodeBitmap(context, DrawableRes.iconStep2)
    }
    private val bmNextStep: Bitmap? by lazy {
        BitmapUtils.decodeBitmap(context, DrawableRes.nextStep)
    }
    /**
     * The previous arrow is the next-step image mirrored horizontally, so one drawable serves both
     * directions.
     */
    private val bmPreviousStep: Bitmap? by lazy {
        BitmapUtils.flipHorizontal(BitmapUtils.decodeBitmap(context, DrawableRes.nextStep))
    }
    private val step1Title = context.getString(StringRes.tutorialFashionStep1)
    private val step2Title = context.getString(StringRes.tutorialFashionStep2)
    private val nextLabel = context.getString(StringRes.next)
    private val previousLabel = context.getString(StringRes.previous)
    private var step1Layout: StaticLayout? = null
    private var step2Layout: StaticLayout? = null
    private var bgBitmapStep1: Bitmap? = null
    private var bgBitmapStep2: Bitmap? = null
    /**
     * This is the tap target for going back. It stays null until drawStep2 has drawn the previous
     * arrow, and after that it is set once and reused.
     */
    private var previousButtonBounds: RectF? = null
    // 100: overlay only, 96: step 1, 69: step 2
    private var state = 100

    companion object {
        /**
         * This value is computed once, when the class loads, from the system display rather than
         * this view's size, and all instances share it. It is 54% of the screen width, e.g. 583.2
         * px on a 1080 px wide screen.
         */
        private var maxTextWidth = (1.0f * Resources.getSystem().displayMetrics.widthPixels * 0.54f)
    }

    init {
        primaryTextPaint = TextPaint()
        secondaryTextPaint = TextPaint()
        overlayPaint = Paint()
        strokePaint = Paint()
        highlightPaint = Paint()
        overlayPaint.isAntiAlias = true
        overlayPaint.color = Color.BLACK
        // An alpha of 229 out of 255 makes the black about 90% opaque.
        overlayPaint.alpha = 229
        overlayPaint.style = Paint.Style.FILL
        primaryTextPaint.isAntiAlias = true
        primaryTextPaint.color = Color.WHITE
        primaryTextPaint.typeface = ResourcesCompat.getFont(context, FontRes.primaryFont)
        // Sizes are scaled by display density, e.g. 16 × 2.75 = 44 px.
        primaryTextPaint.textSize = 16.0f * Resources.getSystem().displayMetrics.density
        secondaryTextPaint.isAntiAlias = true
        secondaryTextPaint.color = Color.WHITE
        secondaryTextPaint.typeface = ResourcesCompat.getFont(context, FontRes.primaryFont)
        // Center alignment makes drawText's x the middle of the label, and both draw methods rely
        // on this.
        secondaryTextPaint.textAlign = Paint.Align.CENTER
        secondaryTextPaint.textSize = 14.0f * Resources.getSystem().displayMetrics.density
        secondaryTextPaint.isUnderlineText = true
        strokePaint.isAntiAlias = true
        strokePaint.color = Color.YELLOW
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 4.0f
        highlightPaint.isAntiAlias = true
        highlightPaint.color = Color.YELLOW
        highlightPaint.style = Paint.Style.FILL
        step1Layout = buildLayout(step1Title, primaryTextPaint, textRect)
        step2Layout = buildLayout(step2Title, primaryTextPaint, textRect)
    }

    /**
     * Builds a centered StaticLayout with 1.2× line spacing. Its width is the pixel width of the
     * text's longest line, capped at maxTextWidth.
     */
    private fun buildLayout(
        text: String, paint: TextPaint, rect: Rect
    ): StaticLayout {
        var width: Int
        if (text.contains("\n")) {
            val textArray = text.split("\n").toTypedArray()
            var max = 0
            for (i in textArray.indices) {
                // The longest line is chosen by character count, not pixel width. With strict <,
                // the first of several equally long lines wins.
                if (textArray[max].length < textArray[i].length) max = i
            }
            // Measure the longest line
            paint.getTextBounds(textArray[max], 0, textArray[max].length, rect)
        } else {
            // Empty text is not measured, so rect keeps whatever an earlier call left in it.
            if (text.isNotEmpty()) paint.getTextBounds(text, 0, text.length, rect)
        }
        // Example on a 1080 px screen: a 700 px line gets width 583 and StaticLayout wraps it,
        // while a 300 px line keeps 300.
        width =
            if (rect.width().toFloat() < maxTextWidth) {
                rect.width()
            } else {
                maxTextWidth.toInt()
            }

        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(
                Layout.Alignment.ALIGN_CENTER
            )
            .setLineSpacing(0.0f, 1.2f).setIncludePad(true).build()
    }

    private fun drawStep1(canvas: Canvas) {
        if (step1Bounds.width() == 0f || step1Bounds.height() == 0f) return
        // fBottom is a running y cursor; each element moves it down past what was just drawn.
        var fBottom = step1Bounds.bottom
        bgBitmapStep1?.let {
            canvas.drawBitmap(it, 0.0f, 0.0f, null)
            bmArrowStep1?.let { arrowStep1 ->
                val fRight = step1Bounds.left + arrowStep1.width
                // The arrow's left edge sits one arrow width right of the anchor's left, and its
                // top is at the anchor's bottom.
                canvas.drawBitmap(arrowStep1, fRight, fBottom, null)
                step1Layout?.let { layout ->
                    fBottom += arrowStep1.height
                    canvas.save()
                    // The text's top sits half a layout height below the arrow. Example: with
                    // bottom 400, an arrow 100 tall and a layout 120 tall, the arrow covers
                    // 400–500 and the text covers 560–680.
                    canvas.translate(step1Bounds.left, fBottom + layout.height / 2f)
                    layout.draw(canvas)
                    canvas.restore()
                    bmIconStep1?.let { iconStep1 ->
                        fBottom += layout.height * 1.5f
                        // The icon's left edge is 0.6 icon widths left of the text's right edge,
                        // so it overhangs the text by 0.4 widths.
                        canvas.drawBitmap(
                            iconStep1,
                            step1Bounds.left + layout.width - iconStep1.width * 0.6f,
                            fBottom,
                            null
                        )
                        bmNextStep?.let { nextStep ->
                            fBottom += (iconStep1.height + iconStep1.height * 0.2f)
                            // The next arrow's right edge is 0.3 icon widths past the text's right
                            // edge. It rises 0.4 of its own height above the cursor, which is now
                            // 0.2 icon heights below the icon.
                            canvas.drawBitmap(
                                nextStep, (step1Bounds.left + layout.width + iconStep1.width * 0.3f
                                        - nextStep.width), fBottom - nextStep.height * 0.4f, null
                            )
                            secondaryTextPaint.getTextBounds(
                                nextLabel, 0, nextLabel.length, measureRect
                            )
                            // With centered paint, the label's middle sits one label width left of
                            // the next arrow's horizontal middle. Its baseline is half the label
                            // height below the cursor.
                            canvas.drawText(
                                nextLabel,
                                (step1Bounds.left + layout.width + iconStep1.width * 0.3f - nextStep.width / 2f) - measureRect.width(),
                                fBottom + measureRect.height() / 2f,
                                secondaryTextPaint
                            )
                        }
                    }
                }
            }
        }
    }

    private fun drawStep2(canvas: Canvas) {
        if (step2Bounds.width() == 0f || step2Bounds.height() == 0f) return
        // Uses the same cursor scheme as drawStep1, starting from step2Bounds.bottom.
        var fBottom2 = step2Bounds.bottom
        bgBitmapStep2?.let {
            canvas.drawBitmap(it, 0.0f, 0.0f, null)
            bmArrowStep2?.let { arrowStep2 ->
                val arrowRight = step2Bounds.right
                // The arrow is inset 80 px from the anchor's right and raised 40 px above its
                // bottom.
                canvas.drawBitmap(
                    arrowStep2, arrowRight - arrowStep2.width - 80.0f, fBottom2 - 40.0f, null
                )
                // The text's top is placed so that its bottom lands one arrow height plus 0.1
                // layout heights below the anchor's bottom.
                step2Layout?.let { layout ->
                    fBottom2 += arrowStep2.height - layout.height * 0.9f
                    // The text is positioned from the view's left edge, at 5% of the layout width,
                    // not from step2Bounds.
                    val textLeftEdge = layout.width * 0.05f
                    val textCenterX = textLeftEdge + layout.width / 2f
                    canvas.save()
                    canvas.translate(textLeftEdge, fBottom2)
                    layout.draw(canvas)
                    canvas.restore()
                    bmIconStep2?.let { iconStep2 ->
                        fBottom2 += layout.height + iconStep2.height * 0.25f
                        // The icon starts a quarter icon height below the text and is centered on
                        // the text's middle.
                        canvas.drawBitmap(
                            iconStep2, textCenterX - iconStep2.width / 2f, fBottom2, null
                        )
                        // This leaves half an icon height below the icon. The label's baseline is
                        // then raised by half its height inside that gap.
                        fBottom2 += iconStep2.height + iconStep2.height * 0.5f
                        secondaryTextPaint.getTextBounds(
                            previousLabel, 0, previousLabel.length, measureRect
                        )
                        canvas.drawText(
                            previousLabel,
                            textCenterX,
                            fBottom2 - measureRect.height() / 2f,
                            secondaryTextPaint
                        )
                        // The arrow's right edge ends a quarter arrow width left of the label, and
                        // the arrow is vertically centered one label height above the cursor.
                        bmPreviousStep?.let { previousStep ->
                            canvas.drawBitmap(
                                previousStep,
                                textCenterX - measureRect.width() / 2f - previousStep.width * 1.25f,
                                fBottom2 - measureRect.height() - previousStep.height / 2f,
                                null
                            )
                            // The rectangle reaches a quarter arrow width further left than the
                            // arrow and extends to the label's right end, one arrow height tall.
                            // Because it is set only once, later changes to step2Bounds do not
                            // move it.
                            if (previousButtonBounds == null) {
                                previousButtonBounds = RectF(
                                    textCenterX - measureRect.width() / 2f - previousStep.width * 1.5f,
                                    fBottom2 - measureRect.height() - previousStep.height / 2f,
                                    textCenterX + measureRect.width() / 2f,
                                    fBottom2 - measureRect.height() + previousStep.height / 2f
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun drawOverlay(canvas: Canvas) {
        canvas.drawRect(bounds, overlayPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Any other state value draws nothing.
        when (state) {
            100 -> drawOverlay(canvas)
            96 -> drawStep1(canvas)
            69 -> drawStep2(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.left = left.toFloat()
        bounds.top = top.toFloat()
        bounds.right = right.toFloat()
        bounds.bottom = bottom.toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Masking with 255 (ACTION_MASK) keeps the action code, and 1 is ACTION_UP, so only finger
        // lifts act.
        if ((event.action and 255) == 1) {
            // In step 1 any lift moves to step 2. A callback fires only if the lift is inside one
            // of the rectangles, and female is checked first, so an overlap counts as female.
            if (state == 96) {
                if (femaleBounds.contains(event.x, event.y)) {
                    onTouchFemale()
                } else if (maleBounds.contains(event.x, event.y)) {
                    onTouchMale()
                }
                state = 69
                AnalyticsTracker.logStepOneCompleted()
            } else if (step2Bounds.contains(event.x, event.y)) {
                AnalyticsTracker.logTutorialFinished()
                onFinishTutorial()
            } else {
                previousButtonBounds?.let {
                    if (it.contains(event.x, event.y)) {
                        state = 96
                    }
                }
            }
            invalidate()
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture routed to this
        // view so that the ACTION_UP arrives here.
        return true
    }
}
