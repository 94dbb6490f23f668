/*
 * Shows a loading screen while a text-to-image request runs, then hands the finished paths to the
 * result screen. initView reads the model from the intent, starts generation in the ViewModel, and
 * shows a native ad with a shimmer placeholder. An observer on the ViewModel's loading state opens
 * the result activity once the state turns true. That activity gets the same model, model name and
 * category, and this screen then finishes.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage

import a9.PurchaseManager
import ae.TextToImageLoadingBinding
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.artimindchatbox.classes.us.text2image.viewmodel.TextToImageLoadingGenerateViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lb.AppConstants
import m9.NativeAdConfig
import m9.NativeAdHelper
import md.TextToImageModel
import me.AdsConfig
import o9.AdMediation
import o9.MediationLayout
import pe.AnalyticsTracker

@AndroidEntryPoint
class TextToImageLoadingActivity : BaseBindingActivity<TextToImageLoadingBinding>() {

    /**
     * Stays null when the intent lacks the parcelable, and generation is then not started.
     */
    private var model: TextToImageModel? = null
    private val viewModel by viewModels<TextToImageLoadingGenerateViewModel>()
    /**
     * The ad layout depends on purchase state: purchased users get the Facebook native layout,
     * others get the default. A Facebook mediation layout is set either way.
     */
    private val nativeAdHelper: NativeAdHelper by lazy {
        NativeAdHelper(
            activity = this,
            lifecycleOwner = this,
            adParametric = NativeAdConfig(
                unitId = "ca-app-pub-0000000000000000/0000000000",
                remoteSplashKey = AdsConfig.getInstance().isNativeLoadingEnabled(),
                isPreload = true,
                adType = if (PurchaseManager.getInstance()
                        .isPurchased()
                ) AppConstants.LAYOUT_NATIVE_FACEBOOK else AppConstants.LAYOUT_NATIVE_DEFAULT
            ).apply {
                setMediationLayout(
                    MediationLayout(
                        priority = AdMediation.FACEBOOK,
                        adType = AppConstants.LAYOUT_NATIVE_FACEBOOK
                    )
                )
            }
        )
    }

    /**
     * A missing extra, or a failure while reading it, gives "" instead of null.
     */
    private val modelName: String? by lazy {
        runCatching { intent.getStringExtra("ARG_MODEL_NAME") ?: "" }.getOrDefault("")
    }

    /**
     * Unlike modelName, a missing extra or a failed read leaves this null.
     */
    private val categoryName: String? by lazy {
        runCatching { intent.getStringExtra("ARG_CATEGORY_INSPIRATION_NAME") }.getOrDefault(null)
    }

    override fun getLayoutId(): Int = AppConstants.LAYOUT_TEXT_TO_IMAGE_LOADING

    override fun initView() {
        super.initView()
        setLightStatusBar(true)
        // The model must be read first, because generation below only starts when it is non-null.
        readModelFromIntent()
        model?.let {
            viewModel.startGeneration(
                context = this@TextToImageLoadingActivity,
                model = it,
                modelName = modelName,
                categoryInspirationName = categoryName,
            )
        }

        // The ad container and shimmer are made visible and bound to the helper before requestAds,
        // so the placeholder shows while the ad loads.
        binding.includeNative.flNativeAds.visibility = View.VISIBLE
        binding.includeNative.includeShimmer.shimmerContainerNative.visibility = View.VISIBLE
        nativeAdHelper.setNativeContentView(binding.includeNative.flNativeAds)
            .setShimmerLayout(binding.includeNative.includeShimmer.shimmerContainerNative)
        nativeAdHelper.requestAds(NativeAdParam.b_3.a.a())
        initObservers()
    }

    override fun initData() {
        AnalyticsTracker.trackTextToImageLoading()
    }

    override fun setupListeners() {
        super.setupListeners()
        // The callback is created enabled, and its handler is empty, so the dispatcher consumes
        // every back press and none falls through to the default finish.
        onBackPressedDispatcher.addCallback(
            // Back presses are ignored while the image is being generated.
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )
    }

    private fun readModelFromIntent() {
        model = intent?.extras?.let {
            // API 33 and later use the type-safe getParcelable overload. Older versions fall back
            // to the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "ARG_MODEL_TEXT_TO_IMAGE",
                    TextToImageModel::class.java
                )
            } else {
                it.getParcelable("ARG_MODEL_TEXT_TO_IMAGE")
            }
        }
    }

    private fun initObservers() {
        lifecycleScope.launch {
            // Collection runs only while the activity is RESUMED, so navigation cannot start while
            // the screen is in the background.
            viewModel.loadingState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                if (it) {
                    navigateToResult(
                        path = viewModel.originalImagePath,
                        pathWatermark = viewModel.watermarkImagePath,
                        model = model,
                    )
                }
            }
        }
    }

    private fun navigateToResult(
        path: String?,
        pathWatermark: String?,
        model: TextToImageModel?,
    ) {
        val intent = Intent(this, UsTextToImageResultActivity::class.java)
        val bundle = bundleOf()
        // The two paths are added only when non-null, while the model, name and category are put
        // even if null.
        if (path != null) {
            bundle.putString("TEXT_TO_IMG_RESULT_PATH", path)
        }

        if (pathWatermark != null) {
            bundle.putString("TEXT_TO_IMG_RESULT_PATH_WATERMARK", pathWatermark)
        }
        bundle.putParcelable("ARG_MODEL_TEXT_TO_IMAGE", model)
        bundle.putString("ARG_MODEL_NAME", modelName)
        bundle.putString("ARG_CATEGORY_INSPIRATION_NAME", categoryName)
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing removes the loading screen, so Back on the result screen does not return to
        // it.
        finish()
    }

}
