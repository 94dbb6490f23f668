/*
 * Lets the user crop a photo to a chosen aspect ratio and then start an enhancement, gated by a
 * free-use count, purchase state and interstitial ads. loadData reads the image from the intent or
 * from the view model's photo, hands it to the crop view, and wires the four ratio buttons so each
 * one highlights itself and pushes its aspect to the crop view and the view model. An enhance tap
 * resets view model state, then checkCreditsAndEnhance either opens the premium path or runs
 * runEnhanceFlow. runEnhanceFlow saves the crop, may show an interstitial, and then
 * startEnhanceOrResult bumps enhanceCount and opens the loading or result screen. onResume
 * restyles the enhance buttons and banner from purchase and ad-removal state, all of which share
 * the view model's uiState and the AdsConfig counters.
 */
package com.elrino.artimindchatbox.classes.main.enhance.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import billing.AdsRemovalManager
import app.R
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity
import com.elrino.artimindchatbox.classes.main.ui.premium.PremiumActivity
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel
import common.AdManagerHolder
import common.AdUnitConfig
import common.AdsConfig
import common.RetryHelper
import common.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityEnhancePreviewBinding
import loading.LoadingDialog
import extensions.toHighlightedText
import java.io.File
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import settings.AppSettings
import tracking.EnhanceTracking
import utils.BitmapUtils
import utils.NetworkUtils

/**
 * Hilt entry point, so the view model is obtained through viewModels().
 */
