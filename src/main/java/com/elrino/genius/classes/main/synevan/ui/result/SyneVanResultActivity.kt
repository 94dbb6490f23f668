/*
 * Shows a generated image result and lets the user download it, regenerate it, remove its
 * watermark, copy its prompt or report it, with most actions gated by ads or purchase status. In
 * setupScreen, readIntentExtras loads the intent extras into the view model before bindResult and
 * adjustImageRatio use them. Images produced by later regeneration arrive through the view model's
 * fileFlow, which initObserver collects. A download goes from saveWithWatermarkCheck to
 * processPhotoPath, then viewModel.download, then onPhotoSaved, which opens the save-success
 * screen. The photoSaved flag and the AppPreferences counters decide what back presses and later
 * downloads do.
 */
package com.elrino.genius.classes.main.synevan.ui.result

import app.analytics.OutpaintEvents
import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import base.BaseBindingActivity
import base.setupToolbar
import scale.ScaleValue
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.core.AdsUtils
import app.core.AppPreferences
import app.dialogs.ConfirmAdDialog
import loading.LoadingDialog
import generate.presentation.NativeAdDialogFragment
import common.StringsIds
import app.media.copyToClipboard
import app.media.loadImageInto
import app.media.showToast
import com.ads.control.helper.banner.params.BannerAdParam
import com.elrino.genius.classes.main.synevan.ui.save.SyneVanSaveSuccessActivity
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import share.ShareHelper
import app.di.LayoutIds
import ratio.RatioIconIds
import app.res.StringRes
import databinding.ActivityOutpaintingResultBinding

class SyneVanResultActivity : BaseBindingActivity<ActivityOutpaintingResultBinding>() {
    /**
     * The factory comes from SyneVanResultViewModel.viewModelFactory through
     * createViewModelFactory.
     */
    private val viewModel: SyneVanResultViewModel by viewModels { createViewModelFactory() }
    private val appConfig = AppPreferences.instance
    /**
     * Read once when the activity object is constructed, so a purchase made while this screen is
     * alive does not change it. Other checks read appConfig.isAppPurchased live.
     */
    private val isProUser = appConfig.isAppPurchased
    private val reportHelper by lazy { ShareHelper(this, this) }

    private var generatingDialog: NativeAdDialogFragment? = null
    private var loadingDialog: LoadingDialog? = null

    private var photoSaved = false
    private var pendingGenerate = false

    /**
     * The positive action plays a rewarded ad and then unlocks the watermark. The negative action
     * does nothing. The high-eCPM variant is used only when the expand flag is on and the app is
     * not purchased.
     */
    private val rewardDialog by lazy {
        ConfirmAdDialog(
            this,
            { showAdsRewardBeforeRemoveWatermark() },
            {},
            isHighEcpm = appConfig.isRewardRemoveWatermarkExpand && !appConfig.isAppPurchased,
            isNative = true,
            nativeAdId = "",
            lifecycleOwner = this
        )
    }

    /**
     * The positive button saves the photo and the negative one leaves the screen through
     * showRewardInterToBack. Because the dialog is lazy, shouldShowRewardAd() is evaluated once,
     * on first display, and is not recomputed for later displays.
     */
    private val saveDialog by lazy {
        ConfirmAdDialog(
            this,
            { onSavePhoto() },
            { showRewardInterToBack() },
            getString(StringRes.save_dialog_title),
            getString(StringRes.save_dialog_message),
            getString(StringRes.save_dialog_positive),
            getString(StringRes.save_dialog_negative),
            shouldShowRewardAd(),
            isNative = true,
            nativeAdId = "",
            lifecycleOwner = this,
            cancelable = true
        )
    }

