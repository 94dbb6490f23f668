/*
 * Shows the saved image, offers share buttons and a native ad, and sends the user onward from
 * there. initData hands the launching intent to the view model, and initView then reads the image
 * URI and the width and height ratio from that view model. Each share button logs a click and
 * calls the same helper before it checks the URI. Done, and any result from the style picker, both
 * go through openNextScreen, which also finishes this screen.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.save

import adplatform.AdPlatform
import adplatform.AdPlatformConfig
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.ads.control.admob.t_2
import com.ads.control.helper.adnative.params.NativeAdParam
import common.BaseBindingActivity
import config.AppConfig
import constants.AppConstants
import databinding.ActivityOutPaintingSaveSuccessBinding
import manager.AdsConfig
import manager.ShareUtils
import nativead.NativeAdConfig
import nativead.NativeAdHelper
import navigation.AdManager
import app.remote.RemoteConfig
import app.R
import settings.AppSettings
import settings.ScreenDirection
import share.ShareHelper
import tracking.SaveSuccessTracker
import viewmodel.SyneVanSaveSuccessViewModel

class SyneVanSaveSuccessActivity : BaseBindingActivity<ActivityOutPaintingSaveSuccessBinding>() {
    private val viewModel by viewModels<SyneVanSaveSuccessViewModel>()

    /**
     * Built lazily, so the ad config and its remote flags are read on first use in loadNativeAd
     * and not when the activity is constructed.
     */
    private val adHelper: NativeAdHelper by lazy {
        createAdHelper()
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. Any result, whatever its result code, is passed to
     * onActivityResultReceived.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }

    override fun getLayoutResId(): Int {
        return R.layout.activity_out_painting_save_success
    }

    override fun initData() {
        super.initData()
        // Fills the view model's imageUri and ratio values, which initView reads later.
        viewModel.handleIntent(intent)
        SaveSuccessTracker.instance.trackScreenView()
    }

    override fun initListener() {
        super.initListener()
        mBinding.imgShareDefault.setOnClickListener(::onShareDefaultClicked)
        mBinding.imgShareImage.setOnClickListener(::onShareImageClicked)
        mBinding.imgShareTwitter.setOnClickListener(::onShareAlternateClicked)
        mBinding.imgShareTikTok.setOnClickListener(::onShareSystemClicked)
        mBinding.imgShareSystem.setOnClickListener(::onShareFallbackClicked)
        mBinding.imgClose.setOnClickListener(::onCloseClicked)
        mBinding.btnPickStyle.setOnClickListener(::onPickStyleClicked)
        mBinding.btnDone.setOnClickListener(::onDoneClicked)
    }

    override fun initView() {
        super.initView()
        setFullScreen(true)
        // Runs before the image is set, so the ImageView already has the ratio of the generated
        // output.
        applyImageAspectRatio()

        mBinding.imgResult.setImageURI(viewModel.imageUri)
        // A remote flag picks which of the two share buttons is shown, and only one of them is
        // visible at a time.
        if (AdsConfig.instance.config().isTikTokShareEnabled()) {
            mBinding.imgShareTikTok.isVisible = true
            mBinding.imgShareTwitter.isVisible = false
        } else {
            mBinding.imgShareTikTok.isVisible = false
            mBinding.imgShareTwitter.isVisible = true
        }
        loadNativeAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is configured before the base class runs its
        // creation steps; initView applies it again.
        setFullScreen(true)
        super.onCreate(savedInstanceState)
    }

    private fun openNextScreen(bundle: Bundle) {
        // finish runs right after the next screen opens, so this screen does not remain in the
        // back stack.
        AdManager.get().openNext(this, bundle)
        finish()
    }

    private fun applyImageAspectRatio() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.clContainer)
        // The ratio string is built from the view model's strings, so ratioWidth "3" and
        // ratioHeight "4" give "3:4", which sizes imgResult's height from its width.
        constraintSet.setDimensionRatio(
            mBinding.imgResult.id,
            viewModel.ratioWidth + ":" + viewModel.ratioHeight
        )
        constraintSet.applyTo(mBinding.clContainer)
    }
    // region onclick share
    private fun onShareDefaultClicked(view: View) {
        SaveSuccessTracker.instance.trackShareClicked()
        t_2.Y().O()
        // The click is tracked and the helper call runs even when the URI is null; only the share
        // itself is skipped.
        val uri = viewModel.imageUri ?: return
        ShareHelper.shareDefault(
            this,
            uri,
            "https://photoapp.example/share #PhotoApp",
        )
    }

    private fun onShareImageClicked(view: View) {
        SaveSuccessTracker.instance.trackShareClicked()
        t_2.Y().O()
        val uri = viewModel.imageUri ?: return
        ShareHelper.shareImage(
            this,
            uri,
            "https://photoapp.example/share #PhotoApp",
            "image/*"
        )
    }

    private fun onShareAlternateClicked(view: View) {
        SaveSuccessTracker.instance.trackShareClicked()
        t_2.Y().O()
        val uri = viewModel.imageUri ?: return
        ShareHelper.shareAlternate(
            this,
            uri,
            "https://photoapp.example/share #PhotoApp",
            "image/*"
        )
    }

    private fun onShareSystemClicked(view: View) {
        SaveSuccessTracker.instance.trackShareClicked()

        t_2.Y().O()
        // The TikTok button is wired to this handler, which uses ShareUtils instead of
        // ShareHelper.
        val uri = viewModel.imageUri ?: return
        ShareUtils.shareFallback(
            this,
            uri,
            "https://photoapp.example/share #PhotoApp",
            "image/*"
        )
    }

    private fun onShareFallbackClicked(view: View) {
        SaveSuccessTracker.instance.trackShareClicked()
        t_2.Y().O()
        val uri = viewModel.imageUri ?: return
        ShareHelper.shareSystem(
            this,
            uri,
            "https://photoapp.example/share #PhotoApp",
            "image/*"
        )
    }

    // endregion

    // region onclick bottom navigation
    private fun onCloseClicked(view: View) {
        // Goes through the dispatcher, so any registered back callbacks run just as they do for a
        // system back press.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onPickStyleClicked(view: View) {
        AppSettings.instance.get().trackScreen(ScreenDirection.AI_PICK_STYLE)
        val intent = AdManager.get().createIntent(this)
        // This extra marks the screen opened by the launcher as started from this tool.
        intent.putExtras(
            bundleOf(
                "from_photo_expand_tool" to true
            )
        )
        resultLauncher.launch(intent)
    }

    private fun onDoneClicked(view: View) {
        openNextScreen(
            bundleOf()
        )
    }

    // endregion

    // region load ads
    private fun loadNativeAd() {
        // The container is hidden when the save-screen native flag is off or the user has
        // purchased, but the helper is attached and asked to load in both cases.
        mBinding.flNativeAds.isVisible =
            AdsConfig.instance.config().isSaveNativeEnabled() && !AppConfig.getInstance().isPurchased()

        adHelper.attachContainer(mBinding.flNativeAds)
            .withShimmer(mBinding.layoutNative.shimmerContainerNative)
        adHelper.load(NativeAdParam.b_3.a.a())
    }
    // endregion

    // region callback
    private fun onActivityResultReceived(it: ActivityResult) {
        // The result's code and data are ignored. The bundle flag is true unless the remote config
        // disables the AI tools tab.
        openNextScreen(bundleOf("is_select_tab_ai_tools" to !AdsConfig.instance.config().isTabAiToolsDisabled()))
    }

    private fun createAdHelper(): NativeAdHelper {
        // The default layout is chosen by the remote variant flag, while the added Facebook
        // platform always uses the variant layout.
        val config = NativeAdConfig(
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdsConfig.instance.config().isSaveNativeEnabled(),
            true,
            if (RemoteConfig.get().isVariantEnabled()) AppConstants.LAYOUT_NATIVE_VARIANT else AppConstants.LAYOUT_NATIVE_DEFAULT
        ).apply {
            addPlatform(
                AdPlatformConfig(AdPlatform.FACEBOOK, AppConstants.LAYOUT_NATIVE_VARIANT)
            )
        }
        return NativeAdHelper(
            this,
            this,
            config
        )
    }
    // endregion
}
