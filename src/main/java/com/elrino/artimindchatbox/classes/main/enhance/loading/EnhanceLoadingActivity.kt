/*
 * Shows a loading screen while the view model enhances an image, then hands off to the result
 * screen. loadData turns on loading and, for non-premium users with loading natives enabled, loads
 * a native ad into the loading layout. It then passes the launch intent to the view model and
 * starts enhancement. setupListener collects the view model's enhanced-image flow and either opens
 * the result screen or finishes with RESULT_OK, depending on the view model's enhanced flag.
 */
package com.elrino.artimindchatbox.classes.main.enhance.loading

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.style.TypefaceSpan
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity
import dagger.hilt.android.AndroidEntryPoint
import fonts.FontLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resources.AppConstants
import resources.FontResource
import app.res.StringRes
import nativeads.NativeAdHelper
import ads.AdManagerHolder
import ads.AdsConfig
import adrequest.AdRequestConfig
import databinding.ActivityEnhanceLoadingBinding
import config.AppConfig

@AndroidEntryPoint
class EnhanceLoadingActivity : BaseBindingActivity<ActivityEnhanceLoadingBinding>() {
    private val viewModel: EnhanceLoadingViewModel by viewModels()
    /**
     * Lazy, so the helper is first built when loadData configures the native ad, not at
     * construction.
     */
    private val nativeAdHelper by lazy {
        createNativeAdHelper(this)
    }

    override fun getLayoutId(): Int = AppConstants.ENHANCE_LOADING_LAYOUT

    override fun setupViews() {
        super.setupViews()
        setupShimmer()
        // Wraps the localized loading text in a span using the primary font at normal style, with
        // Typeface.DEFAULT as the fallback for a null typeface.
        binding.layoutLoading.tvLoading.text = buildSpannedString {
            val primaryTypeface = Typeface.create(
                FontLoader.load(this@EnhanceLoadingActivity, FontResource.PRIMARY),
                Typeface.NORMAL
            )

            inSpans(TypefaceSpan(primaryTypeface ?: Typeface.DEFAULT)) {
                append(getString(StringRes.ENHANCE_LOADING_TEXT))
            }
        }
    }

    override fun setupListener() {
        super.setupListener()
        lifecycleScope.launch {
            viewModel.enhancedImageFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { filePath ->
                    if (viewModel.enhanced) {
                        setResult(RESULT_OK, Intent().putExtra("LOST_CONNECTION", 1000))
                        finish()
                        return@collectLatest
                    } else {
                        navigateToResult(filePath)
                    }
                }
        }

        // Back presses go to this callback while it is enabled, instead of the default finish.
        onBackPressedDispatcher.addCallback(
            EnhanceLoadingBackCallback()
        )
    }


    override fun loadData() {
        super.loadData()

        showLoading(true)

        // Load native ad if not premium and enabled
        if (!AppConfig.get().isPremium() && AdsConfig.get().isNativeLoadingEnabled()) {
            binding.layoutLoading.flNativeAds.isVisible = true
            // The first shimmer container is visible only when the holder reports native shimmer.
            binding.layoutLoading.layoutShimmerNative.shimmerContainerNative.isVisible = AdManagerHolder.getInstance().isNativeShimmer() // Start with shimmer visible
            // Picks the same container setupShimmer made visible, so the helper toggles the
            // shimmer the user actually sees.
            val shimmerView =
                if (AdManagerHolder.getInstance().isNativeShimmer()) binding.layoutLoading.layoutShimmerNative.shimmerContainerNative else binding.layoutLoading.layoutShimmerNativeAlt.shimmerContainerNative
            nativeAdHelper.into(binding.layoutLoading.flNativeAds).withShimmer(shimmerView)
            nativeAdHelper.load(NativeAdParam.b_3.a.a())
        } else {
            binding.layoutLoading.flNativeAds.isVisible = false
        }

        // Called before enhanceImage so the intent's extras reach the view model before
        // enhancement begins.
        viewModel.loadIntent(intent)
        viewModel.enhanceImage()
    }

    private fun setupShimmer() {
        // Premium hides both containers. The branch below then always leaves exactly one of the
        // two visible, chosen by isNativeShimmer.
        if (AppConfig.get().isPremium()) {
            binding.layoutLoading.layoutShimmerNative.shimmerContainerNative.isVisible = false
            binding.layoutLoading.layoutShimmerNativeAlt.shimmerContainerNative.isVisible = false
        }

        // Show proper shimmer based on ad type
        if (AdManagerHolder.getInstance().isNativeShimmer()) {
            binding.layoutLoading.layoutShimmerNative.shimmerContainerNative.isVisible = true
            binding.layoutLoading.layoutShimmerNativeAlt.shimmerContainerNative.isVisible = false
        } else {
            binding.layoutLoading.layoutShimmerNative.shimmerContainerNative.isVisible = false
            binding.layoutLoading.layoutShimmerNativeAlt.shimmerContainerNative.isVisible = true
        }
    }

    /**
     * Passes the view model's original path (or an empty string if null), the emitted path and the
     * ratio. finish then removes this screen from the back stack.
     */
    private fun navigateToResult(enhancedPath: String?) {
        EnhanceResultActivity.start(
            this,
            viewModel.originalPath ?: "",
            enhancedPath,
            viewModel.resultRatio
        )
        finish()
    }

    private fun createNativeAdHelper(activity: EnhanceLoadingActivity): NativeAdHelper {
        // The helper auto-loads and requests a non-collapsible ad.
        val helper = AdManagerHolder.getInstance().createNativeAdHelper(activity)
        helper.setAutoLoad(true)
        helper.setRequestConfig(
            AdRequestConfig.Builder.create()
                .setCollapsible(false)
                .build()
        )
        return helper
    }

    companion object Launcher {
        fun start(from: Context, path: String, ratio: String) {
            from.startActivity(createIntent(from, path, ratio))
        }

        /**
         * Stores the path and ratio under the keys enhance_original_path and enhance_result_ratio.
         * start uses this same intent.
         */
        fun createIntent(from: Context, path: String, ratio: String): Intent {
            return Intent(from, EnhanceLoadingActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "enhance_original_path" to path,
                        "enhance_result_ratio" to ratio
                    )
                )
            }
        }
    }
}
