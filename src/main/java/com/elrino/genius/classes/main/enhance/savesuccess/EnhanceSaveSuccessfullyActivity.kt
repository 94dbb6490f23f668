/*
 * Shows an enhanced image after it has been saved, offers ways to share it and hosts a native ad.
 * The launching intent supplies a result URI and a dimension-ratio string, which are read lazily
 * on first use. initViews decodes the image into the view model's bitmap, and every share action
 * later hands both the URI and that bitmap to the sharer. Tapping imgEnhanceAnother sets enhance
 * mode and opens the selection screen; whatever comes back, the app goes home and this screen
 * finishes.
 */
package com.elrino.genius.classes.main.enhance.savesuccess

import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import app.analytics.EnhanceEvents
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import base.BaseBindingActivity
import bundles.BundleBuilder
import com.ads.control.helper.adnative.params.NativeAdParam
import com.bumptech.glide.Glide
import app.core.AppPreferences
import app.core.ShareImage
import app.core.ShareType
import databinding.EnhanceSaveSuccessfullyBinding
import config.ConfigManager
import app.ads.AdHandle
import app.ads.AdRequest
import app.navigation.AppNavigator
import app.remote.RemoteConfig
import app.di.ResourceIdsSetOne
import settings.AppSettings
import settings.EditMode
import utils.ImageUtils
import viewmodel.SelectionMode

class EnhanceSaveSuccessfullyActivity :
    BaseBindingActivity<EnhanceSaveSuccessfullyBinding>() {


    private val viewModel: SelectionMode by viewModels()

    /**
     * Any exception while reading or parsing the extra becomes null, so loading and sharing may
     * receive a null URI.
     */
    private val resultPath by lazy {
        kotlin.runCatching {
            Uri.parse(intent.getStringExtra(ARG_RESULT_PATH))
        }.getOrNull()
    }

    /**
     * A missing extra, or a failure while reading it, gives an empty ratio string.
     */
    private val ratio by lazy {
        runCatching {
            intent.getStringExtra(ARG_RATIO) ?: ""
        }.getOrElse {
            ""
        }
    }


    override val layoutId: Int
        get() = ResourceIdsSetOne.layoutEnhanceSaveSuccessfully

    /**
     * This is registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onResultReturned
    )

    override fun initViews() {
        super.initViews()

        EnhanceEvents.logEnhanceSaveSuccessView()

        setupWindow(true)

        setupNativeAds()
        loadResultImage()
        applyConstraints()

        // A single remote flag decides which of TikTok or Twitter is shown, so exactly one of the
        // two is visible.
        binding.imgShareTikTok.isVisible =
            AppPreferences.instance.isRemoteEnableShareTiktok
        binding.imgShareTwitter.isVisible =
            !AppPreferences.instance.isRemoteEnableShareTiktok

    }

    /**
     * The ad layout is chosen by remote config, and the Facebook native layout is always added as
     * a network-specific override.
     */
    private val adPresenter: AdHandle by lazy {
        val config = AdRequest(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            canShowAds = AppPreferences.instance.isNativeSaveSuccessEnhance,
            canReloadAds = true,
            layoutId = if (RemoteConfig.getInstance().useNewNativeLayout()) ResourceIdsSetOne.layoutNativeAdFacebook else ResourceIdsSetOne.layoutNativeAdDefault
        )
        config.addNetworkConfig(
            NetworkConfig(
                AdNetwork.FACEBOOK,
                ResourceIdsSetOne.layoutNativeAdFacebook
            )
        )
        AdHandle(this, this, config)
    }

    override fun initListeners() {
        super.initListeners()

        binding.imgBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.imgShareFacebook.setOnClickListener { shareTo(ShareType.Facebook) }
        binding.imgShareInstagram.setOnClickListener { shareTo(ShareType.Instagram) }
        binding.imgShareTwitter.setOnClickListener { shareTo(ShareType.Twitter) }
        binding.imgShareTikTok.setOnClickListener { shareTo(ShareType.Tiktok) }
        binding.imgShareDefault.setOnClickListener { shareTo(ShareType.Default) }

        // This callback is enabled from the start, so system back and imgBack, which dispatches
        // through it, simply finish the screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.imgGoToHome.setOnClickListener {
            AppNavigator.getInstance().openHome(this)
        }

        binding.imgEnhanceAnother.setOnClickListener {
            shareViaChooser()
        }

    }

    /**
     * The edit mode is set before the selection screen opens, and the screen's result is handled
     * in onResultReturned.
     */
    private fun shareViaChooser() {
        AppSettings.getInstance().setEditMode(EditMode.ENHANCE)
        val selectionIntent = AppNavigator.getInstance().createSelectionIntent(this)
        resultLauncher.launch(selectionIntent)
    }

    private fun applyConstraints() {
        // Cloning copies the current constraints of clMain, so only the image's dimension ratio
        // changes. A value such as "3:4" sizes imgResult at three units wide for every four high.
        with(ConstraintSet()) {
            clone(binding.clMain)
            setDimensionRatio(binding.imgResult.id, ratio)
            applyTo(binding.clMain)
        }
    }

    private fun loadResultImage() {
        // The bitmap is decoded here and kept in the view model for sharing. Glide loads the same
        // URI separately for display.
        viewModel.setBitmap(ImageUtils.decodeBitmap(resultPath, this))
        Glide.with(this)
            .load(resultPath).into(binding.imgResult)
    }

    private fun shareTo(shareType: ShareType) {
        EnhanceEvents.logEnhanceSaveSuccessShare()
        // The config manager is told a share has begun before the share intent is built.
        ConfigManager.getInstance().onShareStarted()
        ShareImage.Builder()
            .setShareType(shareType)
            .setUri(resultPath)
            .setBitmap(viewModel.getBitmap())
            .build()
            .share(this@EnhanceSaveSuccessfullyActivity)
    }

    private fun setupNativeAds() {
        binding.apply {
            // The container is shown only for users who have not purchased and when the enhance
            // native flag is on. The request below is made either way.
            flNativeAds.isVisible =
                !AppPreferences.instance.isAppPurchased && AppPreferences.instance.isNativeSaveSuccessEnhance
            val handle = adPresenter
                .setContainer(flNativeAds)
            handle
                .setShimmerLayout(layoutNativeLoading.shimmerContainerNative)
            adPresenter
                .requestAds(NativeAdParam.Request.create())
        }
    }

    private fun onResultReturned(result: ActivityResult) {
        // The returned result is ignored, so even a cancelled selection leads home.
        val bundle = BundleBuilder.of(
            "is_select_tab_ai_tools" to shouldSelectAiToolsTab()
        )
        AppNavigator.getInstance().openHome(this, bundle)
        finish()
    }

    private fun shouldSelectAiToolsTab(): Boolean {
        // This is true for every region except the US.
        return !AppPreferences.instance.isUsRegion
    }

    companion object {
        private const val ARG_RESULT_PATH = "ARG_RESULT_PATH"
        private const val ARG_RATIO = "ARG_RATIO"
        /**
         * Either argument may be null. A null path leaves resultPath null, and a null ratio is
         * read back as an empty string.
         */
        fun start(context: Context, resultPath: String?, ratio: String?) {
            context.startActivity(
                Intent(context, EnhanceSaveSuccessfullyActivity::class.java).apply {
                    putExtra(ARG_RESULT_PATH, resultPath)
                    putExtra(ARG_RATIO, ratio)
                }
            )
        }

    }
}
