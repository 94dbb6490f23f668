/*
 * Shows a preview of the style selected in AppSettings (its name, its prompt and a preview
 * thumbnail) under a native ad, and moves on to the style selection screen. initViews creates the
 * lazy ad loader, which reads binding, and requests an ad. bindListeners wires Back and Next.
 * onDataLoaded logs a view event and fills the views. Next logs a click, publishes on RxBus, sets
 * the edit mode to AI_PICK_STYLE, opens the selection screen and finishes this one.
 */
package com.elrino.genius.classes.india.preview

import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import app.analytics.StyleEvents
import android.view.View
import base.BaseBindingActivity
import app.remote.RemoteConfig
import app.core.AppPreferences
import app.core.loadUrl
import app.binding.ActivityAlleDorPreviewInBinding as INPreviewAiArtBinding
import app.rx.RxBus
import app.ads.AdHandle
import app.ads.AdRequest
import app.navigation.AppNavigator
import app.di.ResourceIdsSetOne
import settings.AppSettings
import settings.EditMode

class INPreviewAlleDorActivity(
    override val layoutId: Int = ResourceIdsSetOne.previewAlleDorLayout
) : BaseBindingActivity<INPreviewAiArtBinding>() {

    /**
     * Created on first use, which is initViews. createNativeAdLoader reads binding, so
     * nothing may touch this before the binding exists.
     */
    private val nativeAdLoader: AdHandle by lazy {
        createNativeAdLoader(this)
    }

    private fun loadNativeAd() {
        // The first call, from initViews, is what creates nativeAdLoader through the lazy
        // delegate.
        nativeAdLoader.requestAds(
            com.ads.control.helper.adnative.params.NativeAdParam.Request.create()
        )
    }

    private fun openPickStyleScreen() {
        // Publishes true to RxBus subscribers before the edit mode changes and the next screen
        // starts.
        RxBus.getInstance().publisher.onNext(true)
        AppSettings.getInstance().setEditMode(EditMode.AI_PICK_STYLE)
        startActivity(
            AppNavigator.getInstance().createSelectionIntent(this)
        )
        // Finishing removes this preview from the back stack, so going back from the selection
        // screen skips it.
        finish()
    }

    private fun createNativeAdLoader(activity: INPreviewAlleDorActivity): AdHandle {
        // canShowAds follows the same preference that onDataLoaded uses to hide the container, and
        // the remote config flag picks the layout.
        val adRequest = AdRequest(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            canShowAds = AppPreferences.getInstance().getNativePreviewStyle(),
            canReloadAds = true,
            layoutId = if (RemoteConfig.getInstance().useNativeAdAltLayout())
                ResourceIdsSetOne.nativeAdAltLayout
            else
                ResourceIdsSetOne.nativeAdLayout,
        )
        // The Facebook entry always uses the alternate layout, whatever the remote flag chose for
        // the main request.
        adRequest.addNetworkConfig(
            NetworkConfig(
                adNetwork = AdNetwork.FACEBOOK,
                layoutId = ResourceIdsSetOne.nativeAdAltLayout
            )
        )
        return AdHandle(
            activity,
            activity,
            adRequest
        ).setAdContainer(activity.binding.flNativeAds)
            .setShimmerLayout(activity.binding.layoutNativeShimmer.shimmerContainerNative)
    }

    override fun initViews() {
        nativeAdLoader.setAdContainer(binding.flNativeAds).setShimmerLayout(
            binding.layoutNativeShimmer.shimmerContainerNative
        )
        loadNativeAd()
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher, so any registered back callback runs before the default
        // finish.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onNextClick(view: View) {
        StyleEvents.logPreviewStyleNextClick()
        openPickStyleScreen()
    }

    override fun bindListeners() {
        binding.btnBack.setOnClickListener { viewx: View -> this.onBackClick(viewx) }
        binding.btnNext.setOnClickListener { viewx: View -> this.onNextClick(viewx) }
    }

    override fun onDataLoaded() {
        StyleEvents.logPreviewStyleView()
        setLightStatusBar(true)
        // With no selected style, nothing is filled and the ad container stays visible.
        AppSettings.getInstance().getSelectedStyle()?.let { style ->
            binding.tvStyleName.setText(style.name)
            binding.tvPrompt.setText(style.positivePrompt)
            // A missing "preview_style" entry leaves the image unchanged.
            val thumbnail = style.thumbnails["preview_style"]
            if (thumbnail != null) {
                binding.imgThumbnail.loadUrl(thumbnail)
            }

            // Hide the native ad for purchased users or when it is disabled
            if (AppPreferences.getInstance().isAppPurchased() || !AppPreferences.getInstance().getNativePreviewStyle()) {
                binding.flNativeAds.visibility = View.GONE
            }
        }
    }
}
