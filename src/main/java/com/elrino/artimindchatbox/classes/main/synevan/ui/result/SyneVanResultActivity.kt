/*
 * Shows a generated photo with its prompt and lets the user download it, regenerate it, report it,
 * copy the prompt or remove the watermark, with each action gated by ad and premium checks. Intent
 * extras are copied into the view model first, and the binding, observer, banner and click
 * listeners all read from it. A download goes through an optional interstitial, then a loading
 * dialog, then a delayed processImage call, whose callback either opens the save-success screen or
 * shows a failure toast. A successful save sets saveSuccess and increments exportCount; these
 * decide how back navigation and later downloads behave.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.result

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ads.AdsConfig
import ads.AdsHelper
import app.R
import banner.BannerAd
import banner.BannerParams
import base.BaseActivity
import billing.AppConfig
import com.ads.control.helper.banner.params.BannerAdParam
import com.elrino.artimindchatbox.classes.main.synevan.ui.save.SyneVanSaveSuccessActivity
import common.StringRes
import databinding.ActivityOutPaintingResultBinding
import dialog.ExitDialog
import dialog.GeneratingDialog
import loading.LoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.ScaleValue
import report.EmailReporter
import tracking.OutPaintingTracker
import utils.copyToClipboard
import utils.loadImage
import utils.showToast

class SyneVanResultActivity : BaseActivity<ActivityOutPaintingResultBinding>() {
    /**
     * Holds the photo path, prompt, ratio, scale and watermark state that every method here reads;
     * it is built through the view model's own factory.
     */
    private val viewModel: SyneVanResultViewModel by viewModels { SyneVanResultViewModel.factory }

    override val layoutResId: Int
        get() = R.layout.activity_out_painting_result


    private var loadingDialog: LoadingDialog? = null
    private var generatingDialog: GeneratingDialog? = null
    /**
     * Set only by onSaveResult; once true, back navigation skips the confirm dialog.
     */
    private var saveSuccess: Boolean = false
    /**
     * Read on every resume by refreshResultUi; while true, each resume starts the save flow again.
     */
    private var needsAutoSave: Boolean = false


    /**
     * A single AdsConfig instance captured at construction; its exportCount and saveCount counters
     * are incremented in this activity.
     */
    private val preferences: AdsConfig = AdsConfig.get()

    /**
     * Captured once, so a purchase made while this activity lives does not change the checks that
     * use this field; other checks call AppConfig.get().isPremium() each time.
     */
    private val isPremium: Boolean = AppConfig.get().isPremium()

    private val emailReporter by lazy { EmailReporter(this, this) }


    /**
     * Opened from the watermark close and chat icons; saving runs the watermark reward, and
     * exiting only closes the dialog.
     */
    private val exitDialog by lazy {
        ExitDialog(
            context = this,
            onSaveClick = ::showAdsRewardBeforeRemoveWatermark,
            onExitClick = {},
            showSaveAd = AdsConfig.get().isWatermarkRewardEnabled() && !AppConfig.get().isPremium(),
            isDownload = true,
            buttonText = "",
            activity = this
        )
    }
    /**
     * Shown on back for an unsaved, non-local photo: save goes to onSavePhoto and discard to
     * showRewardInterToBack; the save-ad flag is computed once, when the dialog is first shown.
     */
    private val confirmExitDialog by lazy {
        ExitDialog(
            this,
            ::onSavePhoto,
            ::showRewardInterToBack,
            getString(R.string.exit_dialog_title),
            getString(R.string.exit_dialog_message),
            getString(R.string.exit_dialog_save),
            getString(R.string.exit_dialog_discard),
            isDownloadSaveAdAvailable(),
            true,
            "",
            this,
            true
        )
    }

    private val bannerAd by lazy {
        val config = AdsConfig.get()
        // Same rule as setupBanner and refreshResultUi: banner enabled, native disabled and not
        // premium.
        val shouldShow = config.isBannerEnabled() && !config.isNativeEnabled() && !AppConfig.get().isPremium()

        BannerAd(
            context = this,
            activity = this,
            params = BannerParams(
                adUnitId = "YOUR_BANNER_AD_UNIT_ID",
                shouldShowAd = shouldShow,
                shouldLoadTopInline = true
            )
        )
    }
    /**
     * The rate dialog is requested only when the reward-interstitial-on-back flag is on.
     */
    override fun initSdks() {
        AdsHelper.initAds(this)
        AdsHelper.initBilling(this)
        OutPaintingTracker.trackResultShown()
        requestRatingIfNeeded()
    }

    override fun initViews() {
        super.initViews()
        hideSystemBars()
        enableEdgeToEdge(statusBarVisible = true)
        // Extras must be read before bindResultUi, which uses prompt, photoPath and aspectRatio
        // from the view model.
        readIntentExtras()
        bindResultUi()
        initObserver()
        setupBanner()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // The interstitial is preloaded only once the export threshold is reached, so the first
        // downloads skip ads.
        if (!isPremium && shouldShowRewardAd()) {
            AdsHelper.preloadInterstitial(
                this,
                "YOUR_INTER_AD_UNIT_ID",
                "YOUR_REWARD_INTER_AD_UNIT_ID",
                preferences.isInterstitialEnabled,
                preferences.isRewardEnabled
            )
        }
        // Runs on every resume, so a reward earned or a save made elsewhere shows when the user
        // comes back.
        refreshResultUi()
        updateDownloadQualityUi()
    }

    private fun readIntentExtras() {
        // A generated-photo extra turns the report icon on and selects it; without it the icon
        // keeps its layout state.
        intent.getStringExtra("ARG_PHOTO_GENERATED")?.let {
            viewModel.setGeneratedPhoto(it)
            binding.imgReport.visibility = View.VISIBLE
            binding.imgReport.isSelected = true
        }
        viewModel.setPrompt(intent.getStringExtra("ARG_PHOTO_PROMPT"))

        // API 33 and up use the type-safe getParcelable; older versions fall back to the
        // deprecated overload.
        val scale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("ARG_SCALE_VALUE", ScaleValue::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<ScaleValue>("ARG_SCALE_VALUE")
        }
        viewModel.setScale(scale)
        viewModel.setOriginPath(intent.getStringExtra("ARG_PHOTO_PATH_ORIGIN"))

        // Missing ratio extras fall back to the view model's current ratio values.
        viewModel.setRatio(intent.getIntExtra("ratioWidth", viewModel.ratioWidth), intent.getIntExtra("ratioHeight", viewModel.ratioHeight))
    }

    private fun bindResultUi() {
        // History entries hide both the prompt and the photo view; the prompt also hides when it
        // is empty.
        val fromGenerate = !viewModel.isFromHistory

        binding.groupPrompt.visibility = if (fromGenerate && viewModel.prompt.length > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (AppConfig.get().isPremium()) {
            binding.groupPhotoWatermark.visibility = View.GONE
        }

        binding.tvPrompt.text = viewModel.prompt

        binding.groupPhotoWatermark.visibility = if (viewModel.hasWatermark) View.GONE else View.VISIBLE

        binding.imgPhotoResult.apply {
            visibility = if (fromGenerate) View.VISIBLE else View.GONE
            // Sizes the photo view to the view model's aspect ratio before the image loads.
            applyPhotoConstraints(this)
        }

        if (fromGenerate) {
            // Counted each time initViews runs for a generated photo, including after the activity
            // is recreated.
            preferences.saveCount++
            binding.imgPhotoResult.loadImage(viewModel.photoPath!!)
        }
    }

    private fun initObserver() {
        // flowWithLifecycle pauses collection below STARTED; because distinctUntilChanged sits
        // after it, a file that is delivered again after a restart is not reloaded.
        viewModel.resultFlow
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { file ->
                delay(500)
                dismissGeneratingDialog()
                if (file != null) {
                    // Resets the reporter so the new image can be reported again.
                    emailReporter.reset()
                    binding.imgReport.isSelected = true
                    binding.imgReport.visibility = View.VISIBLE
                    binding.imgPhotoResult.visibility = View.VISIBLE
                    binding.imgPhotoResult.loadImage(file.path)
                }
                OutPaintingTracker.trackResultShown()
            }
            .launchIn(lifecycleScope)
    }

    private fun initListeners() {
        binding.tvTitle.isSelected = true
        binding.tvDownload.isSelected = true

        // System back and the on-screen back button share onBackButtonClicked.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackButtonClicked()
            }
        })
        binding.apply {
            ibCopy.setOnClickListener { copyPromptToClipboard() }
            ibBack.setOnClickListener { onBackButtonClicked() }
            tvPrompt.setOnClickListener { copyPromptToClipboard() }
            close.setOnClickListener { onRemoveWatermarkClick() }
            imvChatBot.setOnClickListener { onRemoveWatermarkClick() }
            btnRegenerate.setOnClickListener {
                trackRationDisplayName()
                // The generating dialog opened here is later closed by the resultFlow observer.
                AdsHelper.showRewardBeforeRegenerate(
                    this@SyneVanResultActivity,
                    { exportPhotoWithScale() },
                    { showGeneratingDialog() }
                )
            }
            btnDownload.setOnClickListener {
                OutPaintingTracker.trackDownloadClick()
                showInterstitialOrLoad()
            }
            imgReport.setOnClickListener {
                // With no photo path nothing is sent; after sending, the icon is deselected.
                val path = viewModel.photoPath ?: return@setOnClickListener
                emailReporter.sendReport(
                    this@SyneVanResultActivity,
                    "feedback@mail.example",
                    path,
                    getString(StringRes.app_name) + " - Expand"
                )
                imgReport.isSelected = false
            }
        }
    }

    private fun onBackButtonClicked() {
        // Leaves directly from history or after a successful save. A local, unsaved photo also
        // leaves without the confirm dialog.
        if (viewModel.isFromHistory || saveSuccess) {
            // The flag is checked again inside showRewardInterToBack, so this branch ends in
            // finish either way.
            if (AdsConfig.get().isRewardInterBackEnabled()) {
                showRewardInterToBack()
            } else {
                finish()
            }
        } else {
            if (!viewModel.isLocalPhoto) {
                showConfirmExitDialog()
            } else {
                showRewardInterToBack()
            }
        }
    }

    private fun onRemoveWatermarkClick() {
        showExitDialog()
    }

    private fun updateDownloadQualityUi() = with(binding) {
        // INVISIBLE keeps the quality row's space in the layout. Standard quality returns early
        // with the plain download icon.
        cslDownloadQuality.visibility = View.INVISIBLE
        if (viewModel.isStandardQuality) {
            imgDownloadStantard.visibility = View.VISIBLE
            imgDownloadStantard.setImageResource(R.drawable.ic_download_standard)
            tvDownload.text = getString(R.string.download_standard)
            return@with
        }

        imgDownloadStantard.setImageResource(R.drawable.ic_watch_ad)
        when {
            // Outside standard quality, the watch-ad icon appears only when a reward ad would
            // actually be required.
            isDownloadSaveAdAvailable() -> {
                tvDownload.text = getString(R.string.download_with_ad)
                imgDownloadStantard.visibility = View.VISIBLE
            }
            else -> {
                tvDownload.text = getString(StringRes.download)
                imgDownloadStantard.visibility = View.GONE
            }
        }
    }

    private fun setupBanner() {
        val config = AdsConfig.get()
        binding.ctlBanner.visibility =
            if (config.isBannerEnabled() && !config.isNativeEnabled() && !AppConfig.get().isPremium()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The banner is shown and loaded even when its container is GONE.
        bannerAd.showBanner(binding.frAds)
        bannerAd.loadBanner(BannerAdParam.d_2.a())
    }

    private fun showInterstitialOrLoad() {
        if (!isPremium && shouldShowRewardAd()) {
            // Both callbacks start the same save, so the save runs whichever way the ad flow ends.
            AdsHelper.loadInterstitial(
                this,
                { viewModel.photoPath?.let { loadAndProcessPhoto(it) } },
                { viewModel.photoPath?.let { loadAndProcessPhoto(it) } },
                "YOUR_INTER_AD_UNIT_ID",
                "YOUR_REWARD_INTER_AD_UNIT_ID",
                preferences.isInterstitialEnabled,
                preferences.isRewardEnabled
            )
        } else {
            // Premium users, or users below the threshold, save straight away; a null path does
            // nothing.
            viewModel.photoPath?.let { loadAndProcessPhoto(it) }
        }
    }

    private fun loadAndProcessPhoto(path: String) {
        showLoadingDialog()
        // Posts to the main looper 500 ms after the loading dialog appears.
        Handler(mainLooper).postDelayed({ processPhotoForSave(path) }, 500)
    }

    private fun processPhotoForSave(path: String) {
        // The fourth argument is the inverse of hasWatermark; the result comes back through
        // onPhotoProcessed.
        viewModel.processImage(
            this,
            path,
            1024,
            !viewModel.hasWatermark,
            R.drawable.watermark,
            { success, uri -> onPhotoProcessed(success, uri) },
            false
        )
    }

    private fun shouldShowRewardAd(): Boolean {
        // For example, exportCount 3 with threshold 3 gives true when rewards are enabled, while
        // exportCount 2 gives false.
        val reachedThreshold = preferences.exportCount >= preferences.exportThreshold
        return preferences.isRewardEnabled && reachedThreshold
    }

    private fun isDownloadSaveAdAvailable(): Boolean {
        // Also requires non-premium and rewards enabled, which shouldShowRewardAd already checks
        // in part.
        return !AppConfig.get().isPremium() && AdsConfig.get().isRewardEnabled && shouldShowRewardAd()
    }

    private fun onSavePhoto() {
        val path = viewModel.photoPath
        // A null or blank path does nothing; local photos skip the ad step.
        if (path.isNullOrBlank()) return
        if (!viewModel.isLocalPhoto) {
            showInterstitialOrLoad()
        } else {
            loadAndProcessPhoto(path)
        }
    }

    private fun copyPromptToClipboard() {
        val label = getString(R.string.prompt_copied)
        copyToClipboard(label, binding.tvPrompt.text.toString())
        showToast(R.string.prompt_copied)
    }

    private fun showLoadingDialog() {
        // A new dialog is created on each call, and the field keeps only the latest one, so
        // dismiss reaches only that one.
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun onPhotoProcessed(success: Boolean, uri: Uri?) {
        // The download row is refreshed and the loader closed before the toast and navigation.
        updateDownloadQualityUi()
        dismissLoadingDialog()
        onSaveResult(success, uri)
    }

    private fun onSaveResult(success: Boolean, uri: Uri?) {
        if (success && uri != null) {
            // Counted only on success, moving later downloads toward the ad threshold.
            preferences.exportCount++
            saveSuccess = true
            showToast(R.string.save_success)
            launchSaveSuccess(uri)
        } else {
            saveSuccess = false
            showToast(R.string.save_failed)
        }
    }

    private fun onExportFinished() {
        // runOnUiThread lets this callback arrive from any thread; the failure label shows for
        // 2000 ms.
        runOnUiThread {
            binding.tvGenerateFailed.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ binding.tvGenerateFailed.visibility = View.GONE }, 2000)
        }
    }

    private fun launchSaveSuccess(uri: Uri) {
        // Passes the result URI as a string, plus the ratio, under the keys the save-success
        // screen reads.
        val intent =
            Intent(this, SyneVanSaveSuccessActivity::class.java)
                .putExtras(
                    bundleOf(
                        "resultUri" to uri.toString(),
                        "ratioWidth" to viewModel.ratioWidth,
                        "ratioHeight" to viewModel.ratioHeight
                    )
                )
        startActivity(intent)
    }

    private fun showGeneratingDialog() {
        generatingDialog = GeneratingDialog()
        generatingDialog?.show(supportFragmentManager, "DialogGeneratingPhoto")
    }

    private fun dismissGeneratingDialog() {
        // Does nothing if the dialog was never created or is no longer added.
        val dialog = generatingDialog ?: return
        if (dialog.isAdded) {
            dialog.dismiss()
        }
    }

    private fun applyPhotoConstraints(imv: ImageView) {
        // Cloning keeps every other constraint in clResult; only the photo view's dimension ratio
        // changes.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clResult)
        constraintSet.setDimensionRatio(imv.id, viewModel.aspectRatio)
        constraintSet.applyTo(binding.clResult)
    }

    private fun exportPhotoWithScale() {
        // Without a scale extra, regenerate exports nothing.
        val scale = viewModel.scale ?: return
        viewModel.exportWithScale(
            this,
            viewModel.originPath,
            scale
        ) { onExportFinished() }
    }

    private fun refreshResultUi() {
        // isWatermarkHidden is checked last, so it overrides this value.
        binding.groupPhotoWatermark.visibility = if (viewModel.isStandardQuality) View.GONE else View.VISIBLE
        binding.ctlBanner.visibility =
            if (AdsConfig.get().isBannerEnabled() && !AdsConfig.get().isNativeEnabled() && !AppConfig.get().isPremium()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        updateDownloadQualityUi()
        // The save runs again on every resume while the flag stays set.
        if (needsAutoSave) {
            viewModel.photoPath?.let { loadAndProcessPhoto(it) }
        }
        if (viewModel.isWatermarkHidden) binding.groupPhotoWatermark.visibility = View.GONE
    }

    private fun showRewardInterToBack() {
        // With the flag off, the activity finishes without an ad.
        if (AdsConfig.get().isRewardInterBackEnabled()) {
            AdsHelper.showRewardInterOnBack(this, ::finish)
        } else {
            finish()
        }
    }

    private fun showAdsRewardBeforeRemoveWatermark() {
        AdsHelper.showWatermarkReward(
            this,
            ::onWatermarkRewardEarned
        )
    }

    private fun onWatermarkRewardEarned() {
        // The reward is recorded in the view model before the watermark group is hidden.
        viewModel.setRewarded(true)
        binding.groupPhotoWatermark.visibility = View.GONE
    }

    private fun requestRatingIfNeeded() {
        if (!AdsConfig.get().isRewardInterBackEnabled()) return
        AdsHelper.showRateDialog(this)
    }

    private fun trackRationDisplayName() {
        // A missing ratio extra skips tracking.
        val ratioName = intent?.getStringExtra("ARG_RATION_DISPLAY_NAME")
        if (ratioName != null) {
            OutPaintingTracker.trackRatioSelected(ratioName)
        }
    }

    private fun showExitDialog() {
        exitDialog.show()
    }

    private fun showConfirmExitDialog() {
        confirmExitDialog.show()
    }

    companion object
}
