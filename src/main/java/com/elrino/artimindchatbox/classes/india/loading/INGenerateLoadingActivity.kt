/*
 * Shows a blurred preview of the user's image while an AI generation task runs, then hands off to
 * a result or error screen through the ad manager. onCreateContent sets up the layout and the
 * banner and native ads, lets the view model read the intent and start generation, and then
 * observes the task status. When there is no PATH extra, it first writes the shared bitmap to a
 * PNG file. Each final status sets isGenerationDone and an errorCode. navigateToResult moves on
 * only while the activity is resumed, and onResume tries again after a one-second delay if
 * generation finished while the screen was in the background.
 */
package com.elrino.artimindchatbox.classes.india.loading

import adstate.AdVisibility
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import com.ads.control.helper.adnative.params.NativeAdParam
import com.bumptech.glide.Glide
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.TaskStatus
import common.AdManagerHolder
import common.AdsConfig
import common.Analytics
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityInGenerateLoadingBinding
import extension.showBanner
import extension.showNativeFrame
import helpers.FileUtils
import helpers.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativead.NativeAdHelper
import app.R
import settings.AppSettings
import toast.showToast
import transformation.BlurTransformation
import java.io.FileOutputStream

@AndroidEntryPoint
class INGenerateLoadingActivity : BaseLoadingActivity<Any>() {
    private lateinit var binding: ActivityInGenerateLoadingBinding

    private lateinit var splitInstallManager: SplitInstallManager
    private var isCancelled = false
    /**
     * Set to true on every final status and back to false on PROCESSING; onResume reads it to
     * decide whether to retry navigation.
     */
    private var isGenerationDone = false
    private var isPurchased = false
    private val viewModel by viewModels<INGenerateLoadingViewModel>()
    /**
     * Holds the dimension-ratio string built in updateRatioConstraints, which is also passed to
     * the result and error screens.
     */
    private var ratioSize: String = ""
    /**
     * A null value means success; navigateToResult branches on it to choose the success or error
     * path.
     */
    private var errorCode: Int? = null
    private val preferences = AdsConfig.instance

    /**
     * Lazy, so the helper is built on first use in loadNativeAds, after the activity exists to be
     * passed to createNativeAdHelper.
     */
    private val nativeAdBuilder by lazy {
        createNativeAdBuilder()
    }

    private fun updateRatioConstraints() {
        // Maps the stored ratio to a ConstraintLayout dimension-ratio string; for example,
        // RATIO_9_16 gives "9:16". Any other ratio gives "W, 1:1", which derives the width from
        // the height to make a square.
        ratioSize = when (AppSettings.instance.ratio) {
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_9_16 -> "9:16"
            RatioEnum.RATIO_2_3 -> "2:3"
            else -> "W, 1:1"
        }
        // Cloning the root's current constraints keeps every other constraint, so only the image
        // container's ratio changes when the copy is applied.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clRoot)
        constraintSet.setDimensionRatio(binding.imageContainer.id, ratioSize)
        constraintSet.applyTo(binding.clRoot)

    }

