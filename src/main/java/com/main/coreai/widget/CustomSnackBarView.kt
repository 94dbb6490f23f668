/*
 * Supplies the content view for a custom snackbar: a layout inflated once with a settable message
 * line. Both ContentViewCallback hooks do nothing, so the content is not animated apart from the
 * snackbar itself.
 */
package com.main.coreai.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import coreresources.Ids
import coreresources.Layouts

class CustomSnackBarView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle),
    ContentViewCallback {

    private val messageView: TextView


    init {
        inflate(context, Layouts.viewCustomSnackBar, this)
        // Looked up once after inflation; setMessage only writes to this view.
        messageView = findViewById(Ids.tvMessage)
    }

    override fun animateContentIn(delay: Int, duration: Int) {

    }

    override fun animateContentOut(delay: Int, duration: Int) {

    }
    fun setMessage(message: String) {
        messageView.text = message
    }
}