    private val bannerAd: BannerAdHelper by lazy {
        // This is the same condition setupBanner uses for the container's visibility. Here it only
        // controls whether the preload requests a collapsible banner.
        val shouldAutoCollapse = appConfig.isBannerResult && !appConfig.isUsRegion && !appConfig.isAppPurchased
        BannerAdHelper(
            activity = this,
            lifecycleOwner = this,
            request = AdRequestConfig(
                adUnitId = "YOUR_BANNER_AD_UNIT_ID",
                preloadWithCollapsible = shouldAutoCollapse,
                alwaysRequestWithCollapsible = true
            )
        )
    }

    override fun getLayoutResId(): Int = LayoutIds.activity_synevan_result

    override fun initComponents() {
        // Preloads the rewarded ad used by the watermark dialog and the interstitial used before
        // regeneration, so both are ready before the user taps.
        AdsUtils.apply {
            requestOutPaintInRewardAd(this@SyneVanResultActivity)
            requestRegenInter(this@SyneVanResultActivity)
        }
        OutpaintEvents.logOutpaintResultView()
        initAdsIfNotPro()
    }

    override fun setupScreen() {
        super.setupScreen()
        setupToolbar()
        setBackButtonVisible(true)
        readIntentExtras()
        bindResult()
        initObserver()
        setupBanner()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Preloads the download reward ad only when a later save would actually be gated by it.
        if (!isProUser && shouldShowInterstitial()) {
            AdsUtils.requestRewardAd(
                this@SyneVanResultActivity,
                "YOUR_REWARD_HIGH_AD_UNIT_ID",
                "YOUR_REWARD_AD_UNIT_ID",
                appConfig.isShow633DowORewardHigh,
                appConfig.isShow633DowOReward()
            )
        }
        // refreshUi re-applies watermark and banner visibility after returning from an ad or
        // another screen, then updateDownloadButton runs again.
        refreshUi()
        updateDownloadButton()
    }

    private fun handleBackPress() {
        // If a photo exists and has not been saved yet, the save dialog is offered, but only while
        // the AI tools tab flag is off. If there is no file or the photo was already saved, the
        // screen leaves, through the back interstitial when that is enabled.
        if (!viewModel.isFilePathEmpty && !photoSaved) {
            if (!viewModel.isAiToolsTabEnabled) {
                showSaveDialog()
            }
        } else {
            if (appConfig.isInterBackResult) {
                showRewardInterToBack()
            } else {
                finish()
            }
        }
    }

    private fun showRewardDialogAction() {
        showRewardDialog()
    }

    private fun onSavePhoto() {
        val filePath = viewModel.filePath
        if (!filePath.isNullOrBlank()) {
            if (!viewModel.isAiToolsTabEnabled) {
                saveWithWatermarkCheck()
            } else {
                processPhotoPath(filePath)
            }
        }
    }

    private fun showRewardAdForDownload() {
        // Does nothing when no ratio was passed in the intent. Otherwise it regenerates using the
        // stored prompt and ratio. The failure callback is moved to the UI thread because it
        // touches views.
        val ratio = viewModel.ratio ?: return
        viewModel.regeneratePhoto(
            this,
            viewModel.getPrompt(),
            ratio,
            {
                runOnUiThread {
                    showGenerateFailed()
                }
            },
        )
    }

    private fun initAdsIfNotPro() {
        // The back interstitial is requested only when the config enables it, matching the check
        // in showRewardInterToBack.
        if (!appConfig.isInterBackResult) return
        AdsUtils.requestBackInter(this)
    }

    private fun adjustImageRatio(view: ImageView) {
        val constraintSet = ConstraintSet()
        // The constraints are copied from clContent, the image's dimension ratio is changed, and
        // the result is applied back. This means setDimensions must already have run in
        // readIntentExtras.
        constraintSet.clone(binding.clContent)
        constraintSet.setDimensionRatio(view.id, viewModel.dimensionsText)
        constraintSet.applyTo(binding.clContent)
    }

