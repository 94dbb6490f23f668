/*
 * Lets the user frame a chosen photo at a fixed aspect ratio, then hands the cropped picture to
 * generation, either directly or behind a premium screen or a reward ad. The intent's crop bundle
 * supplies the source image and options, and setupCropView connects the crop view to the view
 * model, which loads the bitmap and tracks crop size and aspect. Each ratio button updates the
 * crop view, the view model and the saved ratio together. On Generate, the crop is written to a
 * file whose path is stored in AppSettings. The next screen is then chosen from the credit and
 * reward counters, any pre-generated result, and whether the aivideo module is installed.
 */
package com.elrino.genius.classes.india.generate

import app.ads.AdCallback
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio
import app.ads.BannerAdHelper
import app.ads.AdRequestConfig
import cropper.CropResult
import com.ads.control.helper.banner.params.BannerAdParam
import generate.GeneratePhotoViewModel
import com.elrino.genius.classes.main.ui.premium.PremiumActivity
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import app.crop.CropFragmentViewState
import com.main.coreai.model.Photo
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import storage.TempDirectory
import storage.TempFileHelper
import com.canhub.cropper.CropImageOptions
import cropper.CropRequest
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityInGeneratePhotoBinding
import loading.LoadingDialog
import app.core.AppPreferences
import app.core.AnalyticsTracker
import helper.FileHelper
import app.core.AdsUtils
import helper.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.AppNavigator
import config.AppConfig
import resources.RatioBackgroundRes
import app.res.StringRes
import settings.AppSettings
import settings.RatioIdStore
import settings.ScreenDirection
import toast.ToastUtils
import tracking.BackTracker
import tracking.GenerateTracking
import app.di.DrawableRes
import utils.BitmapUtils
import utils.NetworkUtils

/**
 * Screen data lives in the view model's UI state (photo, style, ratio id). The flags here gate
 * clicks and decide the steps taken after ads and after returning from the loading screen.
 */
