/*
 * Shows a generated image whose file path and aspect ratio arrive as intent extras, and lets the
 * user save it, remove the watermark, view style info or email the image as a report. The save
 * path has a chain of steps. A free-download counter is checked against a limit and may require a
 * reward ad first. executeDownload then shows a loader, and loadAdResult calls the view model's
 * download. onAdLoadSuccess records the result, and onDownloadAdFinished bumps the counter and
 * opens the save-success screen. A collapsible banner is tried first and a plain banner replaces
 * it on failure; useBackupBanner records which one setBannerLoading should toggle.
 * adjustImageRatio and showResultImage rely on readIntentExtras having already filled ratioSize
 * and imagePath.
 */
package com.elrino.genius.classes.india.result

import app.ads.AdCallback
import app.ads.BannerConfig
import app.ads.AdLoadResult
import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.ResultEvents
import app.binding.ResultVideoUnavailableBinding
import app.core.AdsUtils
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.core.loadFile
import app.core.sendEmail
import app.data.model.CategoryArtEntity
import app.dialogs.ImageResultSheet
import app.dialogs.RewardExitDialog
import loading.LoadingDialog
import app.navigation.AppNavigator
import app.di.DrawableRes
import app.resources.LayoutRes
import app.res.StringRes
import app.result.GenerateResultViewModel
import settings.AppSettings
import app.extensions.hide
import app.util.SaveCounter
import app.rx.clicks
import app.util.disposeWith
import app.util.throttleClicks
import app.watermark.WatermarkConfirmDialog
import com.ads.control.helper.banner.params.BannerAdParam
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Result screen that shows the generated image and lets the user download it,
 * remove the watermark or send a report.
 */
@AndroidEntryPoint
class InResultVideoUnavailableActivity : BaseResultActivity<ResultVideoUnavailableBinding>() {

    /**
     * Created on first showLoadingDialog and then reused; dismissed when a download succeeds or
     * fails.
     */
    private var loadingDialog: LoadingDialog? = null

    /** Path to the generated image passed in the intent. */
    private var imagePath: String? = null

    /** True once the user has removed the watermark. */
    private var watermarkRemoving: Boolean = false

    private var adRequestPending: Boolean = false
    /**
     * Becomes true after any successful save, and from then on back press goes straight home
     * instead of offering to save.
     */
    private var rewardUnlocked: Boolean = false
    /**
     * Uri reported by the download callback and handed to the save-success screen; stays null
     * until a save succeeds.
     */
    private var resultUri: Uri? = null
    /**
     * ConstraintLayout dimension-ratio string applied to imgResult; "W, 1:1" is used when the
     * intent carries no "ratio_size" extra.
     */
    private var ratioSize: String = "W, 1:1"
    /**
     * Selects which banner setBannerLoading toggles: set to true by loadBackupBanner, and back to
     * false when the primary banner loads.
     */
    private var useBackupBanner: Boolean = false

    private val styleViewModel: GenerateResultViewModel by viewModels()
    /**
     * Both banner helpers are lazy, so each is built only on first access, from setupAds or
     * setBannerLoading.
     */
    private val primaryBannerAd: BannerAdHelper by lazy { createPrimaryBannerAd() }
    private val backupBannerAd: BannerAdHelper by lazy { createBackupBannerAd() }
    private val preferences: AppPreferences = AppPreferences.getInstance()

    private fun showSaveOptionsDialog() {
        // Shown on back press while the image is unsaved: exiting goes home, saving runs
        // handleSaveClick, and the flag tells the dialog whether saving will cost an ad.
        RewardExitDialog(
            this,
            onExitResult = { onSaveOptionConfirmed() },
            onSave = { handleSaveClick() },
            showRewardAd = !isPremium() && shouldShowRewardAd()
        ).show()
    }

    private fun onSaveOptionConfirmed() {
        openNextScreen()
    }

