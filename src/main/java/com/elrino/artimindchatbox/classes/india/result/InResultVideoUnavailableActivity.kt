/*
 * Shows a generated result image and lets the user download it, share it, remove its watermark or
 * view its style, while managing two banner ads and a reward-ad gate. readIntentExtras fills
 * imagePath and ratioSize, which the layout, image loading, save, download and share paths all
 * read. Downloads go through downloadPhoto or handleSaveClick, then executeDownload, then
 * downloadFullHdImage, and end in onDownloadSuccess, which raises the stored result count that
 * shouldShowRewardAd compares against its limit. The flags downloaded, watermarkRemoved and
 * useSecondBanner are shared state that decide back navigation, watermarking and which banner
 * receives loading updates.
 */
package com.elrino.artimindchatbox.classes.india.result

import adcallback.AdCallback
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
import viewutils.ViewUtils
import aderror.AdError
import navigation.AdManager
import com.elrino.artimindchatbox.classes.main.ui.result.GenerateResultViewModel
import databinding.ActivityInResultVideoUnavailableBinding
import com.ads.control.helper.banner.params.BannerLoadParams
import uistate.ButtonState
import purchase.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import settings.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import resources.AppConstants
import resources.DrawableRes
import app.res.StringRes
import helper.AdsConfig
import helper.AdsHelper
import helper.Analytics
import helper.ImageLoader
import app.rx.addTo
import app.rx.clicks
import extensions.throttleClicks
import dialogs.SaveDialog
import dialogs.StyleInfoDialog
import tracking.StyleTracker
import banner.BannerAdManager
import banner.BannerAdParams
import bannerconfig.BannerConfig
import loading.LoadingDialog
import popup.WatermarkDialog
import extensions.DownloadCounter

@AndroidEntryPoint
class InResultVideoUnavailableActivity : BaseResultActivity<ActivityInResultVideoUnavailableBinding>() {

    /**
     * Created on the first showLoadingDialog call and reused after that; the download callback
     * dismisses it on both success and failure.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * A null path turns save, download and share into no-ops, and makes back go straight to
     * openPurchaseScreen.
     */
    private var imagePath: String? = null
    /**
     * Chooses which banner manager setAdsLoading drives; showBottomBannerAd sets it and a closed
     * top ad clears it.
     */
    private var useSecondBanner = false
    /**
     * Set by removeWatermark so that downloadFullHdImage asks for an image without a watermark
     * even for free users.
     */
    private var watermarkRemoved = false
    private var pendingDownload = false
    /**
     * Once a download succeeds, back skips the save dialog.
     */
    private var downloaded = false
    /**
     * The URI reported by a successful download, later handed to showSaveAd.
     */
    private var downloadedUri: Uri? = null
    /**
     * ConstraintLayout dimension-ratio string; "W, 1:1" sizes the image's width from its height at
     * a 1:1 ratio.
     */
    private var ratioSize: String = "W, 1:1"
    private val viewModel by viewModels<GenerateResultViewModel>()
    private val preferences = AdsConfig.getInstance()
    /**
     * Built on first access, so the enabled flag is read from preferences at that moment; this
     * banner collapses toward the bottom.
     */
    private val topAdManager by lazy {
        BannerAdManager(
            activity = this, context = this, params = BannerAdParams(
                adUnitId = "ca-app-pub-0000000000000000/0000000001",
                isEnabled = preferences.isBannerAdEnabled(),
                isCollapsible = true,
                config = BannerConfig.Collapsible(
                    BannerConfig.Collapsible.Position.Bottom
                )
            )
        )
    }

    /**
     * Fallback banner, used when the top banner is disabled or fails to load; it shares the frAds
     * container.
     */
    private val bottomAdManager by lazy {
        BannerAdManager(
            activity = this, context = this, params = BannerAdParams(
                adUnitId = "ca-app-pub-0000000000000000/0000000002",
                isEnabled = preferences.isBannerAdEnabled(),
                isCollapsible = true,
            )
        )
    }


    private fun showSaveDialog() {
        // The reward badge appears only for free users whose result count has reached the limit.
        val hasRewardAd = !isPremiumUser() && shouldShowRewardAd()
        SaveDialog(this, ::confirmSaveNavigation, ::handleSaveClick, hasRewardAd).show()
    }


