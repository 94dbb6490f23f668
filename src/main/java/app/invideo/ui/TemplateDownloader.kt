/*
 * Saves the screen's result in one of two ways. An image from viewModel.aiPath is downloaded
 * through the view model. A video is exported from the preview into a folder under the public
 * Movies directory and then registered with the media scanner. startDownload and
 * onDownloadRequested choose the path. The video path needs showDownloadingDialog to run first,
 * because it stores the target file in savedFile, which scanSavedFile later scans. Successful
 * saves increase the Artp or Artv counters that TemplateAdsManager uses to decide when reward ads
 * apply.
 */
package app.invideo.ui

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.core.content.edit
import app.core.AppPreferences
import app.di.DrawableRes
import app.di.ResourceIdsSetThree
import app.navigation.AppNavigator
import app.ui.dialog.DownloadingDialogFragment
import app.dalroren.DalroRenViewModel
import com.ixlaro.aivideo.ui.india.INDalroRenActivity
import loading.LoadingDialog
import app.di.ResourceIdsSetThree as StringIds
import java.io.File

class TemplateDownloader(
    private val activity: INDalroRenActivity,
    private val viewModel: DalroRenViewModel
) {
    private val settings = AppPreferences.holder.getInstance()
    /**
     * One dialog instance is reused, so the show in showDownloadingDialog and the later dismissals
     * all act on the same fragment.
     */
    private val downloadingDialog = DownloadingDialogFragment()
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set only by showDownloadingDialog and read by scanSavedFile.
     */
    private var savedFile: File? = null

    /**
     * The folder is named by the outputFolderName string. The file name is that string, an
     * underscore, the current epoch milliseconds and ".mp4", so each export gets a new name.
     * mkdirs creates missing parent folders.
     */
    private fun createOutputFile(): File {
        val moviesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), activity.getString(StringIds.outputFolderName))
        if (!moviesDir.exists()) moviesDir.mkdirs()
        return File(moviesDir, "${activity.getString(StringIds.outputFolderName)}_${System.currentTimeMillis()}.mp4")
    }


    /** Tải xuống */
    fun startDownload() {
        // Nothing happens when aiPath is null, and no loading dialog is shown.
        viewModel.aiPath?.let {
            showLoading()
            downloadVideo(it) { ins ->
                settings.setCurrentArtpDownFreeTimes(settings.currentArtpDownFreeTimes + 1)
                viewModel.isProcessing = true
                loadingDialog?.dismiss()
                AppNavigator.getInstance().openSaveSuccess(activity, ins, false)
            }
        }
    }

    private fun downloadVideo(url: String, onSuccess: (Uri) -> Unit) {
        // The fourth argument uses the same condition as the watermark visibility in
        // updateTemplateState, while the last one depends only on purchase state. The rate_save
        // count is increased on every callback, failed ones included.
        viewModel.downloadPhoto(
            activity,
            url,
            1024,
            !settings.isAppPurchased && !activity.isReady,
            { success, ins ->
                incrementRateSaveCount()
                // onSuccess runs only with a non-null Uri. Otherwise the counter is not increased,
                // the loading dialog is closed and a failure message is shown.
                ins?.let { onSuccess(it) } ?: run {
                    loadingDialog?.dismiss()
                    showDownloadFailed()
                }
            },
            DrawableRes.watermark,
            !settings.isAppPurchased
        )
    }

    /** Load dialog loading */
    fun showLoading() {
        // The dialog is created on first use and reused after that.
        if (loadingDialog == null) loadingDialog = LoadingDialog(activity)
        loadingDialog?.show()
    }

    /** Hiển thị dialog tải video */
    fun showDownloadingDialog() {
        // The dialog is shown before the export starts, and savedFile is assigned before
        // exportVideo, so a later scanSavedFile sees this file.
        downloadingDialog.show(activity.supportFragmentManager, "UsDownloadingVideoDialog")
        val file = createOutputFile()
        savedFile = file
        activity.qbVideoPreview.exportVideo(file.path, 720)
    }

    /** Khi tải video thất bại */
    private fun showDownloadFailed() = Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show()

    private fun showSavedToast() = Toast.makeText(activity, activity.getString(ResourceIdsSetThree.savedMessage), Toast.LENGTH_SHORT).show()

    /** Tăng count lưu */
    private fun incrementRateSaveCount() {
        // Read-modify-write of rate_save in a private preferences file, which starts at 0 when the
        // key is absent.
        val sp = activity.applicationContext.getSharedPreferences("ELRINO_AI", Context.MODE_PRIVATE)
        val count = sp.getInt("rate_save", 0)
        sp.edit { putInt("rate_save", count + 1) }
    }

    fun dismissDialog() {
        downloadingDialog.dismissAllowingStateLoss()
    }

    fun onDownloadRequested(isGetMediaStoragePermission: Boolean, isImagesPermissionRequested: Boolean) {
        // The checks run in order: the media permission starts the image download, the images flag
        // only shows the saved toast, and otherwise the video export begins.
        if (isGetMediaStoragePermission) startDownload()
        else if (isImagesPermissionRequested) showSavedToast()
        else showDownloadingDialog()
    }

    /**
     * Closes the export dialog, tells the user, and returns to the selected template preview.
     */
    fun onDownloadDenied() {
        downloadingDialog.dismissAllowingStateLoss()
        Toast.makeText(activity, activity.getString(ResourceIdsSetThree.downloadDeniedMessage), Toast.LENGTH_SHORT).show()
        activity.previewSelectedTemplate()
    }

    fun scanSavedFile() {
        // The scan callback can arrive off the main thread, which is why the failure toast is
        // posted through runOnUiThread.
        MediaScannerConnection.scanFile(activity, arrayOf(savedFile.toString()), null) { _, uri ->
            if (uri != null) {
                // The template name is found by matching the current project id in the template
                // list, and is null when there is no match.
                val selectedName = viewModel.templateList.value
                    ?.firstOrNull { it.id == viewModel.projectLiveData.value?.id }
                    ?.name

                activity.runOnUiThread { }
                // This counter feeds isRemoveAdAllowed in TemplateAdsManager.
                settings.setCurrentArtvDownFreeTimes(settings.currentArtvDownFreeTimes + 1)
                AppNavigator.getInstance().openSaveSuccess(activity, uri, false, false, selectedName)
            } else activity.runOnUiThread { showDownloadFailed() }
        }
        // These run as soon as the scan is started, without waiting for its callback.
        dismissDialog()
        activity.applyDefaultRatio()
    }
}