@AndroidEntryPoint
class INGeneratePhotoActivity : BaseGenerateActivity<Any>() {
    private val viewModel: GeneratePhotoViewModel by viewModels()
    private lateinit var binding: ActivityInGeneratePhotoBinding
    /**
     * Preference store for ad flags, generate counts, credit limits and thresholds. It is also
     * written when a pre-generated result is delivered.
     */
    private val remoteConfig = AppPreferences.getInstance()
    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity is started. A successful return from the premium screen goes straight to
     * generation.
     */
    private val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                navigateToGenerate()
            }
        }
    /**
     * Read from the intent bundle in readIntentExtras, with default options when absent. It must
     * be set before anything reads its image source flags.
     */
    private lateinit var cropImageOptions: CropImageOptions
    private var sourceUri: Uri? = null
    /**
     * Restored from saved state on recreation by parsing the stored string back into a Uri.
     */
    private var tmpUri: Uri? = null
    /**
     * Style id from the intent bundle. When set, a COMPLETED task status loads that style, and
     * Back opens home before finishing.
     */
    private var styleId: String? = null
    /**
     * Read twice: once in setUpViews before the ratio buttons are set up, and again in
     * readIntentExtras. True keeps the saved ratio instead of resetting it to 2:3.
     */
    private var isRegenerateWithOtherStyle: Boolean = false
    private lateinit var splitInstallManager: SplitInstallManager
    /**
     * Both handled result codes refresh the photo from the view model, redraw it and reapply the
     * view model's aspect, so the new bitmap keeps the chosen frame. Any other result code is
     * ignored.
     */
    private var photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // photo chosen from the picker
            999 -> {
                viewModel.refreshSelectedPhoto()
                displayCurrentPhoto()
                binding.cropView.setAspectRatio(viewModel.getUiState().value.aspectRatio)
            }

            // photo taken with the camera
            2001 -> {
                val photo = result.data?.getParcelableExtra<Photo>("ARG_CAMERA_PHOTO_RESULT")
                viewModel.setCameraPhoto(photo)
                displayCurrentPhoto()
                binding.cropView.setAspectRatio(viewModel.getUiState().value.aspectRatio)
            }
        }
    }
    /**
     * Lazy, so the helper is built on first use in onCreate, when remoteConfig can answer
     * shouldShowBanner.
     */
    private val bannerAdManager by lazy { createBannerAdHelper() }
    /**
     * Set after starting the loading screen, so the next onResume reloads data and style once and
     * then clears it.
     */
    private var needsRefresh = false
    /**
     * Set by either reward ad callback and cleared in startGeneration. continueAfterAds does
     * nothing while it is false.
     */
    private var isAdCompleted = false
    /**
     * Filled by setupRatioOptions in a fixed order: free, 2:3, 1:1, 9:16, 4:5. Index 1 is
     * therefore 2:3, which is the fallback when a bitmap loads.
     */
    private var ratioModels = arrayListOf<RatioModel>()
    private var isProcessing = false
    /**
     * Created on the first exhausted-credits click when no premium screen is available, and reused
     * afterwards.
     */
    private var loadingDialog: Dialog? = null
    private var loadingJob: Job? = null

    /**
     * Inflates the binding that every later method uses, so it has to have run before onCreate's
     * own setup. Task status is observed first so the generate button follows the view model from
     * the start. The regenerate flag is read before setupRatioOptions because it decides whether
     * the saved ratio is reset.
     */
    override fun setUpViews() {
        super.setUpViews()
        binding = ActivityInGeneratePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(true)

        observeTaskStatus()
        updateStyleUi()

        isRegenerateWithOtherStyle = intent.extras?.getBoolean(
            "REGENERATE_WITH_OTHER_STYLE"
        ) ?: false
        setupRatioOptions()

        AnalyticsTracker.logEvent("pregen_view")
        AnalyticsTracker.logEvent("ai_generate_view")

        preloadRewardAd()
    }

    /**
     * Preloads only when online and the reward gate is met, so users who will not see an ad
     * trigger no load.
     */
    private fun preloadRewardAd() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return
        }
        if (!isRewardRequired()) {
            return
        }
        AdsUtils.loadRewardAd(
            this,
            "ca-app-pub-0000000000000000/1111111111",
            "ca-app-pub-0000000000000000/2222222222",
            remoteConfig.isRewardInterstitialEnabled(),
            remoteConfig.isRewardGenerateEnabled()
        )
    }

    /**
     * Relies on binding already being inflated. The current photo is drawn before the intent is
     * read; readIntentExtras may draw it again and use its URI as the crop source.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed by isAiVideoInstalled when a pre-generated result is delivered.
        splitInstallManager = SplitInstallManagerFactory.create(this)

        viewModel.refreshSelectedPhoto()
        displayCurrentPhoto()
        readIntentExtras(savedInstanceState)

        // The placeholder follows the same pregen banner flag that createBannerAdHelper passes
        // with the banner request.
        binding.vFakeBanner.visibility =
            if (shouldShowBanner()) View.VISIBLE else View.GONE

        bannerAdManager.setContainer(binding.frPregenBanner)
        bannerAdManager.requestAds(BannerAdParam.Request.create())
        // The crop view does not re-initialize on size changes while the banner may still change
        // the layout. The listener turns this back on through post once the banner has loaded or
        // closed.
        binding.cropView.setInitWhenSizeChanged(false)
        bannerAdManager.setAdListener(object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.cropView.post { binding.cropView.setInitWhenSizeChanged(true) }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                binding.cropView.post { binding.cropView.setInitWhenSizeChanged(true) }
            }
        })
        // Back is tracked even while processing but is then ignored. Otherwise, a screen opened
        // with a style id goes to home before this activity finishes.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                BackTracker.trackBack()
                if (isProcessing) return
                if (styleId != null) {
                    AppNavigator.getInstance().openHome(this@INGeneratePhotoActivity)
                }
                finish()
            }

        })
    }

    /**
     * Hides the overlay if a loading job is stored, so it is not left on screen when the user
     * comes back.
     */
    override fun onPause() {
        super.onPause()
        cancelLoadingOverlay()
    }

    /**
     * Purchasers lose both the reward and VIP badges. updateRewardVisibility then recomputes the
     * reward badge from the counters.
     */
    override fun onResume() {
        super.onResume()
        if (AppConfig.getInstance().isPurchased()) {
            binding.imgReward.visibility = View.GONE
            binding.imgVip.visibility = View.GONE
        }
        if (needsRefresh) {
            viewModel.refreshData()
            updateStyleUi()
            needsRefresh = false
        }
        updateRewardVisibility()
    }

    /**
     * Trace of a fresh start with no source in the bundle: sourceUri becomes null, so the current
     * photo is redrawn. That sets sourceUri from the photo's URI, so setupCropView still runs with
     * that URI when a photo exists.
     */
    private fun readIntentExtras(savedInstanceState: Bundle?) {
        isRegenerateWithOtherStyle = intent.extras?.getBoolean(
            "REGENERATE_WITH_OTHER_STYLE"
        ) ?: false
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        styleId = bundle?.getString("KEY_STYLE_ID")
        sourceUri =
            bundle?.getParcelable("CROP_IMAGE_EXTRA_SOURCE")
        cropImageOptions =
            bundle?.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")
                ?: CropImageOptions()

        if (sourceUri == null) displayCurrentPhoto()

        // On recreation, the crop view is rebuilt from whichever URI survived, whether empty or
        // not.
        if (savedInstanceState != null) sourceUri?.let { setupCropView(it) }

        if (savedInstanceState == null) {
            val uri = sourceUri
            if (uri != null && uri != Uri.EMPTY) {
                setupCropView(uri)
            } else if (!cropImageOptions.showIntentChooser) {
                if (cropImageOptions.imageSourceIncludeGallery && cropImageOptions.imageSourceIncludeCamera) return
                if (!cropImageOptions.imageSourceIncludeGallery && !cropImageOptions.imageSourceIncludeCamera) {
                    finish()
                }
            }
        } else {
            tmpUri = savedInstanceState.getString("bundle_key_tmp_uri")?.let { Uri.parse(it) }
        }
    }

    /**
     * Sends the crop frame, measured on the original bitmap, to the view model. onCropRectChanged
     * sends the same value on every frame change.
     */
    private fun onCropViewInitialized() {
        viewModel.updateCropSize(binding.cropView.cropSizeOriginal)
    }

    private fun onCropRectChanged(rect: RectF) {
        viewModel.updateCropSize(binding.cropView.cropSizeOriginal)
    }

    /**
     * Once the bitmap arrives, the saved ratio is applied if ratioModels contains it. For example,
     * a saved 9:16 selects the 9:16 model, while a ratio missing from the list falls back to index
     * 1, which is 2:3.
     */
    private fun onCropBitmapLoaded(result: CropResult) {
        binding.cropView.setBitmap(result.bitmap)

        val defaultRatio = ratioModels.firstOrNull {
            it.ratio == AppSettings.getInstance().getRatio()
        } ?: ratioModels[1]

        applyRatio(defaultRatio)
    }

    /**
     * Completion and dismissal are handled alike, so closing the ad early still continues to
     * generation.
     */
    private fun onRewardAdCompleted() {
        isAdCompleted = true
        continueAfterAds()
    }

    private fun onRewardAdDismissed() {
        isAdCompleted = true
        continueAfterAds()
    }

    /**
     * Exhausted credits hide the reward badge even when the reward gate is met. This matches the
     * Generate click, where the credit check runs first.
     */
    private fun updateRewardVisibility() {
        when {
            isCreditsExhausted() -> binding.imgReward.visibility = View.GONE
            isRewardRequired() -> binding.imgReward.visibility = View.VISIBLE
            else -> binding.imgReward.visibility = View.GONE
        }
    }

    /**
     * Shows the style thumbnail stored under "key" when present. The VIP badge appears only for
     * non-purchasers with a premium style selected.
     */
    private fun updateStyleUi() {
        viewModel.getUiState().value.style?.let { model ->
            model.thumbnails["key"]?.let { imagePath ->
                binding.imgStyle.loadImage(imagePath)
            }
        }
        binding.imgVip.visibility =
            if (AppConfig.getInstance()
                    .isPurchased().not() && viewModel.isPremiumStyleSelected()
            ) View.VISIBLE else View.GONE
        updateRewardVisibility()
    }

    /**
     * Example: with reward enabled, 5 generations and a threshold of 5, a non-purchaser must watch
     * an ad; at 4 generations they do not.
     */
    private fun isRewardRequired(): Boolean {
        val current = remoteConfig.getGenerateCount()
        val target = remoteConfig.getRewardGenerateThreshold()
        return remoteConfig.isRewardGenerateEnabled() &&
                current >= target &&
                !AppConfig.getInstance().isPurchased()
    }

    /**
     * Example: 0 credits remaining with a minimum of 0 counts as exhausted for a non-purchaser,
     * because the check is less-than-or-equal.
     */
    private fun isCreditsExhausted(): Boolean {
        val remaining = remoteConfig.getRemainingCredits()
        val minRequired = remoteConfig.getMinRequiredCredits()
        return remaining <= minRequired &&
                !AppConfig.getInstance().isPurchased()
    }

    /**
     * startGeneration opens the other app's screen only when this split module is installed.
     */
    private fun isAiVideoInstalled(): Boolean {
        val modules: Set<String> = splitInstallManager.installedModules
        return modules.contains("aivideo")
    }

    private fun createBannerAdHelper(): BannerAdHelper {
        val params = AdRequestConfig(
            "ca-app-pub-0000000000000000/3333333333",
            shouldShowBanner(),
            true
        )

        return BannerAdHelper(
            this,
            this,
            params
        )
    }

    private fun shouldShowBanner(): Boolean {
        return remoteConfig.isPregenBannerEnabled()
    }

    /**
     * Does nothing when no job is stored. Otherwise it cancels the job, hides the lock and
     * animation views, and restores the default loading text.
     */
    private fun cancelLoadingOverlay() {
        loadingJob?.let {
            it.cancel()
            loadingJob = null

            binding.fullscreenLockView.visibility = View.GONE
            binding.lottieView.visibility = View.GONE
            binding.lottieView.cancelAnimation()
            binding.loadingText.setText(StringRes.default_loading_text)
        }
    }

    /**
     * Registers the click handlers and sets the first ratio state. The 2:3 button is highlighted
     * first; a regeneration then moves the highlight to the saved ratio, while a new session saves
     * 2:3 for onCropBitmapLoaded to apply.
     */
    private fun setupRatioOptions() {
        ratioModels.add(RatioModel(false, RatioEnum.RATIO_FREE, false))
        ratioModels.add(RatioModel(true, RatioEnum.RATIO_2_3, false))
        ratioModels.add(RatioModel(true, RatioEnum.RATIO_1_1, false))
        ratioModels.add(RatioModel(true, RatioEnum.RATIO_9_16, false))
        ratioModels.add(RatioModel(true, RatioEnum.RATIO_4_5, false))

        // Photo changes are blocked while processing, as Generate and Back are.
        binding.btnChangePhoto.setOnClickListener {
            if (isProcessing) return@setOnClickListener
            launchPhotoPicker()
        }

        highlightRatioButton(binding.rbCrop23)
        if (isRegenerateWithOtherStyle) {
            highlightCurrentRatio()
        } else {
            AppSettings.getInstance().setRatio(RatioEnum.RATIO_2_3)
            applyRatio(ratioModels[0])
        }
        binding.rbCrop11.setOnClickListener { selectRatio11() }
        binding.rbCrop45.setOnClickListener { selectRatio45() }
        binding.rbCrop916.setOnClickListener { selectRatio916() }
        binding.rbCrop23.setOnClickListener { selectRatio23() }
        // Order matters: the processing and network checks come first, then parameters are logged.
        // Credit exhaustion wins over the reward gate, and generation starts directly only when
        // neither applies.
        binding.btnGenerate.setOnClickListener {
            if (isProcessing) {
                return@setOnClickListener
            }

            if (!NetworkUtils.isNetworkAvailable(this)) {
                val message = getString(StringRes.no_internet_connection)
                ToastUtils.showToast(this, message)
                return@setOnClickListener
            }
            logGenerationParams()
            when {
                isCreditsExhausted() -> showPremiumOrLimitDialog()
                isRewardRequired() -> showRewardAdThenGenerate()
                else -> navigateToGenerate()
            }
        }
        // Retry is only visible after a TaskStatus.ERROR.
        binding.btnRetry.setOnClickListener { viewModel.retryLoadData() }
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    // Only marks the saved ratio's button; the ratio itself is applied once the bitmap is loaded.
    private fun highlightCurrentRatio() {
        when (AppSettings.getInstance().getRatio()) {
            RatioEnum.RATIO_1_1 -> highlightRatioButton(binding.rbCrop11)
            RatioEnum.RATIO_9_16 -> highlightRatioButton(binding.rbCrop916)
            RatioEnum.RATIO_2_3 -> highlightRatioButton(binding.rbCrop23)
            RatioEnum.RATIO_4_5 -> highlightRatioButton(binding.rbCrop45)
            else -> {}
        }
    }

    /**
     * Each select method keeps three things in step: the highlighted button, the crop view and
     * view model aspect, and the saved ratio. The saved ratio is also used for tracking, file
     * names and later bitmap loads.
     */
    private fun selectRatio23() {
        highlightRatioButton(binding.rbCrop23)
        ratioModels.firstOrNull { it.ratio == RatioEnum.RATIO_2_3 }?.let {
            applyRatio(it)
            AppSettings.getInstance().setRatio(it.ratio)
        }
    }

    private fun selectRatio45() {
        highlightRatioButton(binding.rbCrop45)
        ratioModels.firstOrNull { it.ratio == RatioEnum.RATIO_4_5 }?.let {
            applyRatio(it)
            AppSettings.getInstance().setRatio(it.ratio)
        }
    }

    private fun selectRatio916() {
        highlightRatioButton(binding.rbCrop916)
        ratioModels.firstOrNull { it.ratio == RatioEnum.RATIO_9_16 }?.let {
            applyRatio(it)
            AppSettings.getInstance().setRatio(it.ratio)
        }
    }

    private fun selectRatio11() {
        highlightRatioButton(binding.rbCrop11)
        ratioModels.firstOrNull { it.ratio == RatioEnum.RATIO_1_1 }?.let {
            applyRatio(it)
            AppSettings.getInstance().setRatio(it.ratio)
        }
    }

    /**
     * 2:3 maps to ASPECT_PIN_POST. Any ratio without a branch, such as RATIO_FREE, leaves both the
     * crop view and the view model unchanged.
     */
    private fun applyRatio(ratioModel: RatioModel) {
        when (ratioModel.ratio) {
            RatioEnum.RATIO_1_1 -> {
                binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_1_1)
                viewModel.setCropAspect(AspectRatio.ASPECT_INS_1_1)
            }

            RatioEnum.RATIO_9_16 -> {
                binding.cropView.setAspectRatio(AspectRatio.ASPECT_9_16)
                viewModel.setCropAspect(AspectRatio.ASPECT_9_16)
            }

            RatioEnum.RATIO_2_3 -> {
                binding.cropView.setAspectRatio(AspectRatio.ASPECT_PIN_POST)
                viewModel.setCropAspect(AspectRatio.ASPECT_PIN_POST)
            }

            RatioEnum.RATIO_4_5 -> {
                binding.cropView.setAspectRatio(AspectRatio.ASPECT_INS_4_5)
                viewModel.setCropAspect(AspectRatio.ASPECT_INS_4_5)
            }

            else -> {}
        }
    }

    /**
     * Resets all four buttons before marking the selected one, so exactly one shows as selected.
     */
    private fun highlightRatioButton(selected: View) {
        binding.rbCrop11.setBackgroundResource(RatioBackgroundRes.bg_ratio_unselected)
        binding.rbCrop45.setBackgroundResource(RatioBackgroundRes.bg_ratio_unselected)
        binding.rbCrop916.setBackgroundResource(RatioBackgroundRes.bg_ratio_unselected)
        binding.rbCrop23.setBackgroundResource(RatioBackgroundRes.bg_ratio_unselected)
        selected.setBackgroundResource(RatioBackgroundRes.bg_ratio_selected)
    }

    /**
     * Decodes the view model's photo, rotates it by its EXIF angle when that is non-zero, and
     * shows it. It also updates sourceUri, which readIntentExtras depends on. Exceptions are
     * printed and the previous bitmap stays.
     */
    private fun displayCurrentPhoto() {
        try {
            val photo = viewModel.getUiState().value.photo ?: return
            sourceUri = photo.imageUri?.let { Uri.parse(it) }
            val decoded =
                BitmapUtils.loadBitmap(
                    photo.imageUri,
                    this
                )
            // A missing picture path is passed as an empty string.
            val degrees =
                BitmapUtils.getExifRotation(
                    photo.picturePath.orEmpty()
                )
            val bitmap =
                if (degrees != 0f) BitmapUtils.rotateBitmap(
                    decoded,
                    degrees
                ) else decoded
            binding.cropView.setBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call creates a new temp file as the crop destination.
     */
    private fun setupCropView(uri: Uri) {
        val outputFile = TempFileHelper.createFile(
            TempDirectory.getInstance(),
            application.applicationContext
        )
        val destinationUri = Uri.fromFile(outputFile)
        viewModel.initCrop(
            CropRequest.Params(
                uri,
                destinationUri,
                102,
                arrayListOf(AspectRatio.ASPECT_FREE)
            ),
            application
        )

        // Callbacks and observers are tied to this activity's lifecycle. The bitmap result
        // triggers onCropBitmapLoaded, which applies the ratio.
        binding.cropView.setOnInitialized { onCropViewInitialized() }
        binding.cropView.setObserveCropRectOnOriginalBitmapChanged {
            onCropRectChanged(
                binding.cropView.cropSizeOriginal
            )
        }
        viewModel.getCropViewState().observe(this) { state ->
            renderViewState(state)
        }
        viewModel.getBitmapLoadResult().observe(this) { result ->
            onCropBitmapLoaded(result)
        }
    }

    /**
     * The crop must be saved before the intent is built, because the intent carries AppSettings'
     * origin cropped path. saveCropBitmap switches to IO itself, and the coroutine resumes on
     * lifecycleScope's main dispatcher to start the activity.
     */
    private fun navigateToGenerate() {
        AdsUtils.prepareForGenerate(this)
        lifecycleScope.launch {
            saveCropBitmap()
            AppNavigator.getInstance().createLoadingIntent(
                this@INGeneratePhotoActivity,
                // The loading screen generates from the cropped picture saved just above.
                bundleOf("PATH" to AppSettings.getInstance().getOriginCroppedPath())
            ).apply {
                putExtra("PROMPT", "")
            }.also {
                startActivity(it)
                // The refresh flag and onGenerateStarted are set only after the loading screen has
                // been started.
                needsRefresh = true
                viewModel.onGenerateStarted()
            }
        }
    }

    /**
     * When pre-generation is enabled, it runs alongside the ad: the crop is saved on IO and
     * startGenerate runs on main. The ad is shown either way, and continueAfterAds later checks
     * whether a result arrived.
     */
    private fun showRewardAdThenGenerate() {
        trackGenerateClick(adViewRequired = true)
        if (remoteConfig.isPreGenerateEnabled()) {
            // start generating while the reward ad is shown
            lifecycleScope.launch(Dispatchers.IO) {
                saveCropBitmap()
                withContext(Dispatchers.Main) {
                    viewModel.startGenerate(this@INGeneratePhotoActivity)
                }
            }
        }
        loadGenerateAds()
    }

    private fun loadGenerateAds() {
        AdsUtils.showRewardAd(
            this,
            { onRewardAdCompleted() },
            { onRewardAdDismissed() },
            "ca-app-pub-0000000000000000/1111111111",
            "ca-app-pub-0000000000000000/2222222222",
            remoteConfig.isRewardInterstitialEnabled(),
            remoteConfig.isRewardGenerateEnabled()
        )
    }

    /**
     * A result stored by pre-generation is delivered at once. Without one, the generate state is
     * reset and the normal loading screen flow runs.
     */
    private fun continueAfterAds() {
        if (!isAdCompleted) return

        if (viewModel.hasGenerateResult()) startGeneration()
        else {
            viewModel.resetGenerateState()
            navigateToGenerate()
        }
    }

    /**
     * Without an error code, a free use is counted, and the user goes to the aivideo screen if
     * that module is installed or to the unavailable screen if not. With an error code, the result
     * screen shows it. Both paths then clear the result and the ad flag, so a later click starts
     * fresh.
     */
    private fun startGeneration() {
        if (viewModel.getErrorCode() == null) {
            remoteConfig.setCurrentArtGenFreeTimes(remoteConfig.currentArtGenFreeTimes + 1)
            if (isAiVideoInstalled()) {
                AnalyticsTracker.logEvent("delivery_download_available")
                AppNavigator.getInstance().openOtherApp(
                    this,
                    "com.ixlaro.aivideo.ui.india.INDalroRenActivity",
                    viewModel.getRatioSize(),
                    bundleOf(
                        "template_name" to viewModel.getUiState().value.style?.cmsStyleName,
                        "style_name" to viewModel.getUiState().value.style?.name,
                        "is_premium" to viewModel.getUiState().value.style?.isPremiumStyle
                    )
                )
                finish()
            } else {
                AnalyticsTracker.logEvent("delivery_download_unavailable")
                AppNavigator.getInstance().openVideoUnavailable(
                    this,
                    viewModel.getRatioSize(),
                    true
                )
            }
        } else {
            AppNavigator.getInstance().openGenerateResult(
                this,
                bundleOf(
                    "key_error_code_generate" to viewModel.getErrorCode(),
                    "ratio_size" to viewModel.getRatioSize()
                ),
                true
            )
        }
        isAdCompleted = false
        viewModel.clearGenerateResult()
    }

    /**
     * Collected in lifecycleScope for the activity's lifetime. Processing and error both disable
     * Generate and the style image, but only error shows Retry; any other status leaves the views
     * as they are.
     */
    private fun observeTaskStatus() {
        viewModel.getTaskStatus().onEach { status ->
            when (status) {
                TaskStatus.PROCESSING -> {
                    binding.btnGenerate.isEnabled = false
                    binding.btnGenerate.setBackgroundResource(DrawableRes.bg_generate_disabled)
                    binding.imgStyle.isEnabled = false
                    binding.btnRetry.visibility = View.GONE
                    binding.processingView.visibility = View.VISIBLE
                }

                TaskStatus.COMPLETED -> {
                    binding.btnGenerate.setBackgroundResource(DrawableRes.bg_generate_enabled)
                    binding.btnGenerate.isEnabled = true
                    binding.imgStyle.isEnabled = true
                    binding.btnRetry.visibility = View.GONE
                    binding.processingView.visibility = View.GONE
                    // The style is loaded only after the view model reports completion. The
                    // callback stores it in the view model and redraws the style UI.
                    styleId?.let {
                        viewModel.loadStyleById(it) { style -> updateBindingsFromStyle(style) }
                    }
                }

                TaskStatus.ERROR -> {
                    binding.btnGenerate.setBackgroundResource(DrawableRes.bg_generate_disabled)
                    binding.btnGenerate.isEnabled = false
                    binding.imgStyle.isEnabled = false
                    binding.btnRetry.visibility = View.VISIBLE
                    binding.processingView.visibility = View.GONE
                }

                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    private fun updateBindingsFromStyle(styleModel: StyleModel) {
        viewModel.updateStyle(styleModel)
        updateStyleUi()
    }

    /**
     * On this screen the prompt is always empty and image_input always "Yes"; style and
     * original_style get the same name.
     */
    private fun trackGenerateClick(adViewRequired: Boolean) {
        val bundle = Bundle()
        bundle.putString("ads_view_require", if (adViewRequired) "Yes" else "No")
        bundle.putString("prompt", "")
        val styleModel = viewModel.getUiState().value.style
        if (styleModel != null) {
            bundle.putString("style", styleModel.name)
            bundle.putString("original_style", styleModel.name)
        }
        bundle.putString("image_input", "Yes")
        AnalyticsTracker.logEventWithBundle("ai_generate_click", bundle)
    }

    /**
     * The ratio id comes from the UI state, falling back to RatioIdStore. Nothing is tracked
     * without a style or a ratio id.
     */
    private fun logGenerationParams() {
        val styleModel = viewModel.getUiState().value.style
        if (styleModel != null) {
            val ratioId = if (viewModel.getUiState().value.ratioId != null)
                viewModel.getUiState().value.ratioId
            else
                RatioIdStore.getRatioId()

            if (ratioId != null) {
                GenerateTracking.trackGenerate(styleModel, ratioId, AppSettings.getInstance().getRatio())
            }
        }
    }

    /**
     * With a premium screen, a purchase continues through premiumLauncher. Without one, the dialog
     * is shown on every click but created only on the first.
     */
    private fun showPremiumOrLimitDialog() {
        if (AppConfig.getInstance().isPremiumScreenAvailable()) {
            val intent = Intent(this, PremiumActivity::class.java)
            premiumLauncher.launch(intent)
        } else {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
        }
    }

    /**
     * The screen direction is saved before the selection screen opens; its result comes back
     * through photoPickerLauncher.
     */
    private fun launchPhotoPicker() {
        AnalyticsTracker.logEvent("pregen_change_photo_click")
        AppSettings.getInstance().setScreenDirection(ScreenDirection.AI_GENERATOR)
        photoPickerLauncher.launch(
            AppNavigator.getInstance().createSelectionIntent(this)
        )
    }

    private fun renderViewState(state: CropFragmentViewState) {
        binding.executePendingBindings()
    }

    /**
     * Stores the bitmap in AppSettings even when it is null, then writes the file; both steps run
     * on IO.
     */
    private suspend fun saveCropBitmap() =
        withContext(Dispatchers.IO) {
            val bitmap = binding.cropView.croppedData.croppedBitmap
            AppSettings.getInstance().setCroppedBitmap(bitmap)
            saveCroppedBitmap(bitmap)
        }

    /**
     * A null bitmap or a missing photo leaves the stored cropped path unchanged.
     */
    private fun saveCroppedBitmap(croppedBitmap: Bitmap?) {
        if (croppedBitmap == null) return
        val photo = viewModel.getUiState().value.photo ?: return

        val ratio = AppSettings.getInstance().getRatio().toString()
        val area = Rect().also { binding.cropView.cropSizeOriginal.round(it) }
        // Example: picture path "/a/b/IMG_01.jpg" with ratio 2:3 and a crop frame of 600 x 900 at
        // (0, 40) gives "IMG_01_cropped_" plus the ratio's toString() and "_0_40_600_900", so each
        // crop frame has its own file. An empty path gives a name starting with "_cropped_".
        val name = photo.picturePath.orEmpty().fileBaseName() +
            "_cropped_${ratio}_${area.left}_${area.top}_${area.width()}_${area.height()}"

        val uri = resolveCroppedPath(
            context = this,
            bitmap = croppedBitmap,
            name = name
        )

        AppSettings.getInstance().setCroppedImagePath(uri)
    }

    /**
     * An existing file with this name is reused: its path is built from the cropped folder plus
     * ".jpg" without writing the bitmap. Otherwise the bitmap is saved and its absolute path
     * returned, or null when saving returns no file.
     */
    private fun resolveCroppedPath(
        context: Context,
        bitmap: Bitmap,
        name: String
    ): String? {
        return if (FileHelper.isFileExists(context, name)) {
            "${FileHelper.getCroppedFolderPath(context)}/$name.jpg"
        } else {
            FileHelper.saveBitmapToFile(
                context,
                bitmap,
                name
            )?.absolutePath
        }
    }

    /**
     * Example: "/a/b/IMG_01.jpg" gives "IMG_01" and "/a/b/photo" keeps "photo". A dot in a folder
     * name is ignored because the folder part is cut off first.
     */
    private fun String.fileBaseName(): String {
        if (isEmpty()) return ""
        return substringAfterLast("/").substringBeforeLast(".")
    }

    companion object
}