    override fun onCreateContent() {
        // The binding is assigned before anything reads it, including setupShimmerVisibility on
        // the next lines.
        binding = ActivityInGenerateLoadingBinding.inflate(layoutInflater)
        super.onCreateContent()
        setupShimmerVisibility()
        setContentView(binding.root)

        setLightStatusBar(true)

        // Must exist before the status observer can call navigateToResult, which reads
        // installedModules through isAivideoModuleInstalled.
        splitInstallManager = SplitInstallManagerFactory.create(this)

        Analytics.logEvent("loading_generate_view")
        Analytics.logEvent("ai_generate_loading")

        isPurchased = intent.getBooleanExtra("PURCHASED", false)
        setupExitButton()
        loadNativeAds()

        binding.flBannerAds.showBanner()

        // Runs before startGenerateForm and before observeStatusAndImage reads state.imageUri.
        viewModel.updateFromIntent(intent)
        val url = intent.getStringExtra("PATH")
        // With no PATH extra, the in-memory bitmap is saved to a file and its path becomes the
        // image URI before generation starts. If there is no bitmap, the coroutine returns without
        // starting generation. If saving fails, the status is set to ERROR, which the observer
        // turns into the error screen.
        if (url == null) {
            lifecycleScope.launch {
                val bitmap = AppSettings.instance.bitmap ?: return@launch
                val path = saveBitmapToFile(this@INGenerateLoadingActivity, bitmap)
                if (path.isEmpty()) {
                    viewModel.state.value.taskStatus.value = TaskStatus.ERROR
                    return@launch
                }
                viewModel.setImageUri(path)
                viewModel.startGenerateForm(this@INGenerateLoadingActivity)
            }
        } else {
            viewModel.startGenerateForm(this)
        }

        // The coroutine above suspends while saving, so setImageUri has not run yet at this point;
        // in the no-PATH case the preview is loaded from the in-memory bitmap unless
        // updateFromIntent already set an image URI.
        observeStatusAndImage()
        updateRatioConstraints()
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. An empty string is returned if
     * compress fails or throws.
     */
    private suspend fun saveBitmapToFile(context: Context, bitmap: Bitmap): String =
        withContext(Dispatchers.IO) {
            val file = FileUtils.createImageFile(context)
            val out = FileOutputStream(file)
            try {
                // compress returns false without throwing when encoding fails, and the stream is
                // closed on every path before returning.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.close()
                    return@withContext ""
                }
                out.close()
            } catch (e: Exception) {
                out.close()
                e.printStackTrace()
                return@withContext ""
            }
            // The path of the newly created image file, returned only after a successful compress.
            file.path
        }

