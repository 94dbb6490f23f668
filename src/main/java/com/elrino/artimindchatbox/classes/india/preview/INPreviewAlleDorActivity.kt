/*
 * Shows a preview of the currently selected style (its name, prompt and preview thumbnail) with a
 * native ad under it, and on Continue hands off to the next screen and closes itself. The ad
 * helper is built lazily the first time setupViews touches it. setupViews then attaches the
 * container and shimmer and starts the load, while bindData fills in the style details and may
 * hide the ad container. Continue publishes an event and stores a screen direction before it
 * launches the intent supplied by the ad manager.
 */
package com.elrino.artimindchatbox.classes.india.preview

import ae.ActivityInPreviewAlleDorBinding
import android.view.View
import com.ads.control.helper.adnative.params.NativeAdParam
import ce.AdManager
import d9.AppConfig
import jv.AppSettings
import jv.ScreenDirection
import lb.AppConstants
import lv.EventHub
import m9.NativeAdConfig
import m9.NativeAdHelper
import me.AdsConfig
import me.loadImage
import mb.BaseActivity
import o9.AdNetwork
import o9.AdProviderConfig
import pe.AnalyticsTracker
import a9.RemoteFlags

class INPreviewAlleDorActivity(private val layoutId: Int = AppConstants.activity_in_preview_ai_art) :
    BaseActivity<ActivityInPreviewAlleDorBinding>() {

    /**
     * Built on first access, so viewBinding must already be usable. The small native layout is the
     * Facebook one only when the remote flag is on and the default one otherwise, but a Facebook
     * provider with its layout is registered in both cases.
     */
    private val nativeAdLoader by lazy {
        NativeAdHelper(
            context = this,
            controlFlag = this,
            config = NativeAdConfig(
                adUnitDefault = "ca-app-pub-0000000000000000/0000000000",
                isEnableAd = AdsConfig.instance.get().isNativeEnabled(),
                adIdShowingDefault = true,
                layoutCustomNativeAdSmall = if (RemoteFlags.getInstance().isEnabled()) AppConstants.layout_native_ad_facebook else AppConstants.layout_native_ad_default
            ).apply {
                setAdProvider(AdProviderConfig(AdNetwork.FACEBOOK, AppConstants.layout_native_ad_facebook))
            }
        )
            .setContainer(viewBinding.flNativeAds)
            .setShimmer(viewBinding.includeShimmerNative.shimmerContainerNative)
    }

    override fun getLayoutId(): Int = layoutId

    override fun setupViews() {
        // This first touch of nativeAdLoader creates it, and the container and shimmer are in
        // place before loadNativeAd asks for an ad.
        nativeAdLoader
            .setContainer(viewBinding.flNativeAds)
            .setShimmer(viewBinding.includeShimmerNative.shimmerContainerNative)
        // Load native ad
        loadNativeAd()
    }

    override fun setupListeners() {
        viewBinding.imgBack.setOnClickListener { handleBackClick(this, it) }
        viewBinding.btnContinue.setOnClickListener { handleContinueClick(this, it) }
    }

    private fun loadNativeAd() {
        val params = NativeAdParam.Builder.build()
        nativeAdLoader.loadAd(params)
    }

    override fun bindData() {
        super.bindData()
        AnalyticsTracker.logScreenShown()
        setLoading(true)
        // With no selected style, the labels and thumbnail keep their layout values and the ad
        // container is never hidden, even for premium users.
        val selectedStyle = AppSettings.get().selectedStyle()
        selectedStyle?.let { style ->
            viewBinding.tvStyleName.text = style.name
            viewBinding.tvPrompt.text = style.positivePrompt
            // The value under "preview_style" is cast to a nullable String, and a missing or null
            // entry simply skips the image load.
            val previewUrl = style.thumbnails["preview_style"] as String?
            if (previewUrl != null) {
                viewBinding.imgThumbnail.loadImage(previewUrl)
            }
            // Hidden when either the user is premium or native ads are disabled, for example
            // premium with ads enabled still hides it.
            if (AppConfig.get().isPremium() || !AdsConfig.instance.get().isNativeEnabled()) {
                viewBinding.flNativeAds.visibility = View.GONE
            }
        }
    }

    /**
     * The event and the AI_PICK_STYLE direction are set before the intent is built and started,
     * and finish removes this preview from the back stack.
     */
    private fun proceedToStyleSelection() {
        val eventHelper = EventHub.instance.get()
        eventHelper.events().onNext(true)
        AppSettings.get().setStyle(ScreenDirection.AI_PICK_STYLE)
        val intent = AdManager.instance.get().intentFor(this)
        startActivity(intent)
        finish()
    }

    companion object {
        private fun handleBackClick(activity: INPreviewAlleDorActivity, view: View) {
            // Going through the dispatcher lets any registered back callbacks handle the press
            // instead of finishing directly.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        private fun handleContinueClick(activity: INPreviewAlleDorActivity, view: View) {
            AnalyticsTracker.logClick()
            activity.proceedToStyleSelection()
        }
    }
}
