/*
 * Draws a countdown timer in one of two layouts, chosen by the layout_style attribute. Style 0
 * shows four boxes for days, hours, minutes and seconds with unit names beneath, each box painted
 * from one prebuilt rounded-rectangle bitmap. Style 1 shows four single-digit boxes, two for
 * minutes and two for seconds, with two dots between them and resource labels below. The
 * constructor sets up paints and measures text once. onMeasure fixes the size from the screen
 * width, onLayout places the boxes, and onDraw paints them from text fields that the setters
 * update before invalidating.
 */
package com.elrino.artimindchatbox.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.R
import utils.BitmapUtils
import kotlin.math.roundToInt

class CountdownView : View {

    /**
     * Gradient end colours for the box border. The constructor replaces them with the XML
     * attributes when those are set.
     */
    private var firstColor = context.getColor(R.color.countdown_stroke_start)
    private var secondColor = context.getColor(R.color.countdown_stroke_end)
    /**
     * 0 runs the border gradient horizontally; any other value runs it vertically.
     */
    private var gradientDirection: Int = 0
    /**
     * 0 selects the four-unit layout and 1 the compact digit layout. onDraw paints nothing for any
     * other value.
     */
    private var layoutStyle = 1
    /**
     * Width of the whole display, not of this view. onMeasure and the starting box size derive
     * from it.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Starts at 13% of screen width (140.4 px on a 1080 px screen) and keeps that value in style
     * 1. layoutRects replaces it with 21% of the view width for style 0. The constructor uses the
     * starting value for the gradient length and the snow icon size.
     */
    var sizeOfRectangle = screenWidth * .13f
    var extraPaddingRectangle = 2f
    /**
     * Gap from a style-0 box's bottom to its unit label baseline. layoutRects sets it to 15% of
     * the view height.
     */
    private var labelOffset: Float = 0f
    /**
     * createSnowBitmap resets this to 18.75% of the box size. It stays 10 only where that method
     * never runs, as in style 1.
     */
    var cornerOfRectangle = 10f
    /**
     * Gap between neighbouring boxes. Style 0 recomputes it as 5% of view width, while style 1
     * keeps 10 px and also uses it to place the dots and labels.
     */
    var paddingRectangle = 10f
    private var snowBitmap: Bitmap? = null

    /**
     * drawCompactLayout puts minute digits into rectDayTens and rectDayOnes, and second digits
     * into rectHoursTens and rectHoursOnes.
     */
    private var rectDayTens: RectF = RectF()
    private val rectDayOnes: RectF = RectF()
    private val rectHoursTens: RectF = RectF()
    private val rectHoursOnes: RectF = RectF()
    private var rectDay: RectF = RectF()
    private val rectHours: RectF = RectF()
    private val rectMinutes: RectF = RectF()
    private val rectSeconds: RectF = RectF()
    private val digitPaint = TextPaint()
    private val dayPaint = TextPaint()
    private val hoursPaint = TextPaint()
    private val minutesPaint = TextPaint()
    private val secondsPaint = TextPaint()
    private val firstLabelPaint = TextPaint()
    private val secondLabelPaint = TextPaint()
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val dotPaint = Paint()
    /**
     * A single rounded-box image, drawn at the top-left corner of each of the four style-0 boxes.
     */
    private var backgroundBitmap: Bitmap? = null

    /**
     * Measured once in the constructor. Text is centred using these fixed sizes, not the bounds of
     * the current text.
     */
    private val digitBounds = Rect()
    private val dayBounds = Rect()
    private val hoursBounds = Rect()
    private val minutesBounds = Rect()
    private val secondsBounds = Rect()
    private val firstLabelBounds = Rect()
    private val secondLabelBounds = Rect()

    private val firstLabel = context.getString(R.string.countdown_minutes)
    private val secondLabel = context.getString(R.string.countdown_seconds)

    private var labelTextSize = 11f
    /**
     * Two-character strings. Only minuteText and secondText have setters, so day and hours always
     * show 00.
     */
    private var dayText = "00"
    private var hoursText = "00"
    private var minuteText = "00"
    private var secondText = "00"
    private var shouldShowSnowIcon = false

