/*
 * Shows a photo in a crop view, lets the user pick one of four aspect ratios, and starts AI
 * enhancement of the cropped image. The photo comes from a file path extra, or from the view
 * model's picked photo when that extra is absent. A generate click first compares the generation
 * count in AppPreferences with the subscription limit and either opens billing or continues.
 * Continuing saves the crop through the view model, may show a reward ad, then opens the loading
 * or result screen. The view model's uiState carries the selected ratio, crop path and result
 * flags between these steps. A SourceRegistry listener registered in onCreate can also launch
 * loading, and is removed in onDestroy.
 */
package com.elrino.genius.classes.main.enhance.preview

import app.ads.InterAdPresenter
import app.analytics.EnhanceEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio
import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.genius.classes.main.enhance.result.EnhanceResultActivity
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel
import app.core.AdManager
import app.core.AdsUtils
import app.core.AppPreferences
import app.core.SourceListenerRegistrar.registerSourceListener
import core.runIfConnected
import core.showErrorToast
import core.showLostConnectionToast
import cropper.CropRequest
import cropui.RatioBackground
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityEnhancePreviewBinding
import java.io.File
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import listener.SourceListener
import app.navigation.SubscriptionGate
import app.ads.SourceRegistry
import app.di.DrawableRes
import app.resources.LayoutRes
import app.res.StringRes
import settings.AppSettings
import storage.TempDirectory
import storage.TempFileHelper
import text.formatText
import utils.BitmapUtils
import network.ConnectivityChecker

@AndroidEntryPoint
class EnhancePreviewActivity : EnhancePreviewBaseActivity<ActivityEnhancePreviewBinding>() {

    companion object {
        private fun createIntent(context: Context, imageCropPath: String?): Intent =
            Intent(context, EnhancePreviewActivity::class.java).apply {
                // The path goes in through putExtras, so readIntentExtras can read it back with
                // getStringExtra under the same key.
                putExtras(bundleOf("CROP_IMAGE_EXTRA_BUNDLE" to imageCropPath))
            }

        fun start(from: Activity, imageCropPath: String?) {
            from.startActivity(createIntent(from, imageCropPath))
        }
    }

    private val viewModel: EnhancePreviewViewModel by viewModels()
    private var uri: Uri? = null
    private var regenerateWithOtherStyle = false
    private val prefs = AppPreferences.getInstance()

    override fun getLayoutResId(): Int = LayoutRes.activityEnhancePreview

    private fun readIntentExtras() {
        val bundle: Bundle? = intent.extras
        regenerateWithOtherStyle = bundle?.getBoolean("REGENERATE_WITH_OTHER_STYLE") ?: false
        uri =
            intent.getStringExtra("CROP_IMAGE_EXTRA_BUNDLE")?.let {
                Uri.fromFile(File(it))
            }
        // The elvis form calls loadEnhancePhoto only when no path extra was given; that call fills
        // uri from the view model's picked photo.
        uri ?: loadEnhancePhoto()
        updateCropView(uri!!)
    }

    private fun canShowRewardAd(): Boolean {
        // True once the stored free count has reached the free limit, e.g. limit 3 and count 3
        // gives true, count 2 gives false.
        val usedCedits = prefs.getCurrentEnhanceGenFreeTimes() >= prefs.enhanceGenFreeTimes
        return prefs.isRewardGenerateEnhance() && usedCedits
    }

    override fun setupViews() {
        super.setupViews()
        // Extras are read first because they set uri and start the crop request before any ad or
        // ratio setup.
        readIntentExtras()
        showInterstitialIfReady()
        requestRewardIfNeeded()
        setupRatioButtons()
    }

