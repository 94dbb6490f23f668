/*
 * Shows a loading screen while an image generation task runs, then sends the user on to a result
 * or error screen. setupContent builds the views and sets up the native ad, then starts generation
 * through the view model. When no PATH extra is given, it first saves the shared bitmap to a PNG
 * file. The taskStatus observer in loadImage records generationDone and errorCode and calls
 * navigateToResult, which acts only while the activity is resumed. onResume retries that
 * navigation after a delay when a final status came in while the activity was in the background.
 * The ratioText set by applyRatioConstraints is passed along on every navigation.
 */
package com.elrino.genius.classes.india.loading

import app.ads.AdVisibility
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.GenerateLoadingBinding
import bundles.BundleBuilder
import com.ads.control.helper.adnative.params.NativeAdParam
import com.bumptech.glide.Glide
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.TaskStatus
import app.core.AdManager
import app.core.AnalyticsTracker
import app.core.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.AppNavigator
import res.Strings
import settings.AppSettings
import app.synevan.bitmap.DebugToast
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ui.ViewUtils
import network.ConnectivityChecker
import utils.ImageFiles
import java.io.FileOutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class INGenerateLoadingActivity : BaseGenerateLoadingActivity<Any>() {
    private lateinit var binding: GenerateLoadingBinding
    /**
     * Created in setupContent and read by isAiVideoInstalled, so a successful result can only be
     * routed after setupContent has run.
     */
    private lateinit var splitInstallManager: SplitInstallManager

    private var isStopped = false
    /**
     * Set to true by every final status, success or failure. onResume uses it to retry navigation
     * that the RESUMED check skipped.
     */
    private var generationDone = false
    private var isPurchased = false
    /**
     * Null means success and takes the video route. Any other value (429, 503 or -1) is sent to
     * the generate-result screen as the error code.
     */
    private var errorCode: Int? = null

    private val viewModel: INGenerateLoadingViewModel by viewModels()
    private var ratioText = ""
    private val preferences = AppPreferences.getInstance()

    /**
     * Lazy, so the controller is only created when setupNativeAd finds that ads can load. On the
     * first access it is enabled and set to the INVISIBLE mode.
     */
    private val adController by lazy {
        AdManager.getInstance().loadInterstitialAd(this).apply {
            setEnabled(true)
            setVisibilityMode(AdVisibility.INVISIBLE)
        }
    }

    override fun setupContent() {
        // The binding must exist before the calls below, since updateShimmerVisibility,
        // setupNativeAd, loadImage and applyRatioConstraints all read its views.
        binding = GenerateLoadingBinding.inflate(layoutInflater)
        super.setupContent()

        updateShimmerVisibility()
        setContentView(binding.root)
        setFullScreen(true)
        splitInstallManager = SplitInstallManagerFactory.create(this@INGenerateLoadingActivity)

        AnalyticsTracker.logEvent("loading_generate_view")
        AnalyticsTracker.logEvent("ai_generate_loading")
        // Defaults to false. It only decides what the exit button does.
        isPurchased = intent.getBooleanExtra("PURCHASED", false)

        // Set up all components
        setupClickListeners()
        setupNativeAd()
        ViewUtils.hide(binding.flBannerAds)

        viewModel.loadIntentExtras(intent)
        val path = intent.getStringExtra("PATH")
        // Without a PATH extra, generation waits inside the coroutine until the bitmap is saved.
        // If AppSettings holds no bitmap, the coroutine returns early and generation is never
        // started.
        if (path == null) {
            lifecycleScope.launch {
                val bm = AppSettings.getInstance().bitmap ?: return@launch
                val savedPath = getImagePath(this@INGenerateLoadingActivity, bm)
                // A failed save gives no path, and the view model then reports an error.
                viewModel.setImageUri(savedPath ?: "")
                viewModel.startGenerateForm(this@INGenerateLoadingActivity)
            }
        } else {
            viewModel.startGenerateForm(this@INGenerateLoadingActivity)
        }
        // Runs straight after the coroutine is launched, so in the no-PATH case the image URI may
        // not be set yet, and loadImage then shows the bitmap instead.
        loadImage()
        applyRatioConstraints()
    }

    // Applies the selected ratio as the dimension ratio of the image container
    private fun applyRatioConstraints() {
        val ratio = AppSettings.getInstance().ratio
        // In the ConstraintLayout ratio format, the "W," prefix makes the width the side computed
        // from the height. Any ratio not listed falls back to 1:1.
        ratioText = when (ratio) {
            RatioEnum.RATIO_1_1 -> "W, 1:1"
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_9_16 -> "9:16"
            RatioEnum.RATIO_2_3 -> "2:3"
            else -> "W, 1:1"
        }
        val set = ConstraintSet()
        set.clone(binding.clContent)
        set.setDimensionRatio(binding.layoutImage.getId(), ratioText)
        set.applyTo(binding.clContent)
    }

    /**
     * Writes the bitmap as a PNG on the IO dispatcher and returns the file path. It returns null
     * when compress reports failure or throws. The quality of 100 has no effect for PNG, which is
     * lossless.
     */
    private suspend fun getImagePath(context: Context, bitmap: Bitmap): String? {
        return withContext(Dispatchers.IO) {
            val file = ImageFiles.createImageFile(context)
            val outputStream = FileOutputStream(file)

            try {
                val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
                if (written) file.path else null
            } catch (e: Exception) {
                // The stream is closed on both paths. After a failure no path is returned.
                outputStream.close()
                e.printStackTrace()
                null
            }
        }
    }

    override fun onDestroy() {
        // The view model's actions are cleared before super.onDestroy tears down the activity.
        viewModel.clearActions()
        viewModel.onCleared()
        super.onDestroy()
    }

    private fun setupClickListeners() {
        binding.btnExit.setOnClickListener {
            AnalyticsTracker.logEvent("loading_generate_exit_click")
            // A purchased session goes through openPaywall, which opens home. Otherwise the normal
            // back-press handling runs.
            if (isPurchased) {
                openPaywall()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun requestNativeAd() {
        val params = NativeAdParam.Request.create()
        adController.requestAds(params)
    }

    private fun loadImage() {
        // The URI from the UI state is preferred. The shared bitmap is the fallback, and both get
        // the same 16-pixel rounded corners.
        if (viewModel.uiStateFlow.value.imageUri != null) {
            Glide.with(this)
                .load(viewModel.uiStateFlow.value.imageUri)
                .transform(RoundedCorners(16))
                .into(binding.imgPreview)
        } else {
            Glide.with(this)
                .load(AppSettings.getInstance().bitmap)
                .transform(RoundedCorners(16))
                .into(binding.imgPreview)
        }

        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.uiStateFlow.value.taskStatus.observe(this) {
            when (it) {
                TaskStatus.PROCESSING -> {
                    generationDone = false
                }

                TaskStatus.COMPLETED -> {
                    AnalyticsTracker.logEventWithParam(
                        "ai_generate_status",
                        "status",
                        "Successful"
                    )
                    // generationDone is set before the isStopped check, so onResume can still
                    // navigate later.
                    generationDone = true

                    if (isStopped) return@observe
                    errorCode = null
                    // The free-generation counter goes up only on a completed task that was not
                    // stopped.
                    preferences.setCurrentArtGenFreeTimes(preferences.currentArtGenFreeTimes + 1)
                    navigateToResult()
                }

                TaskStatus.ERROR_SERVER_GEN -> {
                    AnalyticsTracker.logEventWithParam(
                        "ai_generate_status",
                        "status",
                        "Failed"
                    )

                    generationDone = true
                    if (isStopped) return@observe
                    // Server generation failures are reported with 429, and style failures below
                    // with HTTP_UNAVAILABLE (503).
                    errorCode = 429
                    navigateToResult()
                }

                TaskStatus.ERROR_STYLE_GEN -> {
                    generationDone = true
                    if (isStopped) return@observe
                    errorCode = HttpURLConnection.HTTP_UNAVAILABLE
                    navigateToResult()
                }

                // CODE_UNKNOWN_ERROR: the server gave no answer (no connection, timeout).
                TaskStatus.ERROR, TaskStatus.NETWORK_ERROR, TaskStatus.CODE_UNKNOWN_ERROR -> {
                    AnalyticsTracker.logEventWithParam(
                        "ai_generate_status",
                        "status",
                        "Failed"
                    )
                    generationDone = true
                    // Every failure in this group shares the code -1. Only the toast text tells
                    // ERROR apart from the network cases.
                    errorCode = -1
                    if (isStopped) return@observe
                    navigateToResult()
                    // The toast is shown after navigation has been asked for, using this activity
                    // as its context.
                    DebugToast.show(
                        this,
                        if (it == TaskStatus.ERROR) getString(Strings.generateError) else getString(Strings.networkError)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Checks that the "aivideo" split module is among the installed modules.
     */
    private fun isAiVideoInstalled(): Boolean {
        val installedModules = splitInstallManager.installedModules
        return installedModules.contains("aivideo")
    }

    override fun onResume() {
        super.onResume()
        // Example: COMPLETED arrives while the activity is paused, so navigateToResult does
        // nothing. When the activity resumes, generationDone is true, and after 1000 ms navigation
        // runs with the stored errorCode.
        if (generationDone && !isStopped) {
            lifecycleScope.launch {
                delay(1000)
                navigateToResult()
            }
        }
    }

    private fun openPaywall() {
        AppNavigator.getInstance().openHome(this@INGenerateLoadingActivity)
    }

    private fun navigateToResult() {
        // Calls made while the activity is not RESUMED are dropped. onResume repeats them.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            when (errorCode) {
                null -> {
                    // On success, when the video module is installed, the style's names and
                    // premium flag go to the other activity and this one finishes. Otherwise the
                    // unavailable screen is opened.
                    if (isAiVideoInstalled()) {
                        AnalyticsTracker.logEvent("delivery_download_available")
                        AppNavigator.getInstance().openOtherApp(
                            this,
                            "com.ixlaro.aivideo.ui.india.INDalroRenActivity",
                            ratioText,
                            BundleBuilder.build(
                                ("template_name" to viewModel.uiStateFlow.value.selectedStyle?.cmsStyleName),
                                ("style_name" to viewModel.uiStateFlow.value.selectedStyle?.name),
                                ("is_premium" to viewModel.uiStateFlow.value.selectedStyle?.isPremiumStyle)
                            )
                        )
                        finish()
                    } else {
                        AnalyticsTracker.logEvent("delivery_download_unavailable")
                        AppNavigator.getInstance()
                            .openVideoUnavailable(this, ratioText, true)
                    }
                }

                else -> {
                    // Every error route carries the stored code and ratioText to the result
                    // screen.
                    AppNavigator.getInstance().openGenerateResult(
                        this, BundleBuilder.build(
                            "key_error_code_generate" to errorCode,
                            "ratio_size" to ratioText
                        ), true
                    )
                }
            }
        }
    }


    private fun setupNativeAd() {
        // The native ad is requested only when a network is available and the preference allows
        // it. Otherwise flNativeAds is left as the layout set it.
        val canLoadNetWork =
            ConnectivityChecker.isNetworkAvailable(this@INGenerateLoadingActivity) && AppPreferences.getInstance().isShow431LdONative()
        if (canLoadNetWork) {
            ViewUtils.show(binding.flNativeAds)

            // The same isFirstAdLayout flag that updateShimmerVisibility used picks the shimmer
            // here, so the shimmer passed to the controller is the visible one.
            val shimmer =
                if (AdManager.getInstance().isFirstAdLayout()) binding.includeNativeFirst.shimmerContainerNative else binding.includeNativeSecond.shimmerContainerNative

            adController.setAdContainer(binding.flNativeAds).setShimmerLayout(shimmer)
            requestNativeAd()
        }
    }

    private fun updateShimmerVisibility() {
        // For purchased users both shimmers are hidden, and the layout choice is skipped.
        if (AppPreferences.getInstance().isAppPurchased) {
            binding.includeNativeFirst.shimmerContainerNative.visibility = View.GONE
            binding.includeNativeSecond.shimmerContainerNative.visibility = View.GONE
            return
        }

        val isFirstAdLayout = AdManager.getInstance().isFirstAdLayout()

        // Exactly one of the two shimmer containers is visible, chosen by isFirstAdLayout.
        binding.includeNativeFirst.shimmerContainerNative.visibility = if (isFirstAdLayout) View.VISIBLE else View.GONE
        binding.includeNativeSecond.shimmerContainerNative.visibility = if (isFirstAdLayout) View.GONE else View.VISIBLE
    }

}