    private val dayUnit = "Day"
    private val hoursUnit = "Hours"
    private val minutesUnit = "Minutes"
    private val secondsUnit = "Second"


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownView)
        layoutStyle = typedArray.getInt(R.styleable.CountdownView_layout_style, 1)
        firstColor = typedArray.getColor(R.styleable.CountdownView_border_stroke_firstColor, firstColor)
        secondColor = typedArray.getColor(R.styleable.CountdownView_border_stroke_secondColor, secondColor)
        gradientDirection = typedArray.getInt(R.styleable.CountdownView_gradient_vs_horizontal, 0)
        // getDimension returns pixels. The fallback is 11 scaled by display density.
        labelTextSize = typedArray.getDimension(R.styleable.CountdownView_label_text_size, Resources.getSystem().displayMetrics.density * labelTextSize)
        typedArray.recycle()

        digitPaint.isAntiAlias = true
        digitPaint.color = Color.WHITE
        digitPaint.textSize = Resources.getSystem().displayMetrics.density * 24f
        // Compact boxes hold one digit, so there the digit bounds are measured on a single
        // character. Style 0 measures two characters.
        if (layoutStyle == 1) {
            digitPaint.typeface = ResourcesCompat.getFont(context, R.font.countdown_digit)
            digitPaint.getTextBounds("6", 0, 1, digitBounds)
        } else {
            digitPaint.typeface = ResourcesCompat.getFont(context, R.font.countdown_text)
            digitPaint.getTextBounds("00", 0, 2, digitBounds)
        }
        dayPaint.isAntiAlias = true
        dayPaint.color =Color.WHITE
        dayPaint.textSize = Resources.getSystem().displayMetrics.density * 10f
        dayPaint.typeface =  ResourcesCompat.getFont(context, R.font.countdown_text)
        dayPaint.getTextBounds(dayUnit, 0, dayUnit.length, dayBounds)

        hoursPaint.isAntiAlias = true
        hoursPaint.color =Color.WHITE
        hoursPaint.textSize = Resources.getSystem().displayMetrics.density * 10f
        hoursPaint.typeface =  ResourcesCompat.getFont(context, R.font.countdown_text)
        hoursPaint.getTextBounds(hoursUnit, 0, hoursUnit.length, hoursBounds)

        minutesPaint.isAntiAlias = true
        minutesPaint.color =Color.WHITE
        minutesPaint.textSize = Resources.getSystem().displayMetrics.density * 10f
        minutesPaint.typeface =  ResourcesCompat.getFont(context, R.font.countdown_text)
        minutesPaint.getTextBounds(minutesUnit, 0, minutesUnit.length, minutesBounds)

        secondsPaint.isAntiAlias = true
        secondsPaint.color =Color.WHITE
        secondsPaint.textSize = Resources.getSystem().displayMetrics.density * 10f
        secondsPaint.typeface =  ResourcesCompat.getFont(context, R.font.countdown_text)
        secondsPaint.getTextBounds(secondsUnit, 0, secondsUnit.length, secondsBounds)

        firstLabelPaint.isAntiAlias = true
        firstLabelPaint.color =  context.getColor(R.color.countdown_label)
        firstLabelPaint.textSize = labelTextSize
        firstLabelPaint.typeface =  ResourcesCompat.getFont(context, R.font.countdown_label)
        firstLabelPaint.getTextBounds(firstLabel, 0, firstLabel.length, firstLabelBounds)
        secondLabelPaint.isAntiAlias = true
        secondLabelPaint.color =  context.getColor(R.color.countdown_label)
        secondLabelPaint.textSize = labelTextSize
        secondLabelPaint.typeface =  ResourcesCompat.getFont(context, R.font.countdown_label)
        secondLabelPaint.getTextBounds(secondLabel, 0, secondLabel.length, secondLabelBounds)

        // The gradient spans the starting sizeOfRectangle from coordinate 0, and MIRROR reflects
        // it beyond that length. Style 1 strokes boxes straight onto the view canvas, so their
        // gradient is in view coordinates. Style 0 strokes inside its own bitmap.
        val shader = if (gradientDirection == 0) LinearGradient(
            0f, 0f, sizeOfRectangle, 0f,
            firstColor, secondColor, Shader.TileMode.MIRROR
        )
        else LinearGradient(
            0f, 0f, 0f, sizeOfRectangle,
            firstColor, secondColor, Shader.TileMode.MIRROR
        )
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 2f
        strokePaint.setShader(shader)
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        // Background of the compact boxes; setColorFilled replaces it. Style 0 boxes take their
        // fill from the bitmap instead.
        fillPaint.color = Color.parseColor("#0F0E48")
        dotPaint.isAntiAlias = true
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = Color.WHITE
        // Passes half the box size and 54% of that to BitmapUtils.scaleBitmap, e.g. 70.2 and about
        // 37.9 for a 140.4 px box.
        snowBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_snow)?.toBitmap()
            ?.let { BitmapUtils.scaleBitmap(it, sizeOfRectangle / 2, sizeOfRectangle / 2 * .54f) }
    }

    /**
     * Style-0 layout, run on every layout pass. Sizes come from the measured view, and the
     * background bitmap is rebuilt at the new size after the old one is recycled. Day and hours
     * sit against the left edge, minutes and seconds against the right. Example: a 648 by 220 view
     * gives boxes of 136.08 px, gaps of 32.4 px and a label offset of 33 px. Seconds then start at
     * 511.92 and minutes at 343.44.
     */
    private fun layoutRects(l: Int, r: Int) {
        sizeOfRectangle = width * .21f
        paddingRectangle = width * .05f
        labelOffset = height * .15f
        backgroundBitmap?.recycle()
        backgroundBitmap = createSnowBitmap(sizeOfRectangle.roundToInt())
        rectDay.left = 0f + extraPaddingRectangle
        rectDay.top = 0f + extraPaddingRectangle
        rectDay.right = sizeOfRectangle
        rectDay.bottom = sizeOfRectangle

        rectHours.left = rectDay.right + paddingRectangle + extraPaddingRectangle
        rectHours.top = 0f + extraPaddingRectangle
        rectHours.right = rectHours.left + sizeOfRectangle
        rectHours.bottom = sizeOfRectangle

        rectMinutes.left = (r - l) - sizeOfRectangle * 2 - paddingRectangle
        rectMinutes.top = 0f + extraPaddingRectangle
        rectMinutes.right = rectMinutes.left + sizeOfRectangle
        rectMinutes.bottom = 0f + extraPaddingRectangle + sizeOfRectangle

        rectSeconds.left = (r - l) - sizeOfRectangle
        rectSeconds.top = 0f + extraPaddingRectangle
        rectSeconds.right = rectSeconds.left + sizeOfRectangle
        rectSeconds.bottom = 0f + extraPaddingRectangle + sizeOfRectangle
    }

    /**
     * Builds the shared style-0 box: a translucent white rounded fill (alpha 51 of 255) under the
     * gradient stroke. It also sets the strokePaint width to 3% of size and cornerOfRectangle to
     * 18.75% of size, e.g. 4.08 px and 25.5 px for 136. size must be positive, as createBitmap
     * throws otherwise.
     */
    private fun createSnowBitmap(size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        strokePaint.strokeWidth = .03f * size
        cornerOfRectangle = .1875f * size
        val fill = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            alpha = 51.0.roundToInt()
        }
        // Inset by half the stroke so the border is not clipped at the bitmap edges
        val half = strokePaint.strokeWidth / 2
        val end = size - half
        canvas.drawRoundRect(half, half, end, end, cornerOfRectangle, cornerOfRectangle, fill)
        canvas.drawRoundRect(half, half, end, end, cornerOfRectangle, cornerOfRectangle, strokePaint)
        return bitmap
    }

    private fun drawUnits(canvas: Canvas) {
        drawUnit(canvas, rectDay, dayText, dayUnit, dayBounds, digitPaint, dayPaint)
        drawUnit(canvas, rectHours, hoursText, hoursUnit, hoursBounds, digitPaint, hoursPaint)
        drawUnit(canvas, rectMinutes, minuteText, minutesUnit, minutesBounds, digitPaint, minutesPaint)
        drawUnit(canvas, rectSeconds, secondText, secondsUnit, secondsBounds, digitPaint, secondsPaint)
    }

    /**
     * unitPaint receives the digit paint from drawUnits and draws the number; unitUnitTextPaint
     * draws the unit name. The number's baseline sits half the digit height below the box centre,
     * which centres it vertically. Its x is shifted by half the stroke minus the extra padding.
     * The unit name is centred under the box at bottom plus labelOffset.
     */
    private fun drawUnit(canvas: Canvas, rect: RectF, value: String, unit: String, unitBounds: Rect, unitPaint: Paint, unitUnitTextPaint: Paint) {
        backgroundBitmap?.let {
            canvas.drawBitmap(it, rect.left, rect.top, null)
        }
        canvas.drawText(value, rect.left + rect.width() / 2 - digitBounds.width() / 2f + strokePaint.strokeWidth / 2 - extraPaddingRectangle , rect.top + rect.height() / 2 + digitBounds.height() / 2f, unitPaint)
        canvas.drawText(unit, rect.left + rect.width() / 2 - unitBounds.width() / 2f, rect.bottom + labelOffset, unitUnitTextPaint)
    }

    /**
     * Each box takes the first or last character of its string. So "07" gives 0 and 7, a
     * one-character "5" fills both boxes with 5, and an empty string makes substring throw.
     */
    private fun drawCompactLayout(canvas: Canvas) {
        drawDigitBox(canvas, rectDayTens, minuteText.substring(0, 1))
        drawDigitBox(canvas, rectDayOnes, minuteText.substring(minuteText.length - 1, minuteText.length))
        drawDigitBox(canvas, rectHoursTens, secondText.substring(0, 1))
        drawDigitBox(canvas, rectHoursOnes, secondText.substring(secondText.length - 1, secondText.length))

        // Colon dots at the horizontal centre, one gap above and one below half the box height.
        // That gives 60.2 and 80.2 px for a 140.4 px box with the default 10 px gap.
        canvas.drawCircle(width / 2f, (sizeOfRectangle / 2) - paddingRectangle, 4f, dotPaint)
        canvas.drawCircle(width / 2f, (sizeOfRectangle / 2) + paddingRectangle, 4f, dotPaint)

        // Each label is centred on the tens box's right edge plus the gap, near the middle of its
        // pair. It sits its own height plus two gaps below the boxes.
        canvas.drawText(firstLabel, (rectDayTens.right + paddingRectangle) - firstLabelBounds.width() / 2f,
                rectDayTens.bottom + firstLabelBounds.height() + paddingRectangle * 2,
                firstLabelPaint)
        canvas.drawText(secondLabel, (rectHoursTens.right + paddingRectangle) - secondLabelBounds.width() / 2f,
                rectHoursTens.bottom + secondLabelBounds.height() + paddingRectangle * 2,
                secondLabelPaint)
    }

    /**
     * Fill first, then the gradient border on top, both with the same corner radius.
     */
    private fun drawDigitBox(canvas: Canvas, rect: RectF, text: String) {
        canvas.drawRoundRect(rect, cornerOfRectangle, cornerOfRectangle, fillPaint)
        canvas.drawRoundRect(rect, cornerOfRectangle, cornerOfRectangle, strokePaint)
        canvas.drawText(text, rect.left + rect.width() / 2 - digitBounds.width() / 2f, rect.top + rect.height() / 2 + digitBounds.height() / 2f, digitPaint)
        // The icon is pinned to y 0 at the box's left edge less the extra padding, so it overlaps
        // the box's top border.
        if (shouldShowSnowIcon) {
            snowBitmap?.let {
                canvas.drawBitmap(it, rect.left - extraPaddingRectangle, 0f, Paint())
            }
        }
    }

    /**
     * Returns the display width from Resources.getSystem, not this view's width.
     */
    fun getWidthScreen(): Int {
        return screenWidth
    }

    /**
     * Rebuilds the bitmaps that onDetachedFromWindow freed. The background is made here only for
     * style 0 once a layout has given a non-zero width; before that, layoutRects creates it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (snowBitmap == null) {
            snowBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_snow)?.toBitmap()
                ?.let { BitmapUtils.scaleBitmap(it, sizeOfRectangle / 2, sizeOfRectangle / 2 * .54f) }
        }
        if (backgroundBitmap == null && layoutStyle == 0 && width > 0) {
            backgroundBitmap = createSnowBitmap(sizeOfRectangle.roundToInt())
        }
    }

    /**
     * Recycling frees the pixels. Nulling the fields makes the draw methods skip these bitmaps and
     * lets onAttachedToWindow recreate them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        backgroundBitmap?.recycle()
        backgroundBitmap = null
        snowBitmap?.recycle()
        snowBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (layoutStyle) {
            0 -> drawUnits(canvas)
            1 -> drawCompactLayout(canvas)
        }
    }

    /**
     * r - l is this view's width. The compact branch keeps the starting box size and the 10 px
     * gap. Example: a 648 px view on a 1080 px screen gives left boxes spanning 2 to 140.4 and
     * 152.4 to 290.8. The right boxes span 359.2 to 497.6 and 509.6 to 648, before the offsets.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (layoutStyle == 0) {
            layoutRects(l, r)
        } else {
            // Two digit boxes on the left for minutes, two on the right for seconds
            rectDayTens.left = 0f + extraPaddingRectangle
            rectDayTens.top = 0f + extraPaddingRectangle
            rectDayTens.right = sizeOfRectangle
            rectDayTens.bottom = sizeOfRectangle

            rectDayOnes.left = rectDayTens.right + paddingRectangle + extraPaddingRectangle
            rectDayOnes.top = 0f + extraPaddingRectangle
            rectDayOnes.right = sizeOfRectangle * 2 + paddingRectangle
            rectDayOnes.bottom = sizeOfRectangle

            rectHoursOnes.left = (r - l).toFloat() - sizeOfRectangle + extraPaddingRectangle
            rectHoursOnes.top = 0f + extraPaddingRectangle
            rectHoursOnes.right = (r - l).toFloat()
            rectHoursOnes.bottom = sizeOfRectangle

            rectHoursTens.left = (r - l).toFloat() - sizeOfRectangle * 2 - paddingRectangle + extraPaddingRectangle
            rectHoursTens.top = 0f + extraPaddingRectangle
            rectHoursTens.right = (r - l).toFloat() - sizeOfRectangle - paddingRectangle
            rectHoursTens.bottom = sizeOfRectangle

            // Shifts the left pair right and the right pair left by 1 px, and all four down by 1
            // px. The rightmost box then ends 1 px inside the view.
            rectDayTens.offset(1f, 1f)
            rectDayOnes.offset(1f, 1f)
            rectHoursTens.offset(-1f, 1f)
            rectHoursOnes.offset(-1f, 1f)
        }
    }

    /**
     * Style 1 ignores the parent's width and always takes 60% of the screen width; style 0 takes
     * the offered width but no less than that. Height is 34% of width, e.g. 648 by 220 on a 1080
     * px screen.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (layoutStyle == 1) {
            setMeasuredDimension((screenWidth * .6f).toInt(), (screenWidth * .6f * 0.34f).toInt())
        } else {
            var width = MeasureSpec.getSize(widthMeasureSpec)
            val minWidth = (screenWidth * .6f).toInt()
            if (width < minWidth) {
                width = minWidth
            }
            val height = (width * 0.34f).toInt()
            setMeasuredDimension(width, height)
        }
    }

    /**
     * Only the compact boxes draw with fillPaint, so this has no visible effect in style 0.
     */
    fun setColorFilled(color: Int) {
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = color
        invalidate()
    }

    fun setMinute(minute: String) {
        minuteText = minute
        invalidate()
    }

    fun setSecond(second: String) {
        secondText = second
        invalidate()
    }

    /**
     * Only drawDigitBox draws the snow icon, so this affects style 1 alone.
     */
    fun setShouldShowSnowIcon(show: Boolean) {
        this.shouldShowSnowIcon = show
        invalidate()
    }

    companion object
}