    private fun confirmSaveNavigation() {
        openPurchaseScreen()
    }


    /**
     * Returns before touching ads when there is no image. A premium user, or one under the limit,
     * downloads at once; otherwise the download runs after the reward ad whether it is earned or
     * fails.
     */
    private fun handleSaveClick() {
        Analytics.logEvent("result_save_click")
        if (imagePath == null) return
        setAdsLoading(false)
        if (isPremiumUser() || !shouldShowRewardAd()) {
            executeDownload()
        } else {
            AdsHelper.showRewardAd(this, onEarned = ::executeDownload, onAdFailed = ::executeDownload)
        }
    }


    private fun showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
    }

    private fun showStyleInfoDialog() {
        StyleInfoDialog(
            context = this,
            styleName = viewModel.selectedStyle?.name ?: "",
            ratioSize = ratioSize,
            onConfirm = ::handleStyleConfirmed
        ).show()
    }

    private fun handleStyleConfirmed() {
        AppSettings.getInstance().selectedStyle = viewModel.selectedStyle
        openNextScreen()
    }


    private fun runAfterRewardCheck(
        onNext: () -> Unit
    ) {
        // The first dialog callback does nothing; the second plays an ad and then runs onNext.
        WatermarkDialog(this, ::noOpAction, { runAfterConfirm(onNext) }).show()
    }

    private fun noOpAction() {
        // Intentionally empty
    }


    private fun runAfterConfirm(
        onNext: () -> Unit
    ) {
        // The same onNext is passed for both callbacks, so the action runs whichever one fires.
        AdsHelper.showAdThen(this, onNext, onNext)
    }


    /**
     * Suspends because the category lookup is a suspend call. It returns an empty bundle when no
     * style is selected, and category_name may be null. ad_style is "no" only for styles whose
     * type is "free".
     */
    private suspend fun getStyleInfoForTracking(): Bundle {
        val style = viewModel.selectedStyle ?: return bundleOf()
        val category = viewModel.fetchStylesByCategory(style)
        return bundleOf(
            "style_name" to style.name,
            "category_name" to category?.name,
            "ad_style" to if (style.type == "free") "no" else "yes",
            "ratio_size" to Analytics.ratioLabel(AppSettings.getInstance().getRatio())
        )
    }

    /**
     * Maps each ButtonState to the negation of isBusy(): busy true emits false, and busy false
     * emits true. A null isBusy stays null, so the later filterNotNull drops it.
     */
    class ButtonEnabledFlow(
        private val source: Flow<ButtonState>,
    ) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(ButtonEnabledCollector(collector))
        }

        class ButtonEnabledCollector(
            private val downstream: FlowCollector<Boolean?>,
        ) : FlowCollector<ButtonState> {
            override suspend fun emit(value: ButtonState) {
                downstream.emit(value.isBusy()?.not())
            }
        }
    }

    private fun readIntentExtras() {
        imagePath = intent.getStringExtra("AI_PATH_EXTRA")
        // Falls back to the same square default when the extra is missing.
        ratioSize = intent.getStringExtra("ratio_size") ?: "W, 1:1"
    }

    private fun getTopAdManager(): BannerAdManager {
        return topAdManager
    }

    private fun shouldShowRewardAd(): Boolean {
        // For example, with a limit of 3, a count of 3 returns true and a count of 2 returns
        // false, provided reward ads are enabled.
        return preferences.isRewardAdEnabled() && preferences.getResultAdCount() >= preferences.getResultAdLimit()
    }

    private fun showWatermarkIfNeeded() {
        // Runs on every resume and only hides the watermark group; setupContent sets its first
        // visibility.
        if (isPremiumUser()) {
            ViewUtils.hide(binding.groupWatermark)
        }
    }

    private fun setupAds() {
        // When the top banner fails, the bottom banner takes over the same container.
        // AdsHelper.loadAds runs in either branch.
        if (preferences.isTopBannerEnabled()) {
            getTopAdManager().also {
                it.attachTo(binding.frAds)
                it.setListener(object : AdCallback() {
                    override fun onAdFailed(error: AdError?) {
                        super.onAdFailed(error)
                        showBottomBannerAd()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        useSecondBanner = false
                    }
                })
            }.load(BannerLoadParams.defaultParams())
        } else {
            showBottomBannerAd()
        }
        AdsHelper.loadAds(this)
    }

    private fun downloadPhoto(fromSaveDlg: Boolean = false) {
        val style = viewModel.selectedStyle
        // Only a call with fromSaveDlg true logs this event; onDownloadClick uses the default
        // false.
        if (fromSaveDlg && style != null) {
            lifecycleScope.launch {
                Analytics.logEventWithBundleSuspend(
                    "result_photo_download_click", getStyleInfoForTracking()
                )
            }
        }
        setAdsLoading(false)
        if (isPremiumUser() || !shouldShowRewardAd()) {
            executeDownload()
        } else {
            AdsHelper.showRewardAd(this, onEarned = ::executeDownload, onAdFailed = ::executeDownload)
        }
    }

    private fun executeDownload() {
        // The event is logged before the null-path check, so it is sent even when no download
        // follows.
        lifecycleScope.launch {
            Analytics.logEventWithBundleSuspend(
                "result_download_full_hd_click", getStyleInfoForTracking()
            )
        }
        if (imagePath == null) return
        showLoadingDialog()
        downloadFullHdImage {
            onDownloadSuccess()
        }
    }

    private fun onDownloadSuccess() {
        // Each successful download counts toward the reward-ad limit, which can switch the
        // download icon on the refresh just below.
        preferences.setResultAdCount(preferences.getResultAdCount() + 1)
        setAdsLoading(true)
        updateDownloadButton()
        AdManager.getInstance().showSaveAd(this, downloadedUri, false)
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.btnRemoveWatermark.setOnClickListener { onRemoveWatermarkClick(it) }
        binding.btnWatermark.setOnClickListener { onWatermarkRemoveClick(it) }
        binding.btnStyleInfo.setOnClickListener { onStyleInfoClick(it) }
        // Download clicks are throttled through Rx, and the subscription is added to disposables.
        binding.btnDownload.clicks().throttleClicks().subscribe { onDownloadClick() }.addTo(disposables)
        binding.btnBack.setOnClickListener { onBackClick(it) }
        // The on-screen back button also goes through this dispatcher, so both reach
        // handleBackPress.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        binding.btnShare.isSelected = true
        binding.btnShare.setOnClickListener { onShareClick(it) }
        // uiState is collected only while the activity is RESUMED. distinctUntilChanged makes the
        // toast fire only when the state changes to not busy, and resetState then clears it.
        ButtonEnabledFlow(source = viewModel.uiState.flowWithLifecycle(
            lifecycle, Lifecycle.State.RESUMED
        )).filterNotNull().distinctUntilChanged().onEach { isEnable ->
            if (isEnable) {
                Toast.makeText(this, getString(StringRes.txt_shared_download), Toast.LENGTH_SHORT).show()
                viewModel.resetState()
            }
        }.launchIn(lifecycleScope)
    }

    override fun setupContent() {
        super.setupContent()
        setShowBackButton(true)
        // Show watermark group only for free users
        binding.groupWatermark.visibility = if (!isPremiumUser()) View.VISIBLE else View.GONE
        adjustImageLayout()
        loadResultImage()
    }

    /**
     * With no image, or after a download, back leaves through the interstitial; otherwise the save
     * dialog gives the user a chance to keep the image.
     */
    private fun handleBackPress() {
        if (imagePath == null || downloaded) {
            openPurchaseScreen()
        } else {
            showSaveDialog()
        }
    }

    private fun isPremiumUser(): Boolean {
        return AppConfig.getInstance().isPremium()
    }

    private fun trackResultSuccess() {
        viewModel.selectedStyle?.let { style ->
            StyleTracker.trackStyleEvent(style, "result_success_view")
        }
    }

    private fun openPurchaseScreen() {
        AdManager.getInstance().showInterstitial(this)
    }

    /**
     * Passes an empty prompt and the premium flag, then finishes so this screen leaves the back
     * stack.
     */
    private fun openNextScreen() {
        AdsHelper.prepareNext(this)
        val intent = AdManager.getInstance().createPurchaseIntent(this)
        intent.putExtra("PROMPT", "")
        intent.putExtra("PURCHASED", isPremiumUser())
        startActivity(intent)
        finish()
    }

    /**
     * Only sets the flag and logs; the callers hide the watermark views themselves.
     */
    private fun removeWatermark() {
        watermarkRemoved = true
        lifecycleScope.launch {
            Analytics.logEventWithBundleSuspend(
                "result_watermark_remove_click", getStyleInfoForTracking()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.hideDialog()
        showWatermarkIfNeeded()
        // The reward resume ad uses the same gate as the download path, and the icon is refreshed
        // afterward.
        showRewardAdOnResume()
        updateDownloadButton()
    }

    private fun showRewardAdOnResume() {
        if (!isPremiumUser() && shouldShowRewardAd()) {
            AdsHelper.showResumeAd(this)
        }
    }


    private fun showBottomBannerAd() {
        bottomAdManager.attachTo(binding.frAds)
        bottomAdManager.load(BannerLoadParams.defaultParams())
        useSecondBanner = true
    }

    /**
     * A free user who removed the watermark gets needWatermark false but showWatermark true; a
     * premium user gets both false. On failure, only the dialog and banner loading state are
     * restored, and the count stays the same.
     */
    private fun downloadFullHdImage(onSuccess: () -> Unit) {
        val path = imagePath ?: return
        val needWatermark = !isPremiumUser() && !watermarkRemoved
        val showWatermark = !isPremiumUser()
        viewModel.download(
            activity = this,
            imagePath = path,
            size = 1024,
            isHasWatermark = needWatermark,
            notify = { isSuccess, uri ->
                if (isSuccess) {
                    downloaded = true
                    downloadedUri = uri
                    DownloadCounter(this).count += 1
                    loadingDialog?.dismiss()
                    onSuccess()
                } else {
                    loadingDialog?.dismiss()
                    setAdsLoading(true)
                }
            },
            drawable = DrawableRes.img_watermark,
            isShowWatermark = showWatermark
        )
        pendingDownload = false
    }

    private fun loadResultImage() {
        imagePath?.let { ImageLoader.load(binding.imgResult, it) }
    }

    private fun setAdsLoading(isLoading: Boolean) {
        // Sends the loading state to whichever banner currently owns frAds.
        if (useSecondBanner) {
            bottomAdManager.setLoading(isLoading)
        } else {
            topAdManager.setLoading(isLoading)
        }
    }

    private fun adjustImageLayout() {
        val constraintSet = ConstraintSet()
        // Clones the current constraints so that only the image's ratio changes when they are
        // applied back.
        constraintSet.clone(binding.rootLayout)
        constraintSet.setDimensionRatio(binding.imgResult.id, ratioSize)
        constraintSet.applyTo(binding.rootLayout)
    }

    private fun updateDownloadButton() {
        val hasReward = shouldShowRewardAd()
        if (!isPremiumUser() && hasReward) {
            binding.btnDownload.setIconResource(DrawableRes.ic_download_reward)
        } else {
            // Resource 0 removes the reward icon.
            binding.btnDownload.setIconResource(0)
        }
        binding.btnDownload.text = getString(StringRes.download)
    }

    private fun onBackClick(it: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onShareClick(it: View?) {
        // Does nothing during a download or when there is no image. After sharing, it clears the
        // selected state and asks the view model to show loading.
        if (viewModel.isDownloading()) return
        val path = imagePath
        if (path.isNullOrEmpty()) return

        val subject = getString(StringRes.download_photo) + " - AI Art"

        ImageLoader.share(
            context = this,
            email = "feedback@mail.example",
            imagePath = path,
            subject = subject
        )
        binding.btnShare.isSelected = false

        viewModel.showLoading()
    }

    /**
     * Both watermark buttons run the same dialog, ad and hide sequence.
     */
    private fun onRemoveWatermarkClick(it: View?) {
        runAfterRewardCheck {
            removeWatermark()
            binding.groupWatermark.visibility = View.GONE
        }
    }

    private fun onWatermarkRemoveClick(it: View?) {
        runAfterRewardCheck {
            removeWatermark()
            binding.groupWatermark.visibility = View.GONE
        }
    }

    private fun onStyleInfoClick(it: View?) {
        showStyleInfoDialog()
    }

    private fun onDownloadClick() {
        downloadPhoto()
    }

    override fun getLayoutId(): Int = AppConstants.activity_in_result_video_unavailable

    override fun setupViews() {
        super.setupViews()
        // Extras are read first, so imagePath and ratioSize are available to the later steps that
        // use them.
        readIntentExtras()
        setupAds()
        trackResultSuccess()
    }
}
