/*
 * Shows a saved outpainted image with share, back, home and AI-style actions. The image URI and
 * aspect ratio come from SaveSuccessViewModel, filled from the launching intent in initData. Every
 * share action logs the same event and marks an external share before reading the URI, then hands
 * off to a platform helper. A remote flag decides whether the TikTok or the Twitter button is
 * shown. The AI-style tool is opened for a result, and any result, like the home button, reopens
 * home and finishes this screen.
 */
package com.elrino.genius.classes.main.synevan.ui.save

import app.ads.AdHandle
import app.ads.AdRequest
import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf

import app.analytics.OutpaintEvents
import base.BaseBindingActivity
import app.binding.OnboardingBaseBinding
import app.core.AppPreferences
import app.core.ShareHelper
import app.di.ResourceIdsSetOne
import app.di.LayoutIds
import app.media.ShareUtils
import app.navigation.AppNavigator

import config.ConfigManager

import app.remote.RemoteConfig

import saveresult.SaveSuccessViewModel

import settings.AppSettings
import settings.EditMode

class SyneVanSaveSuccessActivity :
    BaseBindingActivity<OnboardingBaseBinding>() {

    /**
     * Read by setupViews and the share actions, so it must be filled from the intent in initData
     * before they use it.
     */
    private val viewModel: SaveSuccessViewModel by viewModels()
    /**
     * Lazy, so the ad helper is first built when loadNativeAds touches it.
     */
    private val nativeAdHelper by lazy { createNativeAdHelper() }

    /**
     * Registered as a field initializer so registration happens during construction. The callback
     * ignores the result's code and data.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResultReceived(it)
        }

    override val layoutId: Int
        get() = LayoutIds.syneVanSaveSuccess

    override fun initData() {
        super.initData()
        viewModel.initFromIntent(intent)
        OutpaintEvents.logOutpaintSaveSuccessView()
    }

    override fun bindListeners() {
        super.bindListeners()
        // The button names do not match the share targets: Facebook calls shareDefault, Instagram
        // calls shareImage, Twitter calls shareExternal and TikTok calls shareToApps.
        binding.imgShareFacebook.setOnClickListener { shareDefault() }
        binding.imgShareInstagram.setOnClickListener { shareImage() }
        binding.imgShareTwitter.setOnClickListener { shareExternal() }
        binding.imgShareTikTok.setOnClickListener { shareToApps() }
        binding.imgShareMore.setOnClickListener { shareWithChooser() }
        binding.imgBack.setOnClickListener { onBackClicked() }
        binding.btnAiStyle.setOnClickListener { openAiStyleTool() }
        binding.imgHome.setOnClickListener { closeScreen() }
    }


    private fun shareDefault() {
        // The event and the external-share mark are recorded before the URI check, so a tap counts
        // even when there is no image to share. The other share methods follow the same order.
        OutpaintEvents.logOutpaintSaveSuccessShare()
        ConfigManager.getInstance().markExternalShare()
        val photoUri = viewModel.getImageUri() ?: return
        ShareUtils.shareImageToFacebook(
            this,
            photoUri,
            "https://share.example/app #Genius"
        )
    }

    private fun shareImage() {
        OutpaintEvents.logOutpaintSaveSuccessShare()
        ConfigManager.getInstance().markExternalShare()
        val photoUri = viewModel.getImageUri() ?: return
        ShareUtils.shareToInstagram(
            this,
            photoUri,
            "https://share.example/app #Genius",
            "image/*"
        )
    }

    private fun shareExternal() {
        OutpaintEvents.logOutpaintSaveSuccessShare()
        ConfigManager.getInstance().markExternalShare()
        val photoUri = viewModel.getImageUri() ?: return
        ShareUtils.shareToTwitter(
            this,
            photoUri,
            "https://share.example/app #Genius",
            "image/*"
        )
    }

    private fun shareToApps() {
        OutpaintEvents.logOutpaintSaveSuccessShare()
        ConfigManager.getInstance().markExternalShare()
        val photoUri = viewModel.getImageUri() ?: return
        ShareHelper.shareUriWithTextToTikTok(
            this,
            photoUri,
            "https://share.example/app #Genius",
            "image/*"
        )
    }

    private fun shareWithChooser() {
        OutpaintEvents.logOutpaintSaveSuccessShare()
        ConfigManager.getInstance().markExternalShare()
        val photoUri = viewModel.getImageUri() ?: return
        ShareUtils.shareToApp(
            this, photoUri, "https://share.example/app #Genius", "image/*",
            null
        )
    }

    private fun onBackClicked() {
        // Routed through the dispatcher so any registered back callbacks run before the activity's
        // default back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun openAiStyleTool() {
        // The global edit mode is set before the selection intent is created, so the selection
        // screen starts in AI style picking.
        AppSettings.getInstance().setEditMode(EditMode.AI_PICK_STYLE)
        val intent = AppNavigator.getInstance().createSelectionIntent(this)
        // The extra tells the selection flow that it was opened from this photo-expand result.
        intent.putExtras(bundleOf("from_photo_expand_tool" to true))
        resultLauncher.launch(intent)
    }

    private fun closeScreen() {
        finishWithResult()
    }


    override fun setupViews() {
        super.setupViews()
        setFullScreen(true)
        applyImageConstraints()
        binding.imgResult.setImageURI(viewModel.getImageUri())
        // Exactly one of the TikTok and Twitter buttons is visible, never both.
        if (AppPreferences.holder.getInstance().isRemoteEnableShareTiktok) {
            binding.imgShareTikTok.visibility = View.VISIBLE
            binding.imgShareTwitter.visibility = View.GONE
        } else {
            binding.imgShareTikTok.visibility = View.GONE
            binding.imgShareTwitter.visibility = View.VISIBLE
        }
        loadNativeAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full screen is requested before super.onCreate and again in setupViews.
        setFullScreen(true)
        super.onCreate(savedInstanceState)
    }

    private fun applyImageConstraints() {
        val set = ConstraintSet()
        set.clone(binding.layoutContent)
        // The view model's ratio becomes the image's dimension ratio, so 3 and 4 give "3:4" and
        // the image height follows its constrained width.
        set.setDimensionRatio(binding.imgResult.id, "${viewModel.getRatioWidth()}:${viewModel.getRatioHeight()}")
        set.applyTo(binding.layoutContent)
    }

    private fun loadNativeAds() {
        // Ads are shown only when the native save-success flag is on and the app is not purchased.
        // Either way the helper still gets its container and shimmer and is asked to load, and
        // only the container's visibility changes.
        val shouldLoad =
            AppPreferences.holder.getInstance().getNativeSaveSuccessExpand() &&
                    !AppPreferences.holder.getInstance().isAppPurchased()
        binding.flNativeAds.visibility = if (shouldLoad) View.VISIBLE else View.GONE

        nativeAdHelper
            .setAdContainer(binding.flNativeAds)
            .setShimmerLayout(binding.layoutShimmerNative.shimmerContainerNative)
        nativeAdHelper.requestAds(com.ads.control.helper.adnative.params.NativeAdParam.Request.create())
    }

    private fun onResultReceived(result: ActivityResult) {
        // On return from the AI style tool, home opens with the AI tools tab selected only outside
        // the US region.
        finishWithResult(
            bundleOf("is_select_tab_ai_tools" to !AppPreferences.holder.getInstance().isUsRegion())
        )
    }

    private fun createNativeAdHelper(): AdHandle {
        // canShowAds checks the remote native flag alone and ignores purchase state, which
        // loadNativeAds handles through visibility.
        val adRequest = AdRequest(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            canShowAds = AppPreferences.holder.getInstance().getNativeSaveSuccessExpand(),
            canReloadAds = true,
            layoutId = if (RemoteConfig.getInstance()
                    .useAltNativeLayout()
            ) ResourceIdsSetOne.nativeLayoutAlt else ResourceIdsSetOne.nativeLayoutDefault,
        )
        // The Facebook network always uses the alternate native layout, whatever the remote layout
        // choice.
        adRequest.addNetworkConfig(
            NetworkConfig(
                AdNetwork.FACEBOOK,
                ResourceIdsSetOne.nativeLayoutAlt
            )
        )
        return AdHandle(this, this, adRequest)
    }

    /**
     * Defaults to an empty bundle for the home button. Opening home before finish leaves the home
     * screen in front once this activity closes.
     */
    private fun finishWithResult(extras: Bundle = bundleOf()) {
        AppNavigator.getInstance().openHome(this, extras)
        finish()
    }

}
