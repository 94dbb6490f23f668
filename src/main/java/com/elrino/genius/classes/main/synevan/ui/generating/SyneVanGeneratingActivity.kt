/*
 * Shows a loading screen while one image expansion is generated. initData reads the launch extras
 * into fields, passes them to the view model along with two method references as callbacks, then
 * sets up an optional native ad. On success, the launch extras plus the generated file path go to
 * SyneVanResultActivity and this screen closes. On failure, it sets RESULT_OK and finishes.
 * readArguments must run before generatePhoto, because generatePhoto reads the lateinit fields
 * that readArguments fills.
 */
package com.elrino.genius.classes.main.synevan.ui.generating

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.ads.AdHandle
import app.analytics.TtmEvents
import base.BaseBindingActivity
import app.binding.ActivityOutPaintingGeneratingBinding
import com.ads.control.helper.adnative.params.NativeAdParam
import app.core.AdManager
import app.core.AppPreferences
import scale.ScaleValue
import coreresources.Layouts
import com.elrino.genius.classes.main.synevan.ui.result.SyneVanResultActivity
import java.io.File

class SyneVanGeneratingActivity : BaseBindingActivity<ActivityOutPaintingGeneratingBinding>() {
    /**
     * Scoped to the activity's ViewModelStore, so after recreation initData calls generatePhoto on
     * the same view model, which swaps in the new callbacks without starting a second request.
     */
    private val viewModel: SyneVanGeneratingViewModel by viewModels { SyneVanGeneratingViewModel.viewModelFactory }
    private lateinit var scaleRatioSide: ScaleValue
    private lateinit var prompt: String
    private lateinit var ratioWidth: String
    private lateinit var ratioHeight: String
    private lateinit var pathPhotoOriginal: String
    /**
     * Lazy, so the ad controller is created only on the branch of setupNativeAd that requests ads.
     */
    private val nativeAdController: AdHandle by lazy { createNativeAdController() }

    override fun getLayoutResId(): Int {
        return Layouts.activitySyneVanGenerating
    }

    override fun initData() {
        super.initData()
        readArguments()
        generatePhoto()
        setupNativeAd()
    }

    override fun initListeners() {
        super.initListeners()
        // An enabled callback with an empty handler swallows back presses, so the screen closes
        // only through the success or failure callback.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //do nothing
            }
        })
    }

    override fun setupUi() {
        setFullScreen(true)
        TtmEvents.logTtmAiGenerateLoading()
        updateShimmerVisibility()
    }

    private fun setupNativeAd() {
        if (!AppPreferences.getInstance().isAppPurchased() && AppPreferences.getInstance()
                .isShow621LdONative()
        ) {
            // The shimmer passed here must belong to the same layout variant that
            // updateShimmerVisibility made visible.
            val shimmerFrameLayout =
                if (AdManager.Companion.getInstance().isThirdAdLayout()) binding.includeNativeThird.shimmerContainerNative else binding.includeNative.shimmerContainerNative
            nativeAdController.setAdContainer(binding.flNativeAds).setShimmerLayout(shimmerFrameLayout)
            nativeAdController.requestAds(NativeAdParam.Request.create())
        } else {
            binding.flNativeAds.visibility = View.GONE
        }
    }

    // Shows the shimmer placeholder that matches the active native ad layout
    private fun updateShimmerVisibility() {
        val isAppPurchased = AppPreferences.getInstance().isAppPurchased()
        if (isAppPurchased) {
            binding.includeNativeThird.shimmerContainerNative.visibility = View.GONE
            binding.includeNative.shimmerContainerNative.visibility = View.GONE
        }

        val isThirdAdLayout = AdManager.Companion.getInstance().isThirdAdLayout()
        binding.includeNativeThird.shimmerContainerNative.visibility = if (isThirdAdLayout) View.VISIBLE else View.GONE
        binding.includeNative.shimmerContainerNative.visibility = if (isThirdAdLayout) View.GONE else View.VISIBLE
    }

    private fun readArguments() {
        val hasExtras = intent.extras ?: return
        // API 33+ uses the typed getParcelable. A missing value falls back to a default
        // ScaleValue.
        scaleRatioSide =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) hasExtras.getParcelable(
                "ARG_SCALE_VALUE", ScaleValue::class.java
            ) else hasExtras.getParcelable("ARG_SCALE_VALUE")) ?: ScaleValue()
        // Absent string extras become empty strings rather than null.
        prompt = hasExtras.getString("ARG_PHOTO_PROMPT", "")
        ratioWidth = hasExtras.getString("ratioWidth", "")
        ratioHeight = hasExtras.getString("ratioHeight", "")
        pathPhotoOriginal = hasExtras.getString("ARG_PHOTO_PATH_ORIGIN", "")
    }


    private fun finishWithResult() {
        // The failure path returns RESULT_OK without result data.
        setResult(RESULT_OK)
        finish()
    }

    private fun createNativeAdController(): AdHandle {
        return AdManager.Companion.getInstance().loadAdWithLifecycle(this, this)
    }

    private fun openResultActivity(photo: File) {
        // Reuses the launch extras, so the result screen receives every launch extra plus
        // ARG_PHOTO_GENERATED. Without extras the method returns and this screen stays open.
        val extras: Bundle = intent.extras ?: return
        extras.putString("ARG_PHOTO_GENERATED", photo.absolutePath)
        val intent = Intent(this, SyneVanResultActivity::class.java)
        intent.putExtras(extras)
        startActivity(intent)
        // Finishing removes the loading screen from the back stack, so backing out of the result
        // screen skips it.
        finish()
    }

    private fun generatePhoto() {
        viewModel.generatePhoto(
            this,
            pathPhotoOriginal,
            scaleRatioSide,
            prompt,
            this::onPhotoGenerated,
            this::onGenerateFailed
        )
    }

    private fun onPhotoGenerated(photo: File) {
        // runOnUiThread keeps navigation on the main thread, whichever thread the view model calls
        // this from.
        runOnUiThread { openResultActivity(photo) }
    }

    private fun onGenerateFailed() {
        runOnUiThread { finishWithResult() }
    }
}
