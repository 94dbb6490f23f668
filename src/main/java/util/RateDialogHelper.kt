package util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import feedback.FeedbackHelper

/** The rating prompt and the feedback mail of the save screens; see [FeedbackHelper]. */
object RateDialogHelper {

    fun showRateDialog(context: Activity, flow: Boolean, resultLauncher: ActivityResultLauncher<Intent>) =
        FeedbackHelper.showRateDialog(context, flow, resultLauncher)

    fun sendFeedback(
        options: ArrayList<String>?,
        images: ArrayList<String>?,
        text: String?,
        info: String,
        activity: Activity,
    ) = FeedbackHelper.sendFeedback(options, images, text, info, activity)
}