    /**
     * Does nothing without an image path. Both callbacks of the reward ad lead to executeDownload,
     * so closing the ad without earning the reward still saves the image.
     */
    private fun handleSaveClick() {
        AnalyticsTracker.logEvent("result_save_click")
        if (imagePath != null) {
            // Banner loading is switched off before the full-screen flow and switched back on by
            // onDownloadAdFinished or by a failed download.
            setBannerLoading(false)
            if (!isPremium() && shouldShowRewardAd()) {
                AdsUtils.showDownloadRewardAd(
                    this,
                    onRewardEarned = { executeDownload() },
                    onAdDismissed = { executeDownload() },
                )
            } else {
                executeDownload()
            }
        }
    }

    private fun showLoadingDialog() {
        // Elvis keeps a single dialog instance across repeated downloads.
        loadingDialog = loadingDialog ?: LoadingDialog(this)
        loadingDialog?.show()
    }

    private fun showStyleNameDialog() {
        val style = styleViewModel.selectedStyle
        // An empty name is passed when no style is selected; confirming stores the style in
        // AppSettings and leaves through navigateToHome.
        ImageResultSheet(this, style?.name.orEmpty(), ratioSize) { onStyleNameConfirmed() }.show()
    }

    private fun onStyleNameConfirmed() {
        AppSettings.getInstance().setSelectedStyle(styleViewModel.selectedStyle)
        navigateToHome()
    }

    private fun showWatermarkConfirm(onNext: () -> Unit) {
        // The cancel callback is empty; on confirm, onNext runs whether the watermark reward ad is
        // earned or dismissed.
        WatermarkConfirmDialog(this, {}, { showRewardAdThen(onNext) }).show()
    }

    private fun showRewardAdThen(onNext: () -> Unit) {
        AdsUtils.showWatermarkRewardOrNext(
            this,
            onRewardEarned = onNext,
            onAdDismissed = onNext,
        )
    }

    // region Ad Setup

    private fun createPrimaryBannerAd(): BannerAdHelper {
        // The two banner configs differ only in the unit string and the bottom-anchored
        // collapsible setting; both take their second argument from preferences.getBannerResult().
        val config = AdRequestConfig(
            "YOUR_COLLAPSIBLE_BANNER_AD_UNIT_ID",
            preferences.getBannerResult(),
            true,
            BannerConfig.Collapsible(BannerConfig.Collapsible.Position.Bottom),
        )
        return BannerAdHelper(this, this, config)
    }

    private fun createBackupBannerAd(): BannerAdHelper {
        val config = AdRequestConfig(
            "YOUR_BANNER_AD_UNIT_ID",
            preferences.getBannerResult(),
            true,
        )
        return BannerAdHelper(this, this, config)
    }

    // endregion

    private fun downloadPhoto(trackAnalytics: Boolean = false) {
        val style = styleViewModel.selectedStyle
        // The photo-download event is logged only when trackAnalytics is true and a style is
        // selected; it runs in a coroutine because the bundle builder is suspend.
        if (trackAnalytics && style != null) {
            lifecycleScope.launch {
                AnalyticsTracker.logEventWithBundle("result_photo_download_click", getGeneratedStyleInfoForTrackingEvent())
            }
        }
        setBannerLoading(false)
        // Same reward gate as handleSaveClick, but this path does not check imagePath;
        // executeDownload does that check.
        if (!isPremium() && shouldShowRewardAd()) {
            AdsUtils.showDownloadRewardAd(
                this,
                onRewardEarned = { executeDownload() },
                onAdDismissed = { executeDownload() },
            )
        } else {
            executeDownload()
        }
    }

    private fun executeDownload() {
        lifecycleScope.launch {
            // This event is logged before the null-path check, so it is sent even when no download
            // follows.
            AnalyticsTracker.logEventWithBundle("result_download_full_hd_click", getGeneratedStyleInfoForTrackingEvent())
        }
        if (imagePath == null) return
        showLoadingDialog()
        loadAdResult(onSuccess = { onDownloadAdFinished() })
    }

