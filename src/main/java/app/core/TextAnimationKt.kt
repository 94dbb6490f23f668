/*
 * Adds a TextView extension that shows a message. It fades the message in over two seconds, fades
 * it out over one second, then hides the view.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

fun TextView.showAndFadeText(context: Context, text: String? = null) {
    // A null text keeps the view's current text.
    if (text != null) {
        this.text = text
    }

    visibility = View.VISIBLE

    val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    val fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)

    fadeIn.duration = 2000
    fadeOut.duration = 1000

    // The animation is attached rather than started, so it runs on the view's next draw. The
    // listeners set below are in place before that happens.
    animation = fadeIn
    fadeIn.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = Unit
        override fun onAnimationRepeat(animation: Animation?) = Unit
        override fun onAnimationEnd(animation: Animation?) {
            this@showAndFadeText.startAnimation(fadeOut)
        }
    })

    fadeOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = Unit
        override fun onAnimationRepeat(animation: Animation?) = Unit
        override fun onAnimationEnd(animation: Animation?) {
            // GONE rather than INVISIBLE, so after the fade the view no longer takes up layout
            // space.
            visibility = View.GONE
        }
    })
}
