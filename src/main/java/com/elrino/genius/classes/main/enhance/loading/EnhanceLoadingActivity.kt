/*
 * Shows a full-screen loading screen while an image enhancement runs, optionally with an ad slot,
 * then either opens the result screen or returns to the caller. The source path and ratio arrive
 * as intent extras built by createIntent. setupViews passes the intent to the view model and
 * starts the enhancement. setupListener collects the view model's progress state only while the
 * screen is resumed. When that state reports completion or an error, the activity finishes with
 * RESULT_OK and a LOST_CONNECTION extra if the view model flagged a network failure; otherwise it
 * opens EnhanceResultActivity.
 */
package com.elrino.genius.classes.main.enhance.loading

import app.ads.AdOptions
import app.ads.AdHandle
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TypefaceSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.genius.classes.main.enhance.result.EnhanceResultActivity
import app.core.AdManager
import app.core.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityEnhanceLoadingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.R

@AndroidEntryPoint
class EnhanceLoadingActivity : BaseBindingActivity<ActivityEnhanceLoadingBinding>(){

    companion object {
        /**
         * The extra keys must match the ones EnhanceLoadingViewModel.parseIntent reads; if they
         * differ, originalPath stays null and ratio falls back to "1:1".
         */
        fun createIntent(from: Context, path: String, ratio: String): Intent {
            return Intent(from, EnhanceLoadingActivity::class.java).apply {
                putExtras(bundleOf("enhance_original_path" to path, "enhance_result_ratio" to ratio))
            }
        }

        fun start(from: Context, path: String, ratio: String) {
            from.startActivity(createIntent(from, path, ratio))
        }
    }

    private val viewModel: EnhanceLoadingViewModel by viewModels()

    /**
     * Lazy, so the ad handle is only created on first access, which happens in setupViews and only
     * on the ad branch; auto refresh is turned off for this slot.
     */
    private val nativeAdLoader: AdHandle by lazy {
        AdManager.getInstance().loadRewardAd(this).apply {
            setEnabled(true)
            setAdOptions(
                AdOptions.builder().setAutoRefresh(false).build()
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_enhance_loading

    override fun setupViews() {
        super.setupViews()
        setFullScreen(true)
        // The ad slot is shown only for users who have not purchased and when isShow731LdONative
        // is true; otherwise the container is set to GONE so it takes no space.
        if (!AppPreferences.getInstance().isAppPurchased && AppPreferences.getInstance().isShow731LdONative()) {
            binding.layoutContent.flNativeAds.visibility = View.VISIBLE
            binding.layoutContent.layoutNativeSecond.shimmerContainerNative.visibility = View.VISIBLE
            binding.layoutContent.flNativeAds.let {
                // Gives the loader whichever of the two shimmer placeholders matches
                // AdManager.isSecondAdLayout.
                val shimmer = if (AdManager.getInstance().isSecondAdLayout()) {
                    binding.layoutContent.layoutNativeSecond.shimmerContainerNative
                } else {
                    binding.layoutContent.layoutNativeDefault.shimmerContainerNative
                }
                nativeAdLoader.setContainer(it)
                    .setShimmerLayout(shimmer)
                nativeAdLoader.requestAds(NativeAdParam.Request.create())
            }
        } else {
            binding.layoutContent.flNativeAds.visibility = View.GONE
        }
        // parseIntent has to run before enhanceImage, because enhanceImage reads originalPath and
        // ratio and skips the request when originalPath is null.
        viewModel.parseIntent(intent)
        viewModel.enhanceImage()
    }

    override fun setupListener() {
        super.setupListener()
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below RESUMED, so the screen never navigates from
            // the background. A terminal state reached while paused is still handled on resume,
            // because StateFlow replays its latest value.
            viewModel.progressState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest { state ->
                if (state.isComplete || state.error != null) {
                    // Errors also reach this branch. Unless lostConnection is set, an error still
                    // navigates to the result screen with enhancedPath, which is null unless a
                    // COMPLETED result arrived.
                    if (viewModel.lostConnection.get()) {
                        setResult(RESULT_OK, Intent().putExtra("LOST_CONNECTION", 1000))
                        finish()
                    } else {
                        navigateToResult(viewModel.enhancedPath)
                    }
                }
            }
        }
        // An enabled callback with an empty body consumes back presses, so the system back gesture
        // cannot close this screen.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    /* Ignore back press while enhancing */
                }
            }
        )
    }

    /**
     * Builds the loading label as one span covering the whole string, using loading_text_font in
     * normal style; if getFont returns null, Typeface.create falls back to the default family.
     */
    override fun setupTitleText() {
        super.setupTitleText()
        updateShimmerVisibility()
        val textView = binding.layoutContent.tvLoading
        val boldDefault = Typeface.create(
            ResourcesCompat.getFont(this, R.font.loading_text_font),
            Typeface.NORMAL
        )
        val sb = SpannableStringBuilder()
        val start = sb.length
        sb.append(getString(R.string.enhance_loading_text))
        sb.setSpan(
            TypefaceSpan(boldDefault ?: Typeface.DEFAULT),
            start,
            sb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // SpannedString makes an immutable copy, so the TextView does not share the mutable
        // builder.
        textView.text = SpannedString(sb)
    }

    /**
     * Leaves exactly one shimmer visible, chosen by isSecondAdLayout: for example, true shows the
     * second layout's shimmer and hides the default one.
     */
    private fun updateShimmerVisibility() {
        if (AppPreferences.getInstance().isAppPurchased) {
            binding.layoutContent.layoutNativeSecond.shimmerContainerNative.visibility = View.GONE
            binding.layoutContent.layoutNativeDefault.shimmerContainerNative.visibility = View.GONE
        }
        val is2ndlayout = AdManager.getInstance().isSecondAdLayout()
        binding.layoutContent.layoutNativeSecond.shimmerContainerNative.visibility = if (is2ndlayout) View.VISIBLE else View.GONE
        binding.layoutContent.layoutNativeDefault.shimmerContainerNative.visibility = if (is2ndlayout) View.GONE else View.VISIBLE
    }

    /**
     * A null original path is passed as an empty string. finish removes this screen from the back
     * stack, so going back from the result screen does not return to the loader.
     */
    private fun navigateToResult(path: String?) {
        EnhanceResultActivity.start(this,viewModel.originalPath.orEmpty(),path,viewModel.ratio)
        finish()
    }
}