    /**
     * Registered while the activity is being constructed, since AndroidX requires result launchers
     * to be registered before the activity is started.
     */
    private val enhanceLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // The loading screen reports a dropped connection with this code
                if (data != null && data.getIntExtra("LOST_CONNECTION", 0) == 1000) {
                    binding.tvGenerateFailed.showLostConnectionToast(this)
                }
            }
        }

    override fun setupTitleText() {
        super.setupTitleText()
        EnhanceEvents.logEnhancePregenView()
        setStatusBarVisible(true)
        // US-region users skip this banner setup; onRegenIntervalCheck hides the banner container
        // for them.
        if (isNotUsRegion()) {
            binding.ctlBanner.visibility =
                if (AppPreferences.getInstance().isAppPurchased || !AppPreferences.getInstance().isBannerCropPhotoEnhance) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            bannerHelper.setContainer(binding.ctlBanner)
            bannerHelper.requestAds(com.ads.control.helper.banner.params.BannerAdParam.Request.create())
        }
    }

    private fun isNotUsRegion() = !AppPreferences.getInstance().isUsRegion

    private val cropMaxSize: Int = 102

    /**
     * Runs on every resume with the premium state, so the generate buttons and banner reflect a
     * purchase made on another screen.
     */
    private fun onRegenIntervalCheck(isBuySuccess: Boolean) {
        if (isUsRegionUser()) {
            binding.ctlBanner.visibility = View.GONE
            if (isBuySuccess) {
                binding.tvRemoveAdsToEnhance.text =
                    getString(StringRes.ENHANCE_BUTTON_TEXT).formatText()
                binding.ctlWatchAdsToEnhance.visibility = View.GONE
            }
            // When the US reward flag is off, the watch-ads button loses its icon and shows plain
            // enhance text.
            if (!AppPreferences.getInstance().isRewardGenerateEnhanceUs()) {
                binding.imgWatchAdsToEnhance.visibility = View.GONE
                binding.tvWatchAdsToEnhance.text =
                    getString(StringRes.ENHANCE_BUTTON_TEXT).formatText()
            }
        } else {
            binding.imgRemoveAdsToEnhance.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    if (!isBuySuccess && AppPreferences.getInstance().isEnhanceAltIconEnabled) {
                        DrawableRes.removeAdsIconAlt
                    } else {
                        DrawableRes.removeAdsIcon
                    },
                ),
            )
            binding.imgRemoveAdsToEnhance.visibility = if (canShowRewardAd()) View.VISIBLE else View.GONE
            binding.tvRemoveAdsToEnhance.text =
                if (canShowRewardAd() && !AppPreferences.getInstance().isAppPurchased) {
                    getString(StringRes.REMOVE_ADS_TEXT)
                } else {
                    getString(StringRes.ENHANCE_BUTTON_TEXT).formatText()
                }
            binding.ctlWatchAdsToEnhance.visibility = View.GONE
            // Here the banner depends only on premium state, not on the purchase and flag check
            // used in setupTitleText.
            binding.ctlBanner.visibility = if (isBuySuccess) View.GONE else View.VISIBLE
        }
    }

    private fun setupRatioButtons() {
        // 1:1 is highlighted by default, so a ratio that highlightSelectedRatio cannot match
        // leaves 1:1 marked.
        setSelectedRatioBackground(binding.rbCrop11)
        AppSettings.getInstance().selectedRatio = RatioEnum.RATIO_1_1
        // On a regenerate, the view model's existing ratio is kept and only highlighted; otherwise
        // 1:1 is applied.
        if (regenerateWithOtherStyle) {
            highlightSelectedRatio()
        } else {
            // Buttons map to ratioOptions indices 1 to 4 (1:1, 4:5, 9:16, 16:9); index 0 is never
            // chosen here.
            applyRatio(viewModel.uiState.value.ratioOptions[1])
        }
        registerSourceListener()
        binding.rbCrop11.setOnClickListener {
            setSelectedRatioBackground(binding.rbCrop11)
            applyRatio(viewModel.uiState.value.ratioOptions[1])
        }
        binding.rbCrop45.setOnClickListener {
            setSelectedRatioBackground(binding.rbCrop45)
            applyRatio(viewModel.uiState.value.ratioOptions[2])
        }
        binding.rbCrop916.setOnClickListener {
            setSelectedRatioBackground(binding.rbCrop916)
            applyRatio(viewModel.uiState.value.ratioOptions[3])
        }
        binding.rbCrop169.setOnClickListener {
            setSelectedRatioBackground(binding.rbCrop169)
            applyRatio(viewModel.uiState.value.ratioOptions[4])
        }
        // Both generate buttons behave the same: they run only while online, clear earlier result
        // state, then check the usage limit.
        binding.ctlRemoveAdsToEnhance.setOnClickListener {
            EnhanceEvents.logEnhancePregenGenerateClick()
            binding.tvGenerateFailed.runIfConnected {
                viewModel.resetState()
                checkFreeTimesAndProceed()
            }
        }
        binding.ctlWatchAdsToEnhance.setOnClickListener {
            EnhanceEvents.logEnhancePregenGenerateClick()
            binding.tvGenerateFailed.runIfConnected {
                viewModel.resetState()
                checkFreeTimesAndProceed()
            }
        }
        binding.imgBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Built on first access in setupTitleText, which only happens for non-US users.
     */
    private val bannerHelper by lazy {
        BannerAdHelper(
            this,
            this,
            AdRequestConfig(
                "YOUR_BANNER_AD_UNIT_ID",
                AppPreferences.getInstance().isBannerCropPhotoEnhance &&
                    isNotUsRegion(),
                true,
            ),
        )
    }

    /**
     * Updates only the button backgrounds, not the crop view's aspect ratio.
     */
    private fun highlightSelectedRatio() {
        when (viewModel.uiState.value.getSelectedRatio()
            .ratio) {
            RatioEnum.RATIO_1_1 -> {
                setSelectedRatioBackground(binding.rbCrop11)
            }

            RatioEnum.RATIO_9_16 -> {
                setSelectedRatioBackground(binding.rbCrop916)
            }

            RatioEnum.RATIO_16_9 -> {
                setSelectedRatioBackground(binding.rbCrop169)
            }

            RatioEnum.RATIO_4_5 -> {
                setSelectedRatioBackground(binding.rbCrop45)
            }

            else -> {
            }
        }
    }

    private val regenLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { r ->
            if (r.resultCode == Activity.RESULT_OK) {
                handlePurchaseResult()
            }
        }

    /**
     * Only a purchased app changes anything: the button is reset to plain enhance and generation
     * starts at once.
     */
    private fun handlePurchaseResult() {
        if (AppPreferences.getInstance().isAppPurchased) {
            binding.imgRemoveAdsToEnhance.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    DrawableRes.removeAdsIcon,
                ),
            )
            binding.tvRemoveAdsToEnhance.text = getString(StringRes.ENHANCE_BUTTON_TEXT).formatText()
            proceedToEnhance()
        }
    }

    /**
     * Clears all four buttons before marking one, so exactly one ratio appears selected.
     */
    private fun setSelectedRatioBackground(selected: View) {
        binding.rbCrop11.setBackgroundResource(RatioBackground.UNSELECTED)
        binding.rbCrop45.setBackgroundResource(RatioBackground.UNSELECTED)
        binding.rbCrop916.setBackgroundResource(RatioBackground.UNSELECTED)
        binding.rbCrop169.setBackgroundResource(RatioBackground.UNSELECTED)
        selected.setBackgroundResource(RatioBackground.SELECTED)
    }

    private fun isUsRegionUser(): Boolean = AppPreferences.getInstance().isUsRegion

    /**
     * Sets both uri and the crop view bitmap; when there is no picked photo nothing changes and
     * uri stays null.
     */
    private fun loadEnhancePhoto() {
        try {
            viewModel.uiState.value.pickedPhoto?.let { photo ->
                val imageUri = photo.imageUri
                uri = imageUri?.let { Uri.parse(it) }
                val b = BitmapUtils.loadBitmap(imageUri, this)
                // A null picture path becomes an empty string, and the bitmap is rotated only when
                // the EXIF rotation is non-zero.
                val rot = BitmapUtils.getExifRotation(photo.picturePath ?: "")
                val finalBitmap = if (rot != 0f) BitmapUtils.rotateBitmap(b, rot) else b
                binding.cropView.setBitmap(finalBitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Removed from the registry at destroy, so no later event launches from this activity. */
    private var sourceListener: SourceListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SourceRegistry.addListener(
            object : SourceListener {
                override fun onStarted(source: String) {
                }

                override fun onClosed(source: String) {
                }

                override fun onCompleted(source: String) {
                    // Without a saved crop path there is nothing to enhance, so the event is
                    // ignored.
                    val path: String = viewModel.uiState.value.imageCropPath ?: return
                    val intent =
                        EnhanceLoadingActivity.createIntent(
                            this@EnhancePreviewActivity,
                            path,
                            viewModel.uiState.value.getSelectedRatio().ratioTitle,
                        )
                    // Launched once, for a result: the loading screen reports a lost connection back.
                    enhanceLauncher.launch(intent)
                }
            }.also { sourceListener = it },
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops later completion events from launching the loading screen from a
        // destroyed activity.
        sourceListener?.let { SourceRegistry.removeListener(it) }
    }

    override fun onResume() {
        super.onResume()
        onRegenIntervalCheck(SubscriptionGate.getInstance().isPremium())
        val appPreferences = AppPreferences.getInstance()
        // When the generation count has reached the subscription limit, the button is reset to the
        // plain enhance icon and text.
        if (appPreferences.getCurrentCountGenEnhance() >= appPreferences.getSubGenTimesEnhance()) {
            binding.imgRemoveAdsToEnhance.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    DrawableRes.removeAdsIcon,
                ),
            )
            binding.tvRemoveAdsToEnhance.text = getString(StringRes.ENHANCE_BUTTON_TEXT).formatText()
        }
    }

    /**
     * Unknown ratios leave the crop view's aspect ratio unchanged but are still recorded in the
     * view model.
     */
    private fun applyRatio(ratioModel: RatioModel) {
        when (ratioModel.ratio) {
            RatioEnum.RATIO_1_1 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_1_1)
            RatioEnum.RATIO_9_16 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_9_16)
            RatioEnum.RATIO_16_9 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_16_9)
            RatioEnum.RATIO_4_5 -> binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_4_5)
            else -> {
            }
        }
        viewModel.selectRatio(ratioModel)
    }

    private fun checkFreeTimesAndProceed() {
        val appPreferences = AppPreferences.getInstance()
        // Billing opens only for unpurchased apps at or over the limit, e.g. limit 5 and count 5
        // opens billing, while count 4 or a purchased app proceeds.
        if (appPreferences.getCurrentCountGenEnhance() >= appPreferences.getSubGenTimesEnhance() && !appPreferences.isAppPurchased) {
            showBillingScreen()
        } else {
            proceedToEnhance()
        }
    }

    private fun proceedToEnhance() {
        // The crop is saved before any ad, from the crop view's current cropped bitmap, with the
        // view model's enhance API request passed as the follow-up.
        requestCropData()
        if (canShowRewardAd() && !AppPreferences.getInstance().isAppPurchased) {
            showRewardThenEnhance()
        } else {
            startEnhanceFlow()
        }
    }

    private fun showRewardThenEnhance() {
        // Both callbacks start the enhance flow, so generation continues whichever one the ad
        // helper calls.
        AdsUtils.showRewardAction(
            this,
            { startEnhanceFlow() },
            { startEnhanceFlow() },
            "YOUR_REWARD_AD_UNIT_ID",
            "YOUR_REWARD_HIGH_FLOOR_AD_UNIT_ID",
            prefs.isShow721GenORewardHigh(),
            prefs.isRewardGenerateEnhance(),
        )
    }

    private fun requestRewardIfNeeded() {
        // Preloads the reward ad only for non-premium, online users who would see it on generate.
        if (!isProUser() && ConnectivityChecker.isConnected(this) && canShowRewardAd()) {
            AdsUtils.requestRewardAd(
                this,
                "YOUR_REWARD_AD_UNIT_ID",
                "YOUR_REWARD_HIGH_FLOOR_AD_UNIT_ID",
                prefs.isShow721GenORewardHigh(),
                prefs.isRewardGenerateEnhance(),
            )
        }
    }

    private fun startEnhanceFlow() {
        val appPreferences = AppPreferences.getInstance()
        // The count goes up before any early return below, so a missing crop path still uses one
        // generation, e.g. 2 becomes 3.
        appPreferences.setCurrentCountGenEnhance(appPreferences.getCurrentCountGenEnhance() + 1)
        // With no result ready yet, the loading screen is opened for a result so a lost connection
        // can be reported back.
        if (!viewModel.isResultReady()) {
            val path: String = viewModel.uiState.value.imageCropPath ?: return
            val styleName: String = viewModel.uiState.value.getSelectedRatio().ratioTitle
            val intent = EnhanceLoadingActivity.createIntent(this, path, styleName)
            // Launched once, for a result: the loading screen reports a lost connection back.
            enhanceLauncher.launch(intent)
        } else if (viewModel.getEnhanceSucceeded()) {
            binding.tvGenerateFailed.showErrorToast(this, getString(StringRes.ENHANCE_FAILED_TEXT))
        } else {
            val path: String = viewModel.uiState.value.imageCropPath ?: return
            val enhanced = viewModel.getEnhancedImagePath()
            val styleName: String = viewModel.uiState.value.getSelectedRatio().ratioTitle
            EnhanceResultActivity.start(this, path, enhanced, styleName)
        }
    }

    private fun requestCropData() {
        viewModel.saveCroppedImage(this, binding.cropView.croppedData.croppedBitmap, viewModel::requestApiEnhanceImage)
    }

    private fun isProUser(): Boolean = SubscriptionGate.getInstance().isPremium()

    private fun showBillingScreen() {
        VslBillingActivity.start(this, "enhance")
    }

    private fun showInterstitialIfReady() {
        // Runs only while online, and only when the native-ad flag is set.
        if (ConnectivityChecker.isConnected(this)) {
            if (AppPreferences.getInstance().isShow431LdONative()) {
                InterAdPresenter.getInstance().show(
                    this,
                    AdManager.getInstance().createRewardAd(),
                    1,
                )
            }
        }
    }

    private fun updateCropView(uri: Uri) {
        // Each call creates a new temp file in TempDirectory to receive the crop output.
        val outputUri = Uri.fromFile(TempFileHelper.createFile(TempDirectory.getInstance(), application.applicationContext))
        viewModel.submitCropRequest(
            CropRequest.Params(
                uri,
                outputUri,
                cropMaxSize,
                arrayListOf(AspectRatio.ASPECT_FREE),
            ),
            application,
        )
        binding.cropView.apply {
            // On initialization and on every crop-rect change, the original-size crop rectangle is
            // pushed to the view model.
            setOnInitialized {
                viewModel.updateCropRect(binding.cropView.cropSizeOriginal)
            }
            setObserveCropRectOnOriginalBitmapChanged {
                viewModel.updateCropRect(binding.cropView.cropSizeOriginal)
            }
        }
        // Only changes to the resized bitmap reach the view, and only while the lifecycle is at
        // least STARTED, so other uiState updates do not reset the crop.
        viewModel.uiState
            .map { it.resizedBitmap }
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.cropView.setBitmap(it?.bitmap)
                // A new bitmap resets the crop view, so the selected ratio is applied again.
                applyRatio(viewModel.uiState.value.getSelectedRatio())
            }.launchIn(lifecycleScope)
    }
}
