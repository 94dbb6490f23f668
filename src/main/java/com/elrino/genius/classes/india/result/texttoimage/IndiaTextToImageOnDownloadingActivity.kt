/*
 * Runs one text-to-image download as a screen launched for a result, then hands back the saved
 * image's Uri. Callers start it through launch, which packs a download path and a watermark flag
 * into extras, and the activity reads them back lazily with fallbacks of "" and false. On its
 * first onStart it shows loading and asks the shared view model to produce the image at 1024 with
 * or without a watermark. The view model's callback then ends the screen. The result code is
 * always RESULT_OK, so callers can tell success only by the presence of the URI extra.
 */
package com.elrino.genius.classes.india.result.texttoimage

import app.binding.ActivityTextToImageDownloadingIndiaBinding
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import app.di.DrawableRes
import app.di.ResourceIdsSetOne
import androidx.core.os.bundleOf
import app.navigation.SubscriptionGate
import dagger.hilt.android.AndroidEntryPoint
import com.elrino.genius.classes.us.result.texttoimage.TextToImageViewModel as IndiaTextToImageViewModel

@AndroidEntryPoint
class IndiaTextToImageOnDownloadingActivity :
    IndiaTextToImageOnDownloadingBaseActivity<ActivityTextToImageDownloadingIndiaBinding>() {

    companion object {
        /**
         * The keys here must match the ones readDownloadPath and readShouldRemoveWatermark look
         * up, and a null path is stored as null and later read back as "".
         */
        private fun IntentData(
            context: Context,
            pathDownload: String?,
            shouldRemoveWatermark: Boolean,
        ): Intent = Intent(context, IndiaTextToImageOnDownloadingActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "ARG_PATH_DOWNLOAD" to pathDownload,
                    "ARG_SHOULD_REMOVE_WATERMARK_INDIA" to shouldRemoveWatermark
                )
            )
        }

        /**
         * A launcher is required so the caller receives the Intent built by finishWithResult.
         */
        fun launch(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            context: Context,
            pathDownload: String?,
            shouldRemoveWatermark: Boolean,
        ) {
            activityResultLauncher.launch(
                IntentData(
                    context = context,
                    pathDownload = pathDownload,
                    shouldRemoveWatermark = shouldRemoveWatermark,
                )
            )
        }
    }

    private val viewModel: IndiaTextToImageViewModel by viewModels()
    /**
     * These are lazy, so the intent is read on first use in onStart rather than at construction,
     * when no intent exists yet.
     */
    private val pathDownload: String by lazy { readDownloadPath(this) }
    private val shouldRemoveWatermark: Boolean by lazy { readShouldRemoveWatermark(this) }
    /**
     * This flag lives only in this instance, so it starts false again whenever the activity is
     * recreated.
     */
    private var hasStartedDownload = false

    override fun getLayoutId(): Int = ResourceIdsSetOne.activityTextToImageDownloadingIndia

    override fun bindData() {
        super.bindData()
        setLoading(true)
    }

    /**
     * Runs from onStart, but the download starts only once per creation, not each time the
     * activity returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        if (hasStartedDownload) return
        hasStartedDownload = true
        // At most 1024 x 1024 (the picture keeps its ratio), with the watermark unless premium or
        // removed.
        viewModel.generateImage(
            context = this,
            url = pathDownload,
            targetSize = 1024,
            isWatermark = !SubscriptionGate.getInstance().isPremium() && !shouldRemoveWatermark,
            watermarkBitmap = DrawableRes.watermark,
            onResult = { isSuccess, imageUri ->
                finishWithResult(this, isSuccess, imageUri)
            },
            scanGallery = false
        )
    }

    private fun readDownloadPath(activity: IndiaTextToImageOnDownloadingActivity): String {
        // Both a missing key and any exception while reading give "".
        return runCatching {
            activity.intent.extras?.getString("ARG_PATH_DOWNLOAD") ?: ""
        }.getOrDefault("")
    }

    private fun readShouldRemoveWatermark(activity: IndiaTextToImageOnDownloadingActivity): Boolean {
        return runCatching {
            activity.intent.extras?.getBoolean("ARG_SHOULD_REMOVE_WATERMARK_INDIA") ?: false
        }.getOrDefault(false)
    }

    /**
     * When the call succeeds and a Uri is present, the Uri goes into RESULT_ARG_SUCCESS_URI. A
     * failure or a null Uri yields an empty Intent that still carries RESULT_OK.
     */
    private fun finishWithResult(activity: IndiaTextToImageOnDownloadingActivity, isSuccess: Boolean, imageUri: Uri?) {
        val result = Intent().apply {
            if (isSuccess && imageUri != null) {
                putExtra("RESULT_ARG_SUCCESS_URI", imageUri)
            }
        }
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
