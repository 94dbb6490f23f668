package com.elrino.firstopen.pelletix

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.R

/**
 * The next button of an onboarding page. In its first state (the page that opens onboarding) it
 * reads "Start", otherwise "Next". It is completed once it has been pressed; the page logs its
 * time only on the press that completes it.
 */
class VslOnboardingNextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** True once the button has been pressed. */
    var isCompleted: Boolean = false
        private set

    fun setFirstState(first: Boolean) {
        setText(if (first) R.string.onboarding_start else R.string.onboarding_next)
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        isCompleted = true
        return handled
    }
}
