package core

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import java.util.WeakHashMap

/** How long a message stays on screen before it fades out. */
private const val SHOW_MILLIS = 2000L

/** The fade-out waiting for each message view, so a new message restarts the wait. */
private val pendingHides = WeakHashMap<TextView, Runnable>()

/**
 * Fades this message view in with [message] (or the text it already holds), keeps it for two
 * seconds, then fades it out and hides it.
 */
fun TextView.showAnimated(context: Context, message: CharSequence? = null) {
    if (message != null) text = message
    pendingHides.remove(this)?.let { removeCallbacks(it) }
    visibility = View.VISIBLE
    startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
    val hide = Runnable {
        pendingHides.remove(this)
        startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out))
        visibility = View.GONE
    }
    pendingHides[this] = hide
    postDelayed(hide, SHOW_MILLIS)
}

fun TextView.animateText(context: Context, message: CharSequence) = showAnimated(context, message)

fun TextView.showErrorToast(context: Context, message: CharSequence) = showAnimated(context, message)