    private fun onDownloadAdFinished() {
        // Counting each save here is what eventually makes shouldShowRewardAd true. For example,
        // with a limit of 3 and a count of 2, this save sets the count to 3, and the next download
        // needs an ad if the remote flag is on.
        preferences.setCurrentArtpDownFreeTimes(preferences.currentArtpDownFreeTimes + 1L)
        setBannerLoading(true)
        // Refreshes the button icon at once, since the new count may have crossed the free limit.
        updateDownloadButton()
        AppNavigator.getInstance().openSaveSuccess(this, resultUri, false)
    }

    private fun readIntentExtras() {
        imagePath = intent.getStringExtra("AI_PATH_EXTRA")
        ratioSize = intent.getStringExtra("ratio_size") ?: "W, 1:1"
    }

    private suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        // Returns an empty bundle when no style is selected. category_name may be null, and
        // ad_style is "no" only for styles whose type is "free".
        val style = styleViewModel.selectedStyle ?: return bundleOf()
        val category: CategoryArtEntity? = styleViewModel.getStylesByCategory(style)
        return bundleOf(
            "style_name" to style.name,
            "category_name" to category?.name,
            "ad_style" to if (style.type == "free") "no" else "yes",
            "ratio_size" to AnalyticsTracker.getRatioLabel(AppSettings.getInstance().getRatio()),
        )
    }

    /** Offers to save the image before leaving if it has not been saved yet. */
    private fun onDownloadRequested() {
        if (imagePath != null && !rewardUnlocked) {
            showSaveOptionsDialog()
        } else {
            openNextScreen()
        }
    }

    /**
     * Only hides the group, for premium users; for others it leaves visibility as setupViews or
     * watermark removal set it.
     */
    private fun showWatermarkIfNeeded() =
        if (isPremium()) binding.groupWatermark.hide() else Unit

    private fun setupAds() {
        // With the collapsible preference on, a load failure of the primary banner switches to the
        // backup banner; otherwise the backup banner is used directly.
        if (preferences.getCollapseBannerResult()) {
            val primaryBanner = primaryBannerAd
            primaryBanner.attachTo(binding.frAds)
            primaryBannerAd.setAdListener(object : AdCallback() {
                override fun onAdFailedToLoad(error: AdLoadResult) {
                    super.onAdFailedToLoad(error)
                    loadBackupBanner()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    useBackupBanner = false
                }
            })
            primaryBannerAd.load(BannerAdParam.Request.create())
        } else {
            loadBackupBanner()
        }
        // Requests the watermark reward ad up front so it can be shown when the user confirms
        // removal.
        AdsUtils.requestWatermarkRewardAd(this)
    }

    private fun shouldShowRewardAd(): Boolean {
        val downloadCount = preferences.currentArtpDownFreeTimes
        val freeLimit = preferences.artpDownFreeTimes
        // Both the remote flag and the counter must agree. With a limit of 2, counts 0 and 1 give
        // false and count 2 gives true; with the flag off it is always false.
        return preferences.isShow443DowpOReward() && downloadCount >= freeLimit
    }

    private fun isPremium(): Boolean = AppPreferences.getInstance().isAppPurchased

    private fun logResultSuccess() {
        val selectedStyle = styleViewModel.selectedStyle ?: return
        ResultEvents.logStyleEvent(selectedStyle, "result_success_view")
    }

    private fun openNextScreen() {
        // Opens home while clearing the task, so this screen is not left on the back stack.
        AppNavigator.getInstance().openHomeClearTask(this)
    }

    private fun navigateToHome() {
        // Preloads a native ad for the loading screen before launching it, then finishes this
        // activity so back cannot return here.
        AdsUtils.loadLoadingScreenNative(this)
        val intent: Intent = AppNavigator.getInstance().createLoadingIntent(this)
        intent.putExtra("PROMPT", "")
        intent.putExtra("PURCHASED", isPremium())
        startActivity(intent)
        finish()
    }

    private fun removeWatermark() {
        // Read by loadAdResult, so later saves in this activity instance skip the watermark; the
        // flag lives only in this field.
        watermarkRemoving = true
        lifecycleScope.launch {
            AnalyticsTracker.logEventWithBundle("result_watermark_remove_click", getGeneratedStyleInfoForTrackingEvent())
        }
    }

    // region Helpers

    private fun showRewardPromptIfNeeded() {
        // Requests the download reward ad only when the next download will need it; onResume calls
        // this so a changed count or premium state is taken into account.
        if (!isPremium() && shouldShowRewardAd()) {
            AdsUtils.requestDownloadRewardAd(this)
        }
    }

    private fun loadBackupBanner() {
        backupBannerAd.attachTo(binding.frAds)
        backupBannerAd.load(BannerAdParam.Request.create())
        useBackupBanner = true
    }

    private fun loadAdResult(onSuccess: () -> Unit) {
        // Performs the actual save through the view model, passing 1024 and the watermark flag.
        // The watermark is added unless the user is premium or has removed it, and isBitmap is
        // true only for non-premium users.
        val path = imagePath ?: return
        val shouldAddWatermark = !isPremium() && !watermarkRemoving
        val shouldSaveToGallery = !isPremium()
        styleViewModel.download(
            this,
            path,
            1024,
            shouldAddWatermark,
            { isSaved, uri ->
                if (isSaved) {
                    onAdLoadSuccess(onSuccess, isSaved, uri)
                } else {
                    // On a failed save, only the loader and banner are restored; rewardUnlocked,
                    // resultUri and the download counter stay unchanged.
                    loadingDialog?.dismiss()
                    setBannerLoading(true)
                }
            },
            // PNG or JPEG at full quality (the watermark is the app's own, added by the download)
            quality = 100,
            isBitmap = shouldSaveToGallery,
        )
        adRequestPending = false
    }

    private fun onAdLoadSuccess(onSuccess: () -> Unit, addWatermark: Boolean, uri: Uri?) {
        // Marks the image as saved and keeps its uri before the caller's continuation runs,
        // because onDownloadAdFinished passes resultUri on.
        rewardUnlocked = true
        resultUri = uri
        // Increments the SaveCounter count through its property setter.
        SaveCounter(this).count++
        loadingDialog?.dismiss()
        onSuccess()
    }

    private fun showResultImage() {
        val path = imagePath ?: return
        binding.imgResult.loadFile(path)
    }

    private fun setBannerLoading(loading: Boolean) {
        // Only the banner currently in use is toggled, so the other helper is not touched unless
        // it is already the active one.
        if (useBackupBanner) backupBannerAd.setLoading(loading)
        else primaryBannerAd.setLoading(loading)
    }

    private fun adjustImageRatio() {
        // Clones the root's current constraints, changes only imgResult's ratio and reapplies
        // them; "W, 1:1" renders the image square.
        ConstraintSet().also {
            it.clone(binding.layoutRoot)
            it.setDimensionRatio(binding.imgResult.id, ratioSize)
            it.applyTo(binding.layoutRoot)
        }
    }

    private fun updateDownloadButton() {
        val showReward = shouldShowRewardAd()
        if (!isPremium() && showReward) {
            binding.btnDownload.setIconResource(DrawableRes.ic_reward_ad)
        } else {
            // Icon resource 0 removes the reward icon when no ad is needed.
            binding.btnDownload.setIconResource(0)
        }
        binding.btnDownload.text = getString(StringRes.download)
    }
    private fun onBackClick(view: View) {
        // Goes through the dispatcher so the on-screen back button triggers the same save prompt
        // as system back.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSendFeedbackClick(view: View) {
        // Sends only once per report cycle and only with a non-empty path. Afterwards it deselects
        // the button and marks the report as opened, which blocks repeat sends.
        if (!styleViewModel.isReportOpened()) {
            val path = imagePath
            if (!path.isNullOrEmpty()) {
                sendEmail(
                    "support@mail.example",
                    path,
                    getString(StringRes.app_name) + " - AI Art",
                )
                binding.btnSendFeedback.isSelected = false
                styleViewModel.openReportState()
            }
        }
    }

    private fun onWatermarkRemoveClick(view: View) {
        // Both remove-watermark buttons follow the same path: confirm, reward ad, set the flag,
        // hide the group.
        showWatermarkConfirm { onWatermarkRemoveConfirmed() }
    }

    private fun onWatermarkRemoveConfirmed() {
        removeWatermark()
        binding.groupWatermark.visibility = View.GONE
    }

    private fun onWatermarkRemoveAltClick(view: View) {
        showWatermarkConfirm { onWatermarkRemoveAltConfirmed() }
    }

    private fun onWatermarkRemoveAltConfirmed() {
        removeWatermark()
        binding.groupWatermark.visibility = View.GONE
    }

    private fun onStyleInfoClick(view: View) {
        showStyleNameDialog()
    }

    private fun onDownloadClicked(unit: Unit) {
        // Receives Unit from the click stream and calls downloadPhoto without analytics.
        downloadPhoto()
    }
    // endregion

    // region Lifecycle

    override fun getLayoutResId(): Int = LayoutRes.activity_in_result_video_unavailable

    override fun initData() {
        super.initData()
        // Extras are read first so imagePath and ratioSize are set before anything uses them.
        readIntentExtras()
        setupAds()
        logResultSuccess()
    }

    override fun setupListener() {
        super.setupListener()
        binding.btnRemoveWatermark.setOnClickListener(::onWatermarkRemoveClick)
        binding.btnRemoveWatermarkAlt.setOnClickListener(::onWatermarkRemoveAltClick)
        binding.btnStyleInfo.setOnClickListener(::onStyleInfoClick)
        // Throttling drops rapid repeat taps so one press starts one download; the subscription is
        // disposed with compositeDisposable.
        binding.btnDownload.clicks()
            .throttleClicks()
            .subscribe(::onDownloadClicked)
            .disposeWith(compositeDisposable)
        binding.btnBack.setOnClickListener(::onBackClick)
        // The always-enabled callback replaces default back handling, so leaving may first offer
        // to save.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onDownloadRequested()
            }
        })
        // Starts selected and is deselected once a report email has been sent.
        binding.btnSendFeedback.isSelected = true
        binding.btnSendFeedback.setOnClickListener(::onSendFeedbackClick)
        // Collects only while resumed. isOpenReportScreen true maps to false and null is dropped,
        // so a move from open to closed emits true once, shows the toast and clears the state.
        styleViewModel.reportState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it.isOpenReportScreen?.not() }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                if (it) {
                    Toast.makeText(this, getString(StringRes.report_sent), Toast.LENGTH_SHORT)
                        .show()
                    styleViewModel.clearReportState()
                }
            }.launchIn(lifecycleScope)
    }

    override fun setupViews() {
        super.setupViews()
        setFullScreen(true)
        // Premium users never see the watermark group; non-premium users see it until they remove
        // it.
        binding.groupWatermark.visibility = if (!isPremium()) View.VISIBLE else View.GONE
        adjustImageRatio()
        showResultImage()
    }

    override fun onResume() {
        // Re-runs each time the screen returns to the foreground, so the watermark, reward preload
        // and button icon reflect the current premium state and download count.
        super.onResume()
        styleViewModel.dismissReport()
        showWatermarkIfNeeded()
        showRewardPromptIfNeeded()
        updateDownloadButton()
    }

    // endregion

}
