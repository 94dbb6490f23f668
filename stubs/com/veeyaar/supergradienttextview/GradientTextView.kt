/*
 * Stand-in for the SuperGradientTextView library's GradientTextView (com.veeyaar, not served by
 * the registry). Written from the app's use, a text view in a layout: it paints its text with a
 * left-to-right gradient from its text colour to its link colour (android:textColorLink).
 */
package com.veeyaar.supergradienttextview

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        paint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            currentTextColor, linkTextColors?.defaultColor ?: currentTextColor,
            Shader.TileMode.CLAMP
        )
    }
}
