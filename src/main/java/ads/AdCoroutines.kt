package ads

import android.app.Activity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Runs block on the activity's UI thread unless the activity is already finishing or destroyed,
 * so an ad is never shown over a screen that is going away.
 */
internal fun runOnActivity(activity: Activity, block: () -> Unit) {
    if (activity.isFinishing || activity.isDestroyed) return
    activity.runOnUiThread(block)
}

/**
 * Resumes only a continuation that is still waiting: a timed-out or already resumed wait is left
 * alone, so a late ad callback cannot throw.
 */
internal fun <T> resumeSafely(continuation: CancellableContinuation<T>, value: T) {
    if (continuation.isActive) continuation.resume(value)
}