@AndroidEntryPoint
class EnhancePreviewActivity :
    BaseBindingActivity<ActivityEnhancePreviewBinding>() {

    /**
     * Holds uiState (photo, ratios list, selected ratio, crop bitmap state, cropped image path)
     * and the enhance request status that startEnhanceOrResult branches on.
     */
    private val viewModel: EnhancePreviewViewModel by viewModels()
    /**
     * Read once at construction; shouldShowInterstitial, preloadAds and
     * showInterstitialThenEnhance use it, while other methods call AdsConfig.getInstance() again.
     */
    private val appConfig = AdsConfig.getInstance()

    private var imageUri: Uri? = null
    /**
     * When true, setupRatioAndClicks keeps the view model's earlier ratio instead of forcing 1:1.
     */
    private var regenerateWithOtherStyle = false

    /**
     * Created on the first no-credit tap and reused on later ones.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Passed into the crop request built in setupCropView.
     */
    private val cropRequestCode = 102

    // The loading screen reports a lost connection with the code 1000
    private val loadingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled launches are ignored; a missing extra defaults to 0, so no toast appears.
            if (it.resultCode != RESULT_OK) return@registerForActivityResult
            val lostConnection = it.data?.getIntExtra("LOST_CONNECTION", 0)
            if (lostConnection == 1000) {
                ToastHelper.showLostConnection(binding.tvGenerateFailed, this)
            }
        }

    /**
     * Lazy, so the banner object is built only on its first use in initBanner; canShowBanner
     * combines the config flag with the purchase check.
     */
    private val bannerAd by lazy {
        val canShowBanner = AdsConfig.getInstance().isBannerEnhanceEnabled() && shouldShowAds()
        val bannerConfig = r9.a_2("ca-app-pub-0000000000000000/0000000001", canShowBanner, true)
        r9.c_2(this, this, bannerConfig)
    }

    /**
     * Only RESULT_OK from the premium screen continues, and refreshEnhanceButton still returns
     * early unless its own check passes.
     */
    private val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                refreshEnhanceButton()
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_enhance_preview

    /**
     * readIntentExtras must run before setupRatioAndClicks, which reads regenerateWithOtherStyle.
     */
    override fun loadData() {
        super.loadData()

        readIntentExtras()
        showOpenAd()
        preloadAds()
        setupRatioAndClicks()
    }

    override fun initBanner() {
        super.initBanner()
        EnhanceTracking.logViewEnhancePreview()

        // Set up before the early return, so purchased users get the same back handling.
        setupBackPress(true)
        if (!shouldShowAds()) return
        binding.ctlBanner.isVisible =
            !d9.e_2.E().K() && AdsConfig.getInstance().isBannerEnhanceEnabled()
        bannerAd.U(binding.ctlBanner)
        bannerAd.R(com.ads.control.helper.banner.params.BannerAdParam.d_2.a())
    }

    override fun onResume() {
        super.onResume()
        val isRemoveAds = AdsRemovalManager.getInstance().isAdsRemoved()
        updateBannerVisibility(isRemoveAds)
        val appConfig = AdsConfig.getInstance()
        // Once the free quota is used up (for example enhanceCount 3 with freeEnhanceLimit 3), the
        // button switches to the plain enhance icon and label; this runs after
        // updateBannerVisibility and overrides its icon choice.
        if (appConfig.enhanceCount >= appConfig.freeEnhanceLimit) {
            binding.imgRemoveAdsToEnhance.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_enhance
                )
            )
            binding.tvRemoveAdsToEnhance.text =
                getString(R.string.enhance_now).toHighlightedText()
        }
    }

    private fun readIntentExtras() {
        val bundle = intent.extras
        // A missing extra or missing bundle both give false.
        regenerateWithOtherStyle =
            bundle?.getBoolean("REGENERATE_WITH_OTHER_STYLE") ?: false

        val imagePath = intent.getStringExtra(CROP_IMAGE_EXTRA_BUNDLE)
        // The extra is a file system path, turned into a file URI.
        imageUri = imagePath?.let { Uri.fromFile(File(it)) }

        // Without a path, loadPhotoBitmap sets imageUri from the view model's photo when one
        // exists.
        if (imageUri == null) {
            loadPhotoBitmap()
        }

        setupCropView(imageUri!!)
    }

    private fun loadPhotoBitmap() {
        try {
            val item = viewModel.uiState.value.photo

            if (item != null) {
                val uri = item.imageUri
                imageUri = uri
                val bitmap = BitmapUtils.decodeBitmap(uri, this)
                // A missing picturePath passes an empty string to the rotation lookup; any nonzero
                // angle, such as 90, rotates the bitmap before display.
                val rotation = BitmapUtils.getRotationDegrees(item.picturePath ?: "")
                val finalBitmap =
                    if (rotation != 0f) BitmapUtils.rotateBitmap(bitmap, rotation) else bitmap
                binding.cropView.setBitmap(finalBitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupRatioAndClicks() {
        // The ratios list index per button is 1 for 1:1, 2 for 4:5, 3 for 9:16 and 4 for 16:9;
        // index 0 is not used by any button.
        selectRatioView(binding.rbCrop11)
        AppSettings.getInstance().selectedRatio = RatioEnum.RATIO_1_1

        if (regenerateWithOtherStyle) {
            // Regenerating keeps the earlier selectedRatio and moves the highlight to its button;
            // the crop aspect is then applied by the cropBitmapState collector in setupCropView.
            highlightSelectedRatio()
        } else {
            applyRatioToCrop(viewModel.uiState.value.ratios[1])
        }

        binding.rbCrop11.setOnClickListener {
            selectRatioView(binding.rbCrop11)
            applyRatioToCrop(viewModel.uiState.value.ratios[1])
        }
        binding.rbCrop45.setOnClickListener {
            selectRatioView(binding.rbCrop45)
            applyRatioToCrop(viewModel.uiState.value.ratios[2])
        }
        binding.rbCrop916.setOnClickListener {
            selectRatioView(binding.rbCrop916)
            applyRatioToCrop(viewModel.uiState.value.ratios[3])
        }
        binding.rbCrop169.setOnClickListener {
            selectRatioView(binding.rbCrop169)
            applyRatioToCrop(viewModel.uiState.value.ratios[4])
        }

        // Both enhance buttons share this path; resetState runs before the credit check and before
        // a new crop request is made.
        binding.ctlRemoveAdsToEnhance.setOnClickListener { view ->
            EnhanceTracking.logClickEnhance()
            RetryHelper.runIfConnected(binding.tvGenerateFailed) {
                viewModel.resetState()
                checkCreditsAndEnhance()
            }
        }

        binding.ctlWatchAdsToEnhance.setOnClickListener { view ->
            EnhanceTracking.logClickEnhance()
            RetryHelper.runIfConnected(binding.tvGenerateFailed) {
                viewModel.resetState()
                checkCreditsAndEnhance()
            }
        }

        binding.imgBack.setOnClickListener { view ->
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun checkCreditsAndEnhance() {
        val appConfig = AdsConfig.getInstance()
        // Out of credits when the count has reached the limit and the d9 check is false; for
        // example 5 of 5 goes to the premium path and 4 of 5 goes to enhancement.
        val isNoCredits = appConfig.enhanceCount >= appConfig.freeEnhanceLimit && !d9.e_2.E().K()
        if (isNoCredits) {
            openPremiumOrDialog()
        } else {
            runEnhanceFlow()
        }
    }

    private fun openPremiumOrDialog() {
        // The premium screen is opened through premiumLauncher so its result can resume
        // enhancement; otherwise the shared loading dialog is shown.
        if (d9.e_2.E().J()) {
            val intent = Intent(this, PremiumActivity::class.java)
            premiumLauncher.launch(intent)
        } else {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
        }
    }

    private fun runEnhanceFlow() {
        // The crop save starts before the ad decision, and its callback is
        // viewModel::requestApiEnhanceImage, so the request is issued regardless of the ad branch.
        requestCrop()
        // Same condition that makes updateBannerVisibility label the button as an ad enhance.
        if (shouldShowInterstitial() && !d9.e_2.E().K()) {
            showInterstitialThenEnhance()
        } else {
            startEnhanceOrResult()
        }
    }

    private fun requestCrop() {
        viewModel.saveCroppedImage(this, binding.cropView.croppedData.a(), viewModel::requestApiEnhanceImage)
    }

    private fun startEnhanceOrResult() {
        // Incremented before branching, so every attempt reaching here counts, including ones
        // ending in the error toast.
        AdsConfig.getInstance().enhanceCount =
            AdsConfig.getInstance().enhanceCount + 1
        // Pending request opens the loading screen with the cropped path and ratio title; a
        // finished request with an error shows a toast; otherwise the result screen opens with
        // both paths.
        if (!viewModel.isRequestDone()) {
            // With no cropped path yet, no screen is opened.
            val bitmap = viewModel.uiState.value.croppedImagePath ?: return
            val intent = EnhanceLoadingActivity.createIntent(
                this, bitmap, viewModel.uiState.value.selectedRatio.ratioTitle
            )
            loadingLauncher.launch(intent)
        } else if (viewModel.isRequestError()) {
            ToastHelper.showError(binding.tvGenerateFailed, this, getString(R.string.generate_failed))
        } else {
            val bitmap = viewModel.uiState.value.croppedImagePath ?: return
            EnhanceResultActivity.start(
                this, bitmap, viewModel.getResultPath(), viewModel.uiState.value.selectedRatio.ratioTitle
            )
        }
    }

    private fun setupCropView(uri: Uri) {
        // The destination file comes from bv.a_2.c and receives the cropped output.
        val outputFile = bv.a_2.c(bv.c_2.d.a(), application.applicationContext)
        val destinationUri = Uri.fromFile(outputFile)
        // The request carries source, destination, cropRequestCode and a single free-aspect
        // option.
        val request = wu.a_2.c_2(
            uri,
            destinationUri,
            cropRequestCode,
            listOf(qu.a_2.ASPECT_FREE)
        )
        viewModel.initCropRequest(request, application)

        // Both initialization and crop rect changes push cropSizeOriginal into the view model so
        // it tracks the current crop.
        binding.cropView.setOnInitialized {
            binding.cropView.apply {
                this@EnhancePreviewActivity.viewModel.updateCropSize(binding.cropView.cropSizeOriginal)
            }
        }
        binding.cropView.setObserveCropRectOnOriginalBitmapChanged {
            viewModel.updateCropSize(binding.cropView.cropSizeOriginal)
        }

        // Collects only distinct cropBitmapState values, and only while the lifecycle is at least
        // STARTED; each new bitmap is shown and the selected ratio is reapplied so the crop frame
        // matches the highlighted button.
        viewModel.uiState.map { it.cropBitmapState }.distinctUntilChanged()
            .flowWithLifecycle(this.lifecycle).onEach { cropUi ->
                binding.cropView.setBitmap(cropUi?.a())
                val ratioModel = viewModel.uiState.value.selectedRatio
                applyRatioToCrop(ratioModel)
            }.launchIn(this.lifecycleScope)
    }

    private fun updateBannerVisibility(isRemoveAds: Boolean) {
        val isPremium = isPremium()
        // Purchased users never see the banner; ad removal also hides the watch-ads button, and a
        // disabled watch-ads config hides its icon and plain-labels it.
        if (isPremium) {
            binding.ctlBanner.isVisible = false
            if (isRemoveAds) {
                binding.tvRemoveAdsToEnhance.text =
                    getString(R.string.enhance_now).toHighlightedText()
                binding.ctlWatchAdsToEnhance.isVisible = false
            }
            if (!AdsConfig.getInstance().isWatchAdsEnhanceEnabled()) {
                binding.imgWatchAdsToEnhance.isVisible = false
                binding.tvWatchAdsToEnhance.text =
                    getString(R.string.enhance_now).toHighlightedText()
            }

        } else {
            // The watch-ad icon appears only when ads are not removed and the ad icon config is
            // on.
            binding.imgRemoveAdsToEnhance.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (!isRemoveAds && AdsConfig.getInstance().isAdIconEnabled()) {
                        R.drawable.ic_watch_ad
                    } else {
                        R.drawable.ic_enhance
                    }
                )
            )
            binding.imgRemoveAdsToEnhance.isVisible = shouldShowInterstitial()
            // The label mentions an ad only under the same condition runEnhanceFlow uses to show
            // one.
            binding.tvRemoveAdsToEnhance.text = if (shouldShowInterstitial() && !d9.e_2.E().K()) {
                getString(R.string.enhance_with_ad)
            } else {
                getString(R.string.enhance_now).toHighlightedText()
            }
            binding.ctlWatchAdsToEnhance.isVisible = false

            // For non-purchased users the banner follows the ad-removal state alone.
            binding.ctlBanner.isVisible = !isRemoveAds
        }
    }

    private fun highlightSelectedRatio() {
        val ratio = viewModel.uiState.value.selectedRatio.ratio
        // Other enum values leave the current highlight unchanged.
        when (ratio) {
            RatioEnum.RATIO_9_16 -> selectRatioView(binding.rbCrop916)
            RatioEnum.RATIO_4_5 -> selectRatioView(binding.rbCrop45)
            RatioEnum.RATIO_16_9 -> selectRatioView(binding.rbCrop169)
            RatioEnum.RATIO_1_1 -> selectRatioView(binding.rbCrop11)
            else -> {}
        }
    }

    private fun applyRatioToCrop(ratio: RatioModel) {
        // A ratio outside these four leaves the crop aspect unchanged but is still recorded in the
        // view model.
        when (ratio.ratio) {
            RatioEnum.RATIO_9_16 -> binding.cropView.setAspectRatio(qu.a_2.ASPECT_9_16)
            RatioEnum.RATIO_4_5 -> binding.cropView.setAspectRatio(qu.a_2.ASPECT_INS_4_5)
            RatioEnum.RATIO_16_9 -> binding.cropView.setAspectRatio(qu.a_2.ASPECT_16_9)
            RatioEnum.RATIO_1_1 -> binding.cropView.setAspectRatio(qu.a_2.ASPECT_INS_1_1)
            else -> {}
        }
        viewModel.selectRatio(ratio)
    }

    private fun selectRatioView(view: View) {
        // Every button is reset first, so exactly one stays highlighted.
        binding.rbCrop11.setBackgroundResource(R.drawable.bg_radius_16_unselected_crop)
        binding.rbCrop45.setBackgroundResource(R.drawable.bg_radius_16_unselected_crop)
        binding.rbCrop916.setBackgroundResource(R.drawable.bg_radius_16_unselected_crop)
        binding.rbCrop169.setBackgroundResource(R.drawable.bg_radius_16_unselected_crop)
        view.setBackgroundResource(R.drawable.bg_radius_16_selected_crop)
    }

    private fun shouldShowInterstitial(): Boolean {
        val requestCount = appConfig.interstitialEnhanceCount
        val limit = appConfig.interstitialEnhanceThreshold
        // For example a count of 2 against a threshold of 3 gives false, and 3 gives true,
        // provided the config flag is on.
        return appConfig.isInterstitialEnhanceEnabled() && requestCount >= limit
    }

    /**
     * Both this and isPremium read isPurchased; this is its negation.
     */
    private fun shouldShowAds(): Boolean {
        return !AdsConfig.getInstance().isPurchased()
    }

    private fun isAdsRemoved(): Boolean {
        return AdsRemovalManager.getInstance().isAdsRemoved()
    }

    private fun isPremium(): Boolean {
        return AdsConfig.getInstance().isPurchased()
    }

    private fun preloadAds() {
        // Preloads only when ads are not removed, the device is online and the interstitial
        // threshold is met.
        if (isAdsRemoved()) return
        if (NetworkUtils.isNetworkAvailable(this) && shouldShowInterstitial()) {
            AdManagerHolder.preloadInterstitial(
                this,
                "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000003",
                appConfig.isInterstitialEnhanceHighFloor(),
                appConfig.isInterstitialEnhanceEnabled()
            )
        }
    }

    private fun showInterstitialThenEnhance() {
        // Enhancement continues whether the ad is dismissed or fails to show, so the ad never
        // blocks it.
        AdManagerHolder.showInterstitial(this,
            onAdDismissed = { startEnhanceOrResult() },
            onAdFailedToShow = { startEnhanceOrResult() },
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003",
            appConfig.isInterstitialEnhanceHighFloor(),
            appConfig.isInterstitialEnhanceEnabled()
        )
    }

    private fun showOpenAd() {
        if (!NetworkUtils.isNetworkAvailable(this)) return
        // Runs only when online and the reward-enhance config is enabled.
        if (AdsConfig.getInstance().isRewardEnhanceEnabled()) {
            p9.a_2.b.a().v(
                this, AdUnitConfig.getInstance().rewardEnhanceAdId(), 1
            )
        }
    }

    private fun refreshEnhanceButton() {
        // Returns unless the d9 check passes; otherwise it restyles the button and reruns
        // runEnhanceFlow, skipping checkCreditsAndEnhance.
        if (!d9.e_2.E().K()) return
        binding.imgRemoveAdsToEnhance.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.ic_enhance
            )
        )
        binding.tvRemoveAdsToEnhance.text =
            getString(R.string.enhance_now).toHighlightedText()

        runEnhanceFlow()
    }

    companion object {
        /**
         * Key shared by createIntent and readIntentExtras.
         */
        private const val CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE"

        /**
         * Private; outside callers go through start.
         */
        private fun createIntent(
            context: Context, filePath: String
        ): Intent {
            return Intent(context, EnhancePreviewActivity::class.java).apply {
                putExtras(bundleOf(CROP_IMAGE_EXTRA_BUNDLE to filePath))
            }
        }

        fun start(
            from: Activity, filePath: String
        ) {
            val intent = createIntent(from, filePath)
            from.startActivity(intent)
        }
    }
}
