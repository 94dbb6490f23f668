/*
 * Wires a template preview screen's views to its helpers, so that clicks, video player events,
 * downloader events and back presses route to the preview helper, ads manager and downloader.
 * initListeners registers all four kinds of handler, once the activity's views exist. Ads gate
 * most actions: downloading, hiding the watermark banner and leaving each run their real work as a
 * callback given to the ads manager, and downloads skip the ad only for premium users or when the
 * download ad is not allowed. The activity's isPaused flag is shared with the player's prepare
 * callback, which reads it and then clears it.
 */
package app.invideo.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import databinding.TemplateBinding
import app.core.AnalyticsTracker
import app.dialogs.RewardExitDialog
import app.navigation.AppNavigator
import app.player.IVideoDownloaderListener
import app.player.IVideoPlayerListener
import app.R
import share.ShareHelper
import app.dalroren.DalroRenViewModel
import app.watermark.WatermarkConfirmDialog
import com.ixlaro.aivideo.ui.india.INDalroRenActivity

/**
 * Keeps no state beyond the injected collaborators, a fixed delay and a lazily built share helper;
 * each handler reads the current state from the activity, view model or managers when it runs.
 */
class TemplateScreenController(
    private val activity: INDalroRenActivity,
    private val binding: TemplateBinding,
    private val viewModel: DalroRenViewModel,
    private val uiManager: TemplatePreviewHelper,
    private val adsManager: TemplateAdsManager,
    private val downloadManager: TemplateDownloader
) {

    /**
     * Calling this a second time adds another back callback to the dispatcher.
     */
    fun initListeners() {
        bindClickListeners()
        bindPlayerListener()
        bindDownloaderListener()
        registerBackHandler()
    }

    /**
     * Delay in milliseconds before acting on the player's onPrepared.
     */
    private val delayMillis = 200L

    fun chooseTemplate(templateName: String) {
        applyTemplate(templateName)
    }

    /**
     * Passes false and the name to the preview helper and hides the remove icon; chooseTemplate
     * only forwards here.
     */
    fun applyTemplate(templateName: String) {
        uiManager.updateTemplateState(false, templateName)
        adsManager.updateRemoveIcon(false)
    }

    // ---------------- CLICK LISTENERS ----------------
    private fun bindClickListeners() {
        activity.clImageAi.setOnClickListener { onCloseClick() }
        activity.qbVideoPreview.setOnClickListener { onPlayPauseClick() }
        activity.imgPause.setOnClickListener { onPauseClick() }
        activity.imgClose.setOnClickListener { onBackClick() }
        activity.btnDownload.setOnClickListener { onSaveClick() }
        activity.btnCloseWaterMark.setOnClickListener { onNextClick() }
        activity.imgWatermark.setOnClickListener { onSkipClick() }
        activity.imgOverlay?.setOnClickListener { onShareClick() }
    }

    /**
     * Clears the adapter selection and passes true to the preview helper, the opposite flag to
     * applyTemplate.
     */
    private fun onCloseClick() {
        activity.templateAdapter?.setSelectedItem(null)
        uiManager.updateTemplateState(true)
    }

    private fun onPlayPauseClick() {
        // Taps are ignored while isPreviewReady reports true; otherwise each tap flips between
        // play and pause.
        if (uiManager.isPreviewReady()) return
        if (activity.qbVideoPreview.isPaused()) activity.qbVideoPreview.play()
        else activity.qbVideoPreview.pause()
    }

    private fun onPauseClick() = activity.qbVideoPreview.play()

    /**
     * Goes through the dispatcher, so the callback from registerBackHandler decides what back
     * does.
     */
    private fun onBackClick() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun onSaveClick() {
        handleDownloadClick()
    }

    private fun onNextClick() {
        showAdThenHideBanner()
    }

    private fun onSkipClick() {
        showAdThenHideBanner()
    }

    private fun onShareClick() {
        shareResult()
    }

    private fun showAdThenHideBanner() {
        showAdThen { hideBanner() }
    }

    private fun hideBanner() {
        activity.grWatermark.visibility = View.GONE
    }

    /**
     * If the preview isn't ready, the downloader decides from both flags and nothing else runs.
     * Otherwise a free user with the download ad allowed sees that ad, and the download starts in
     * its callback; everyone else downloads at once.
     */
    private fun handleDownloadClick() {
        val isPreviewReady = uiManager.isPreviewReady()
        val isPlaying = activity.templateAdapter?.isPlaying() == true

        if (!isPreviewReady) {
            downloadManager.onDownloadRequested(isPreviewReady, isPlaying)
            return
        }

        if (!adsManager.isPremium() && adsManager.isDownloadAdAllowed()) {
            adsManager.showDownloadAd { downloadAfterAd(this) }
        } else {
            downloadManager.startDownload()
        }
    }

    private fun downloadAfterAd(screen: TemplateScreenController) {
        screen.downloadManager.startDownload()
    }

    private fun shareResult() {
        // Returns silently when the view model has no aiPath. The subject uses a non-empty
        // styleName, else the STYLE_NAME_EXTRA extra, else "AI Art"; an empty styleName with no
        // extra gives the tv_my_invideo text followed by " - AI Art".
        val path = viewModel.aiPath ?: return

        var styleText = activity.intent.getStringExtra("STYLE_NAME_EXTRA")
        val styleName = activity.styleName
        if (styleName.isNotEmpty()) styleText = styleName

        controller.shareFile(
            activity,
            "feedback@studio.example",
            path,
            "${activity.getString(R.string.tv_my_invideo)} - ${styleText ?: "AI Art"}"
        )
    }

    /**
     * Built on first use, so a ShareHelper exists only once the user shares.
     */
    private val controller by lazy { createController(this) }

    // ---------------- PLAYER & DOWNLOADER ----------------
    private fun bindPlayerListener() {
        // The pause icon hides whenever playback starts, and shows on stop or completion only
        // while the preview isn't ready.
        activity.qbVideoPreview.setIVideoPlayerListener(object : IVideoPlayerListener {
            override fun onPlay() {
                activity.imgPause.visibility = View.GONE
            }

            override fun onStop() {
                if (!uiManager.isPreviewReady()) {
                    activity.imgPause.visibility = View.VISIBLE
                }
            }

            override fun onComplete() {
                if (!uiManager.isPreviewReady()) {
                    activity.imgPause.visibility = View.VISIBLE
                }
            }

            override fun onPrepared() {
                // After the delay, tells the adapter the player is ready, then honours isPaused
                // once: true keeps playback paused, false starts it. The flag is then reset, so a
                // later prepare plays.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.templateAdapter?.notifyPlayerReady()
                    if (activity.isPaused) activity.qbVideoPreview.pause()
                    else activity.qbVideoPreview.play()
                    activity.isPaused = false
                }, delayMillis)
            }
        })
    }

    private fun bindDownloaderListener() {
        // Only outcomes are forwarded: success scans the saved file, cancel dismisses the dialog,
        // denial goes to the downloader, and progress is dropped.
        activity.qbVideoPreview.setIVideoDownloaderListener(object : IVideoDownloaderListener {
            override fun onSuccess() {
                downloadManager.scanSavedFile()
            }

            override fun onProgress(percent: Int) {
                // Progress updates are ignored
            }

            override fun onCancel() {
                downloadManager.dismissDialog()
            }

            override fun onDenied() {
                downloadManager.onDownloadDenied()
            }
        })
    }
    // ---------------- AD ----------------
    private fun showAdThen(action: () -> Unit) {
        // Two steps: the watermark confirm dialog, then the remove ad, with action run only as
        // that ad's callback; cancelling the dialog does nothing.
        WatermarkConfirmDialog(
            activity,
            onCancel = {},
            onConfirm = { scheduleNextAction(this, action) }
        ).show()
    }

    private fun scheduleNextAction(screen: TemplateScreenController, onNext: () -> Unit) {
        screen.adsManager.showRemoveAd(onNext)
    }

    // Register back press callback
    private fun registerBackHandler() {
        // Inside the lambda the callback is the receiver, so the controller is passed explicitly.
        // Every back press through the dispatcher lands here, including onBackClick's.
        activity.onBackPressedDispatcher.addCallback { onBackPressed(this@TemplateScreenController) }
    }

    // Handle back press logic
    private fun onBackPressed(screen: TemplateScreenController) {
        // When no processing is under way an exit dialog is offered; while processing, the back ad
        // plays and then home opens.
        if (!screen.viewModel.isProcessing) {
            screen.showExitDialog()
        } else {
            screen.showInterstitialThenBack()
        }
    }

    // ---------------- SHARE & EXIT ----------------
    private fun createController(screen: TemplateScreenController): ShareHelper {
        return ShareHelper(screen.activity, screen.activity)
    }

    private fun showExitDialog() {
        // The reward save option appears only under the same premium and ad rule as downloads;
        // choosing exit goes through the back ad.
        val showSaveButton = !adsManager.isPremium() && adsManager.isDownloadAdAllowed()
        RewardExitDialog(
            context = activity,
            onExitResult = ::handleBackNavigation,
            onSave = { onExitSaveClick(this) },
            showRewardAd = showSaveButton
        ).show()
    }

    private fun handleBackNavigation() {
        showInterstitialThenBack()
    }

    /**
     * Logs result_save_click, then follows the same ad-or-direct rule as handleDownloadClick, but
     * without its preview-ready check.
     */
    private fun onExitSaveClick(screen: TemplateScreenController) {
        AnalyticsTracker.logEvent("result_save_click")
        if (!adsManager.isPremium() && adsManager.isDownloadAdAllowed()) {
            adsManager.showDownloadAd { downloadAfterSave(screen) }
        } else {
            downloadManager.startDownload()
        }
    }

    private fun downloadAfterSave(screen: TemplateScreenController) {
        screen.downloadManager.startDownload()
    }

    private fun showInterstitialThenBack() {
        // Home opens only from the back ad's callback, with finishCurrent true, so this activity
        // closes.
        adsManager.showBackAd { openHomeScreen(this) }
    }

    private fun openHomeScreen(screen: TemplateScreenController) {
        AppNavigator.getInstance().openHome(screen.activity, finishCurrent = true)
    }
}