    private fun updateDownloadButton() {
        // isInvisible hides the quality row but keeps its layout space.
        binding.cslDownloadQuality.isInvisible = true
        val isPremium = viewModel.isPremium
        // There are three states. Premium shows the premium icon and label. Ad-gated shows the
        // standard icon with the "with ad" label. Free shows only the standard label, with the
        // icon hidden.
        with(binding) {
            if (isPremium) {
                imgDownloadStantard.isVisible = true
                imgDownloadStantard.setImageResource(RatioIconIds.ic_download_premium)
                tvDownloadStandard.text = getString(StringRes.download_premium)
            } else {
                imgDownloadStantard.setImageResource(RatioIconIds.ic_download_standard)
                if (shouldShowRewardAd()) {
                    tvDownloadStandard.text = getString(StringRes.download_with_ad)
                    imgDownloadStantard.isVisible = true
                } else {
                    tvDownloadStandard.text = getString(StringsIds.download_standard)
                    imgDownloadStantard.isVisible = false
                }
            }
        }
    }

    private fun setupBanner() {
        val shouldShow = appConfig.isBannerResult && !appConfig.isUsRegion && !appConfig.isAppPurchased

        with(binding) {
            ctlBanner.isVisible = shouldShow
        }

        // The banner is attached and requested whatever the visibility result above; only the
        // container visibility depends on the condition.
        bannerAd.attachTo(binding.frAds)
        bannerAd.requestAds(BannerAdParam.Request.create())
    }

    private fun saveWithWatermarkCheck() {
        // When the free downloads are used up, a rewarded ad plays first. Both ad callbacks
        // continue with the save, so the save proceeds whichever callback the ad reports.
        if (!isProUser && shouldShowInterstitial()) {
            AdsUtils.showRewardAction(
                this,
                { viewModel.filePath?.let { processPhotoPath(it) } },
                { viewModel.filePath?.let { processPhotoPath(it) } },
                "YOUR_REWARD_HIGH_AD_UNIT_ID",
                "YOUR_REWARD_AD_UNIT_ID",
                appConfig.isShow633DowORewardHigh,
                appConfig.isShow633DowOReward()
            )
        } else {
            viewModel.filePath?.let { processPhotoPath(it) }
        }
    }

    private fun showAdsRewardBeforeRemoveWatermark() {
        // The callback marks access as granted in the view model, so that refreshUi keeps the
        // watermark hidden after onResume.
        AdsUtils.showOutPaintInRewardOrNext(this) {
            viewModel.isAccessGranted = true
            binding.groupPhotoWatermark.isVisible = false
        }
    }

