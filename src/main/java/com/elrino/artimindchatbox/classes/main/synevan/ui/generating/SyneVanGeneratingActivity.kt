package com.elrino.artimindchatbox.classes.main.synevan.ui.generating

import android.content.Intent
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import base.BaseActivity
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.artimindchatbox.classes.main.synevan.ui.result.SyneVanResultActivity
import config.AppConfig
import constants.AppConstants
import databinding.ActivityOutPaintingGeneratingBinding
import java.io.File
import manager.AdManagerHolder
import manager.AdsConfig
import model.ScaleValue
import nativead.NativeAdHelper
import tracking.GeneratingTracker

/**
 * Activity that handles the out-painting generation process.
 */
class SyneVanGeneratingActivity : BaseActivity<ActivityOutPaintingGeneratingBinding>() {
    // region Private Members
    private lateinit var scaleRatioSide: ScaleValue
    private lateinit var prompt: String

    private var ratioWidth: String? = null
    private var ratioHeight: String? = null
    private lateinit var pathPhotoOriginal: String

    private val viewModel: SyneVanGeneratingViewModel by viewModels {
        SyneVanGeneratingViewModel.provideFactory()
    }

    /** Native ad helper for managing ad loading and display */
    private val adHelper: NativeAdHelper by lazy {
        createAdHelper()
    }

    // endregion

    // region Lifecycle Methods
    override fun getLayoutResId(): Int = AppConstants.LAYOUT_OUT_PAINTING_GENERATING

    /**
     * readIntentExtras must run before generatePhoto, which reads the lateinit fields it sets.
     * Those fields are set only when the launching intent carries extras.
     */
    override fun initData() {
        super.initData()
        readIntentExtras()

        generatePhoto()
        loadNativeAd()
    }

    override fun initListener() {
        super.initListener()

        // The enabled callback has an empty body, so it absorbs every back press. This screen
        // leaves only through finishAndGoToResult or finishOnUiThread.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disable back press during photo generation
            }
        })
    }

    override fun initView() {
        setFullScreen(true)
        GeneratingTracker.instance.trackScreenView()
        updateShimmerVisibility()
    }

    // endregion

    // region Ad Management Methods
    /**
     * Creates and configures the native ad helper.
     */
    private fun createAdHelper(): NativeAdHelper = AdManagerHolder.get().createHelper(this, this)

    /**
     * Loads native ad using the current ad manager holder.
     */
    private fun loadNativeAd() {
        // Ads load only for non-purchasers with the generating native flag on. Otherwise the ad
        // container is hidden.
        val shouldLoadAd = !AppConfig.getInstance().isPurchased() &&
            (AdsConfig.instance.config().isGeneratingNativeEnabled())

        if (shouldLoadAd) {
            val useAltLayout = AdManagerHolder.get().useAltNativeLayout()
            // This picks the shimmer with the same useAltNativeLayout check as
            // updateShimmerVisibility, so the shimmer the ad helper drives is the one being shown.
            val shimmerContainer = if (useAltLayout) {
                mBinding.layoutNativeAlt.shimmerContainerNative
            } else {
                mBinding.layoutNativeDefault.shimmerContainerNative
            }

            adHelper.attachContainer(mBinding.flNativeAds)
                .withShimmer(shimmerContainer)
            adHelper.load(NativeAdParam.b_3.a.a())
        } else {
            mBinding.flNativeAds.isGone = true
        }
    }

    /**
     * Updates shimmer visibility based on ad configuration.
     */
    private fun updateShimmerVisibility() {
        if (AppConfig.getInstance().isPurchased()) {
            mBinding.layoutNativeAlt.shimmerContainerNative.isGone = true
            mBinding.layoutNativeDefault.shimmerContainerNative.isGone = true
            return
        }

        val useAltLayout = AdManagerHolder.get().useAltNativeLayout()
        mBinding.layoutNativeAlt.shimmerContainerNative.isVisible = useAltLayout
        mBinding.layoutNativeDefault.shimmerContainerNative.isVisible = !useAltLayout
    }

    // endregion

    // region Helper Methods
    /**
     * Reads and parses the intent extras from the launching activity.
     */
    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("ARG_SCALE_VALUE", ScaleValue::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ScaleValue>("ARG_SCALE_VALUE")
            }
            // A missing ScaleValue falls back to a default instance. The getString calls return ""
            // for absent or null keys, so the fields below are never null.
            scaleRatioSide = parcelable ?: ScaleValue()
            prompt = bundle.getString("ARG_PHOTO_PROMPT", "")

            ratioWidth = bundle.getString("ratioWidth", "")
            ratioHeight = bundle.getString("ratioHeight", "")

            pathPhotoOriginal = bundle.getString("ARG_PHOTO_PATH_ORIGIN", "")
        }
    }

    /**
     * Handles the generated photo and navigates to the result screen.
     */
    private fun onPhotoGenerated(file: File) {
        // The view model may call back off the main thread. runOnUiThread makes sure starting and
        // finishing activities happens on the UI thread.
        runOnUiThread {
            finishAndGoToResult(file)
        }
    }

    /**
     * Handles completion tasks after photo generation.
     */
    private fun onGenerationDone() {
        runOnUiThread {
            finishOnUiThread()
        }
    }

    /**
     * Performs finish operations on the UI thread.
     */
    private fun finishOnUiThread() {
        // Return a success result to the caller
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Finishes this activity and opens the result screen with the generated image.
     */
    private fun finishAndGoToResult(file: File) {
        // Get the original bundle and add the generated image path
        intent.extras?.let { originalBundle ->
            originalBundle.putString("ARG_PHOTO_GENERATED", file.absolutePath)

            // Start new result activity
            val intent = Intent(this, SyneVanResultActivity::class.java)
            intent.putExtras(originalBundle)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Generates the photo using the view model.
     */
    private fun generatePhoto() {
        viewModel.startGeneration(
            context = this,
            imagePath = pathPhotoOriginal,
            scaleValue = scaleRatioSide,
            prompt = prompt,
            onImageGenerated = ::onPhotoGenerated,
            onFinished = ::onGenerationDone
        )
    }

    // endregion
}
