/*
 * Shows a loading screen while a text-to-image generation runs, then opens the result screen.
 * Setup reads the model and names from the launching intent, starts generation through the view
 * model and requests a native ad into the loading layout. A coroutine collects the view model's
 * loading flow only while the screen is resumed. A true value opens the result activity with the
 * image paths and the same extras, then finishes this screen.
 */
package com.elrino.genius.classes.us.result.texttoimage

import app.ads.AdHandle
import app.ads.AdRequest
import app.analytics.TtmEvents
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityTextToImageLoadingBinding
import com.ads.control.helper.adnative.params.NativeAdParam
import app.remote.RemoteConfig
import app.core.AppPreferences
import app.navigation.SubscriptionGate
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import model.TextToImageModel
import app.R
import bundles.BundleBuilder
import text2image.viewmodel.TextToImageViewModel

@AndroidEntryPoint
class TextToImageLoadingActivity : BaseTextToImageActivity<ActivityTextToImageLoadingBinding>() {
    private val viewModel: TextToImageViewModel by viewModels()
    /**
     * On API 33 and up the typed getParcelable overload is used. The model is null when the extra
     * is missing, and then no generation starts.
     */
    private val model: TextToImageModel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.extras?.getParcelable("ARG_MODEL_TEXT_TO_IMAGE", TextToImageModel::class.java)
        else
            intent.extras?.getParcelable("ARG_MODEL_TEXT_TO_IMAGE")
    }
    /**
     * Built lazily on first use in initViews. The layout comes from remote config, but the
     * Facebook network config always uses the topic header layout.
     */
    private val nativeAdLoader: AdHandle by lazy {
        val params = AdRequest(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            canShowAds = true,
            canReloadAds = false,
            layoutId = if (RemoteConfig.getInstance().useTopicNativeLayout()) R.layout.native_topic_main_header else R.layout.ad_home_native,
        )
        params.addNetworkConfig(NetworkConfig(AdNetwork.FACEBOOK, R.layout.native_topic_main_header))
        AdHandle(this@TextToImageLoadingActivity, this, params)
    }
    /**
     * A missing name becomes an empty string, while categoryName stays null.
     */
    private val modelName: String by lazy {
        runCatching { intent.getStringExtra("ARG_MODEL_NAME") ?: "" }.getOrDefault("")
    }
    private val categoryName: String? by lazy {
        runCatching { intent.getStringExtra("ARG_CATEGORY_INSPIRATION_NAME") }.getOrNull()
    }

    override fun getLayoutId(): Int = R.layout.activity_text_to_image_loading

    override fun initViews() {
        super.initViews()
        applyVisibility(isVisible = true)

        // Premium status is read once here and fixes the watermark choice for this whole
        // generation.
        model?.let { model ->
            viewModel.startGeneratePhoto(
                context = this,
                modelGenerate = model,
                // The watermarked copy is only for users without a purchase.
                skipWaterMark = SubscriptionGate.getInstance().isPremium(),
                modelName = modelName,
                from = categoryName,
            )
        }

        // The shimmer is shown before the request so it fills the slot while the ad loads.
        binding.layoutNativeAds.flNativeAds.visibility = View.VISIBLE
        binding.layoutNativeAds.includeShimmer.shimmerContainerNative.visibility = View.VISIBLE

        nativeAdLoader.setContainer(binding.layoutNativeAds.flNativeAds)
            .setShimmerLayout(binding.layoutNativeAds.includeShimmer.shimmerContainerNative)
        nativeAdLoader.requestAds(NativeAdParam.Request.create())

        observeResultState()
    }

    private fun observeResultState() {
        lifecycleScope.launch {
            // Collection pauses below RESUMED, so navigation never starts in the background. False
            // values are ignored.
            viewModel.loadingFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { shouldNavigate ->
                    if (shouldNavigate) {
                        // The paths are read when true arrives, so the view model must set them
                        // before it emits.
                        startResultActivity(
                            viewModel.originalImagePath,
                            viewModel.watermarkedImagePath,
                        )
                    }
                }
        }
    }
    private fun startResultActivity(
        path: String?,
        watermarkPath: String?,
    ) {
        val intent = Intent(this, UsTextToImageResultActivity::class.java)
        intent.putExtras(BundleBuilder.create().apply {
            // Null paths are left out of the bundle, so the result screen finds them absent.
            if (path != null) {
                putString("TEXT_TO_IMG_RESULT_PATH", path)
            }
            if (watermarkPath != null) {
                putString("TEXT_TO_IMG_RESULT_PATH_WATERMARK", watermarkPath)
            }

            putParcelable("ARG_MODEL_TEXT_TO_IMAGE", model)
            putString("ARG_MODEL_NAME", modelName)
            putString("ARG_CATEGORY_INSPIRATION_NAME", categoryName)
        })
        startActivity(intent)
        // Finishing here means Back from the result screen does not return to this one.
        finish()
    }

    override fun setupBackHandler() {
        super.setupBackHandler()
        // This callback is enabled and never disabled, and its empty handler consumes each Back
        // press.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back navigation is blocked while the image is being generated.
            }
        })
    }

    /**
     * This override only logs the loading analytics event.
     */
    override fun releaseAds() {
        TtmEvents.logTtmAiGenerateLoading()
    }
}
