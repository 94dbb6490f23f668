package com.elrino.genius.classes.india.preview

import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import app.analytics.StyleEvents
import android.view.View
import base.BaseBindingActivity
import app.remote.RemoteConfig
import app.core.AppPreferences
import core.loadUrl
import databinding.INPreviewAiArtBinding
import events.AppEventBus
import app.ads.AdHandle
import app.ads.AdRequest
import app.navigation.AppNavigator
import app.di.ResourceIdsSetOne
import settings.AppSettings
import settings.EditMode

class INPreviewAlleDorActivity(
    private val layoutId: Int = ResourceIdsSetOne.previewAlleDorLayout
) : BaseBindingActivity<INPreviewAiArtBinding>() {

    /**
     * Created on first use, which is initViews. createNativeAdLoader reads getBinding(), so
     * nothing may touch this before the binding exists.
     */
    private val nativeAdLoader: AdHandle by lazy {
        createNativeAdLoader(this)
    }

    private fun loadNativeAd() {
        nativeAdLoader.requestAds(
            com.ads.control.helper.adnative.params.NativeAdParam.b_3.a()
        )
    }

    private fun openPickStyleScreen() {
        AppEventBus.getInstance().getRefreshSubject().onNext(true)
        AppSettings.getInstance().setEditMode(EditMode.AI_PICK_STYLE)
        startActivity(
            AppNavigator.getInstance().createSelectionIntent(this)
        )
        // Finishing removes this preview from the back stack, so going back from the selection
        // screen skips it.
        finish()
    }

    private fun createNativeAdLoader(activity: INPreviewAlleDorActivity): AdHandle {
        val adRequest = AdRequest(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            canShowAds = AppPreferences.getInstance().isNativePreviewStyle(),
            autoReloadPrimary = true,
            defaultLayout = if (RemoteConfig.getInstance().useNativeAdAltLayout())
                ResourceIdsSetOne.nativeAdAltLayout
            else
                ResourceIdsSetOne.nativeAdLayout,
        )
        // Facebook-served ads always use the alternate layout, whatever the remote config chooses
        // for the default.
        adRequest.addNetworkConfig(
            NetworkConfig(
                network = AdNetwork.FACEBOOK,
                layout = ResourceIdsSetOne.nativeAdAltLayout
            )
        )
        return AdHandle(
            activity,
            activity,
            adRequest
        ).setAdContainer(activity.getBinding().flNativeAds)
            .setShimmerLayout(activity.getBinding().layoutNativeShimmer.shimmerContainerNative)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initViews() {
        nativeAdLoader.setAdContainer(getBinding().flNativeAds).setShimmerLayout(
            getBinding().layoutNativeShimmer.shimmerContainerNative
        )
        loadNativeAd()
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onNextClick(view: View) {
        StyleEvents.logPreviewStyleNextClick()
        openPickStyleScreen()
    }

    override fun bindListeners() {
        getBinding().btnBack.setOnClickListener { viewx: View -> this.onBackClick(viewx) }
        getBinding().btnNext.setOnClickListener { viewx: View -> this.onNextClick(viewx) }
    }

    override fun loadData() {
        super.loadData()
        StyleEvents.logPreviewStyleView()
        setLightStatusBar(true)
        // With no selected style, the texts and thumbnail stay unset and the ad container is never
        // hidden here.
        AppSettings.getInstance().getSelectedStyle()?.let { style ->
            getBinding().tvStyleName.setText(style.name)
            getBinding().tvPrompt.setText(style.positivePrompt)
            // A missing or null "preview_style" entry leaves the image unchanged. A non-String
            // value makes this cast throw.
            val thumbnail = style.thumbnails["preview_style"] as String?
            if (thumbnail != null) {
                getBinding().imgThumbnail.loadUrl(thumbnail)
            }

            // Hide the native ad for purchased users or when it is disabled
            if (AppPreferences.getInstance().isAppPurchased() || !AppPreferences.getInstance().isNativePreviewStyle()) {
                getBinding().flNativeAds.visibility = View.GONE
            }
        }
    }
}