    private fun setupExitButton() {
        binding.btnExit.setOnClickListener {
            // Track exit button clicked
            Analytics.logEvent("loading_generate_exit_click")
            // When the PURCHASED extra was true, leaving goes through the ad manager's exit ad;
            // otherwise it is a plain back press.
            if (isPurchased) {
                showExitAd()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun loadNativeAd() {
        nativeAdBuilder.loadAd(NativeAdParam.b_3.a.a())
    }

    private fun observeStatusAndImage() {

        // Prefers the URI held in the view model and falls back to the shared bitmap; both sources
        // are shown blurred.
        if (viewModel.state.value.imageUri != null) {
            Glide.with(this)
                .load(viewModel.state.value.imageUri)
                .transform(BlurTransformation(16))
                .into(binding.imgPreview)
        } else {
            Glide.with(this)
                .load(AppSettings.instance.bitmap)
                .transform(BlurTransformation(16))
                .into(binding.imgPreview)
        }

        // Observed with the activity as lifecycle owner, so updates arrive only while it is at
        // least started, and the observer is removed on destroy.
        viewModel.state.value.taskStatus.observe(this) { status ->
            when (status) {
                TaskStatus.PROCESSING -> {
                    isGenerationDone = false
                }

                TaskStatus.COMPLETED -> {
                    Analytics.logEventWithParam("ai_generate_status", "status", "Successful")
                    isGenerationDone = true
                    if (isCancelled) {
                        return@observe
                    }
                    errorCode = null
                    // The generation counter grows only on a success that goes on to navigation.
                    preferences.generateCount += 1
                    navigateToResult()
                }

                TaskStatus.ERROR_SERVER_GEN -> {
                    Analytics.logEventWithParam("ai_generate_status", "status", "Failed")
                    isGenerationDone = true
                    if (isCancelled) {
                        return@observe
                    }
                    // Each failure status gets its own errorCode for the error screen: 429 here,
                    // 503 for ERROR_STYLE_GEN, and -1 for ERROR and NETWORK_ERROR.
                    errorCode = 429
                    navigateToResult()
                }

                TaskStatus.ERROR_STYLE_GEN -> {
                    isGenerationDone = true
                    if (isCancelled) {
                        return@observe
                    }
                    errorCode = 503
                    navigateToResult()
                }

                TaskStatus.ERROR, TaskStatus.NETWORK_ERROR -> {
                    Analytics.logEventWithParam("ai_generate_status", "status", "Failed")
                    isGenerationDone = true
                    errorCode = -1
                    if (isCancelled) {
                        return@observe
                    }
                    navigateToResult()
                    // The toast is shown even when navigateToResult skipped navigation because the
                    // activity was not resumed.
                    if (status == TaskStatus.ERROR) {
                        showToast(
                            this@INGenerateLoadingActivity, getString(R.string.error_generate)
                        )
                    } else {
                        showToast(
                            this@INGenerateLoadingActivity, getString(R.string.error_network)
                        )
                    }
                }

                else -> Unit
            }
        }
    }


    override fun onDestroy() {
        // Releases the paths held by the view model before the activity is torn down.
        viewModel.clearPaths()
        viewModel.onCleared()
        super.onDestroy()
    }

    /**
     * True only when the dynamic feature module named "aivideo" is installed through Play Core.
     */
    private fun isAivideoModuleInstalled(): Boolean = "aivideo" in splitInstallManager.installedModules

    private fun createNativeAdBuilder(): NativeAdHelper {
        return AdManagerHolder.instance.createNativeAdHelper(this).apply {
            setAutoRefresh(true)
            setVisibilityState(AdVisibility.INVISIBLE)
        }
    }

    private fun showExitAd() {
        AdManager.instance.showExitAd(this)
    }

    private fun navigateToResult() {
        // A status that arrives while the activity is paused is dropped here; onResume repeats the
        // call later because isGenerationDone stays true.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (errorCode == null) {
                if (isAivideoModuleInstalled()) {
                    Analytics.logEvent("delivery_download_available")
                    // On success with the module present, the activity is opened by class name and
                    // receives the ratio plus the style's names and premium flag.
                    AdManager.instance.openActivityWithAd(
                        activity = this,
                        className = "com.ixlaro.aivideo.ui.india.INDalroRenActivity",
                        ratioSize,
                        bundleOf(
                            "template_name" to viewModel.state.value.style?.cmsStyleName,
                            "style_name" to viewModel.state.value.style?.name,
                            "is_premium" to viewModel.state.value.style?.isPremiumStyle
                        )
                    )
                    // Removes the loading screen from the back stack so back does not return to
                    // it.
                    finish()
                } else {
                    Analytics.logEvent("delivery_download_unavailable")
                    AdManager.instance.showResultAd(this, ratioSize, true)
                }
            } else {
                AdManager.instance.showErrorAd(
                    this,
                    bundleOf(
                        "key_error_code_generate" to errorCode,
                        "ratio_size" to ratioSize
                    ),
                    true
                )
            }
        }
    }

    private fun loadNativeAds() {
        // The native ad loads only when the network is available and native ads are enabled; the
        // shimmer it binds matches the one setupShimmerVisibility left visible.
        if (NetworkUtils.isNetworkAvailable(this) && AdsConfig.instance.isNativeAdEnabled()) {
            binding.flNativeAds.showNativeFrame()
            val placeholder = if (AdManagerHolder.instance.isShimmerReady()) {
                binding.shimmerLarge.shimmerContainerNative
            } else {
                binding.shimmerSmall.shimmerContainerNative
            }
            nativeAdBuilder
                .bindContainer(binding.flNativeAds)
                .bindShimmer(placeholder)
            loadNativeAd()
        }
    }

    private fun setupShimmerVisibility() {
        if (AppConfig.getInstance().isShimmerEnabled()) {
            binding.shimmerLarge.shimmerContainerNative.isVisible = false
            binding.shimmerSmall.shimmerContainerNative.isVisible = false
        }
        // Exactly one shimmer stays visible: the large one when isShimmerReady is true, the small
        // one otherwise.
        val isAdAvailable = AdManagerHolder.instance.isShimmerReady()
        binding.shimmerLarge.shimmerContainerNative.isVisible = isAdAvailable
        binding.shimmerSmall.shimmerContainerNative.isVisible = !isAdAvailable
    }


    override fun onResume() {
        super.onResume()

        // The one-second delay gives the resumed screen time to settle before navigateToResult
        // checks for RESUMED again.
        if (isGenerationDone && !isCancelled) {
            lifecycleScope.launch {
                delay(1000L)
                navigateToResult()
            }
        }
    }


}