    private fun showGenerateFailed() {
        binding.tvGenerateFailed.isVisible = true
        // The failure message is shown for 2000 ms and then hidden again.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvGenerateFailed.isVisible = false
        }, 2000)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SyneVanResultViewModel.viewModelFactory
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun dismissGeneratingPhotoDialog() {
        val dialog = generatingDialog
        // Skips fragments that were never shown or were already removed. This covers the case
        // where the observer fires without any regeneration dialog open.
        if (dialog != null && dialog.isAdded) {
            dialog.dismiss()
        }
    }

    private fun processPhotoPath(path: String) {
        // A new LoadingDialog replaces the reference, so dismissLoadingDialog closes only the most
        // recent one. The 500 ms delay lets the dialog appear before download starts.
        showLoadingDialog()
        Handler(mainLooper).postDelayed({
            // The watermark is applied only while the photo is still locked
            viewModel.download(
                this,
                path,
                1024,
                !viewModel.isUnlocked,
                RatioIconIds.watermark,
                { success, uri ->
                    updateDownloadButton()
                    dismissLoadingDialog()
                    onPhotoSaved(success, uri)
                },
                false
            )
        }, 500)
    }

    private fun onPhotoSaved(success: Boolean, uri: Uri?) {
        if (success && uri != null) {
            // Each successful save raises expandDownCount. This count is what
            // shouldShowInterstitial compares against the free limit.
            appConfig.expandDownCount += 1
            photoSaved = true
            showToast(StringRes.save_success)
            openSaveSuccess(uri)
        } else {
            // A failed save resets the flag, so back presses offer the save dialog again.
            photoSaved = false
            showToast(StringRes.save_failed)
        }
    }

    private fun showRewardDialog() {
        rewardDialog.show()
    }

    private fun showRewardInterToBack() {
        if (appConfig.isInterBackResult) {
            // finish runs from the ad's completion callback, so the screen closes after the ad
            // rather than under it.
            AdsUtils.showBackInterAd(this) {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun showSaveDialog() {
        saveDialog.show()
    }

    private fun showLoadingDialog() {
        loadingDialog = LoadingDialog(this).also { it.show() }
    }

    private fun bindResult() {
        val filePathEmpty = viewModel.isFilePathEmpty
        // The style row appears only when a photo exists and its style text is non-empty.
        binding.groupPrompt.isVisible = !filePathEmpty && viewModel.getStyle().isNotEmpty()
        if (appConfig.isAppPurchased) {
            binding.groupPhotoWatermark.isVisible = false
        }
        binding.tvPrompt.text = viewModel.getStyle()
        // This runs after the purchase check above, so the final watermark visibility depends only
        // on isUnlocked.
        binding.groupPhotoWatermark.isVisible = !viewModel.isUnlocked
        binding.imgPhotoResult.isVisible = !filePathEmpty

        adjustImageRatio(binding.imgPhotoResult)

        if (!filePathEmpty) {
            // Every bind with a file raises the generation counter by one. The !! relies on
            // isFilePathEmpty being false only when filePath is non-null.
            appConfig.setCurrentExpandGenFreeTimes(appConfig.currentExpandGenFreeTimes + 1)
            binding.imgPhotoResult.loadImageInto(viewModel.filePath!!)
        }
    }

    private fun showGeneratingDialog() {
        // The reference is kept so that the fileFlow observer can dismiss this dialog once a new
        // file arrives.
        val dialog = NativeAdDialogFragment().also { generatingDialog = it }
        dialog.show(supportFragmentManager, "DialogGeneratingPhoto")
    }

    private fun shareResultText() {
        val title = getString(StringRes.prompt_copied)
        // Copies the text currently shown in tvPrompt, which bindResult filled from getStyle().
        copyToClipboard(title, binding.tvPrompt.text.toString())
        showToast(StringRes.prompt_copied)
    }

    private fun shouldShowRewardAd(): Boolean {
        // Requires the reward flag, the unpurchased state, and that the free downloads are
        // exhausted.
        return !appConfig.isAppPurchased && appConfig.isShow633DowOReward() && shouldShowInterstitial()
    }

    private fun shouldShowInterstitial(): Boolean {
        // For example, with expandDownFreeTimes = 3, a count of 2 returns false and a count of 3
        // returns true, provided the reward flag is on.
        return appConfig.isShow633DowOReward() && appConfig.expandDownCount >= appConfig.expandDownFreeTimes
    }

    private fun trackRationDisplay() {
        // The regenerate event is logged only when the launching intent supplied this display
        // name.
        intent?.getStringExtra("ARG_RATION_DISPLAY_NAME")?.let { name ->
            OutpaintEvents.logResultRegenGenerateClick(name)
        }
    }

    private fun openSaveSuccess(uri: Uri) {
        // The URI is passed as a string, together with the current width and height, for the
        // success screen to read.
        val intent = Intent(this, SyneVanSaveSuccessActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "resultUri" to uri.toString(),
                    "ratioWidth" to viewModel.width,
                    "ratioHeight" to viewModel.height
                )
            )
        }
        startActivity(intent)
    }

    private fun readIntentExtras() {
        // A generated path also shows the report button in its selected state.
        intent.getStringExtra("ARG_PHOTO_GENERATED")?.let {
            viewModel.filePath = it
            binding.imgReport.isVisible = true
            binding.imgReport.isSelected = true
        }
        // The prompt extra feeds setStyle, and the origin path extra feeds setPrompt.
        viewModel.setStyle(intent.getStringExtra("ARG_PHOTO_PROMPT"))
        // Android 13 (Tiramisu) and later use the typed getParcelable overload; older versions
        // fall back to the deprecated untyped one.
        viewModel.ratio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("ARG_SCALE_VALUE", ScaleValue::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable("ARG_SCALE_VALUE")
        }
        viewModel.setPrompt(intent.getStringExtra("ARG_PHOTO_PATH_ORIGIN"))
        // A missing extra keeps the view model's current width or height.
        viewModel.setDimensions(
            intent.getIntExtra("ratioWidth", viewModel.width),
            intent.getIntExtra("ratioHeight", viewModel.height)
        )
    }

    private fun refreshUi() {
        // This is overridden further down when access was granted through the reward ad.
        binding.groupPhotoWatermark.isVisible = if (viewModel.isPremium) false else true
        binding.ctlBanner.isVisible = appConfig.isBannerResult && !appConfig.isUsRegion && !appConfig.isAppPurchased
        updateDownloadButton()
        if (pendingGenerate) {
            viewModel.filePath?.let { processPhotoPath(it) }
        }
        if (viewModel.isAccessGranted) {
            binding.groupPhotoWatermark.isVisible = false
        }
    }

    private fun initObserver() {
        // Shows each newly generated photo once the generating dialog has closed
        viewModel.fileFlow
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { file: File? ->
                delay(500)
                // The 500 ms delay is applied before the dialog closes. A null file still closes
                // the dialog and logs the view event, but leaves the image unchanged.
                dismissGeneratingPhotoDialog()
                file?.let {
                    // Each new file resets the report state and selects the report button again.
                    // The report click handler clears the selection after sending.
                    reportHelper.markReported()
                    binding.imgReport.isSelected = true
                    binding.imgReport.isVisible = true
                    binding.imgPhotoResult.isVisible = true
                    binding.imgPhotoResult.loadImageInto(it.path)
                }
                OutpaintEvents.logOutpaintResultView()
            }
            .launchIn(lifecycleScope)
    }

    private fun setupClickListeners() {
        with(binding) {
            tvTitle.isSelected = true
            tvDownloadStandard.isSelected = true

            // The callback is always enabled, so system back never finishes the activity directly
            // and always goes through handleBackPress.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SyneVanResultActivity.handleBackPress()
                }
            })

            imgCopy.setOnClickListener { shareResultText() }
            imgBack.setOnClickListener { handleBackPress() }
            tvPrompt.setOnClickListener { shareResultText() }
            tvRemoveWatermark.setOnClickListener { showRewardDialogAction() }
            imgRemoveWatermark.setOnClickListener { showRewardDialogAction() }
            btnRegenerate.setOnClickListener {
                trackRationDisplay()
                // Two callbacks are handed to the ad helper: one starts regeneration through
                // showRewardAdForDownload, and the other opens the generating dialog.
                AdsUtils.showRegenInterOrNext(
                    this@SyneVanResultActivity,
                    { showRewardAdForDownload() },
                    { showGeneratingDialog() })
            }
            btnDownload.setOnClickListener {
                OutpaintEvents.logOutpaintResultDownloadStandardClick()
                saveWithWatermarkCheck()
            }

            imgReport.setOnClickListener {
                // Without a file path there is nothing to attach, so the click is ignored.
                val filePath = viewModel.filePath ?: return@setOnClickListener
                reportHelper.sendEmail(
                    this@SyneVanResultActivity,
                    "support@feedback.example",
                    filePath,
                    getString(StringsIds.app_name) + " - Expand"
                )
                // Deselecting marks the current result as reported until the observer delivers a
                // new file.
                binding.imgReport.isSelected = false
            }
        }
    }

    companion object {
    }
}
