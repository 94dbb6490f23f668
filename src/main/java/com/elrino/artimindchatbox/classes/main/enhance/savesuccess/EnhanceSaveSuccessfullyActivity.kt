/*
 * Shows a saved result image, lets the user share it or move on, and hosts a native ad slot.
 * `start()` passes a path and a ratio as extras, which the lazy fields read the first time
 * `initView()` loads the image and sets the image's aspect ratio. Each share button shows an
 * interstitial and then opens `ShareContent` for its platform. The edit button saves the `ENHANCE`
 * direction and opens the home intent for a result. When that screen returns, `onSaveResult()`
 * opens the main screen and closes this one.
 */
package com.elrino.artimindchatbox.classes.main.enhance.savesuccess

import ae.RemoveObjectSaveSuccessfullyBinding
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ce.AdManager
import com.ads.control.admob.InterstitialAdManager
import com.ads.control.helper.adnative.params.NativeAdParam
import com.bumptech.glide.Glide
import me.AdsConfig
import me.ShareContent
import me.SharePlatform
import mb.BaseActivity
import nv.BitmapUtils
import jv.AppSettings
import jv.ScreenDirection
import lb.AppConstants
import pe.ScreenTracker
import zb.SaveSuccessViewModel
import m9.NativeAdHelper
import m9.NativeAdConfig
import o9.AdPlatform
import o9.AdPlatformConfig
import a9.RemoteConfig
import d9.PurchaseState

class EnhanceSaveSuccessfullyActivity :
    BaseActivity<RemoveObjectSaveSuccessfullyBinding>() {
    /**
     * The view model is given the bitmap decoded from the result URI and supplies the text used
     * when sharing.
     */
    private val viewModel: SaveSuccessViewModel by viewModels()

    /**
     * This is read from the intent on first use. If parsing throws, the value becomes null instead
     * of crashing the screen.
     */
    private val resultUri: Uri? by lazy { parseResultUri() }
    /**
     * This is empty when the extra is absent. It goes straight to `setDimensionRatio`, so callers
     * pass ConstraintLayout's ratio text, e.g. "3:4".
     */
    private val ratio: String by lazy { parseRatio() }
    /**
     * Because it is lazy, the helper is built on its first use in `setupAds()`.
     */
    private val adHelper: NativeAdHelper by lazy { createAdHelper() }

    override fun getLayoutId(): Int = AppConstants.LAYOUT_ENHANCE_SAVE_SUCCESSFULLY
    override fun setupListeners() {
        super.setupListeners()
        setupClickListeners()
    }

    override fun initView() {
        super.initView()
        ScreenTracker.trackEnd()
        setFullScreen(true)
        setupAds()
        loadImage()
        applyConstraints()
        binding.apply {
            // Only one of TikTok or Twitter is shown, chosen by the same config flag.
            imgShareTikTok.isVisible = AdsConfig.getInstance().isTikTokEnabled()
            imgShareTwitter.isVisible = !AdsConfig.getInstance().isTikTokEnabled()
        }
    }

    companion object Launcher {
        private const val ARG_RESULT_PATH = "ARG_RESULT_PATH"
        private const val ARG_RATIO = "ARG_RATIO"
        /**
         * Both arguments may be null. The parsers then give a null URI and an empty ratio.
         */
        fun start(context: Context, resultPath: String?, ratio: String?) {
            context.startActivity(Intent(context, EnhanceSaveSuccessfullyActivity::class.java).apply {
                putExtra(ARG_RESULT_PATH, resultPath)
                putExtra(ARG_RATIO, ratio)
            })
        }
    }

    private fun openNextScreen() {
        // The direction is saved before the home intent is built and launched, so that later
        // screens can read it.
        AppSettings.getInstance().saveDirection(ScreenDirection.ENHANCE)
        val intent = AdManager.getInstance().getHomeIntent(this)
        resultLauncher.launch(intent)
    }

    /**
     * The callback ignores the result code, so any return from the launched screen leads to
     * `onSaveResult()`.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onSaveResult() }


    /**
     * The ad style is large when the new layout flag is set and small otherwise. The added
     * Facebook platform always uses the large style.
     */
    private fun createAdHelper() = NativeAdHelper(
        activity = this, lifecycleOwner = this, config = NativeAdConfig(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            isAllowShow = AdsConfig.getInstance().isNativeEnabled(),
            isShowShimmer = true,
            adStyle = if (RemoteConfig.getInstance().isNewLayout()) AppConstants.AD_STYLE_LARGE else AppConstants.AD_STYLE_SMALL,
        ).apply {
            addPlatform(AdPlatformConfig(AdPlatform.FACEBOOK, AppConstants.AD_STYLE_LARGE))
        })

    private fun parseResultUri(): Uri? = runCatching {
        Uri.parse(intent.getStringExtra(ARG_RESULT_PATH))
    }.getOrNull()

    private fun parseRatio(): String = runCatching {
        // `orEmpty()` turns a missing extra into "", and `getOrElse` covers a throw.
        intent.getStringExtra(ARG_RATIO).orEmpty()
    }.getOrElse { "" }

    private fun setupClickListeners() {
        binding.apply {
            btnBack.setOnClickListener(::onBackClicked)
            imgShareFacebook.setOnClickListener(::onFacebookClicked)
            imgShareInstagram.setOnClickListener { onInstagramClicked(it) }
            imgShareTwitter.setOnClickListener { onTwitterClicked(it) }
            imgShareTikTok.setOnClickListener { onTikTokClicked(it) }
            imgShareDefault.setOnClickListener { onDefaultShareClicked(it) }
            // Both the system back gesture and `btnBack` (through `onBackPressed()`) end here and
            // simply finish the screen.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })
            btnMore.setOnClickListener { onMoreClicked(it) }
            btnOpenEdit.setOnClickListener { onOpenEditClicked(it) }
        }
    }

    private fun onTikTokClicked(view: View) = shareTo(SharePlatform.Tiktok)
    private fun onDefaultShareClicked(view: View) = shareTo(SharePlatform.Default)

    private fun onMoreClicked(view: View) {
        AdManager.getInstance().showInterstitialAd(this)
    }

    private fun onOpenEditClicked(view: View) {
        openNextScreen()
    }

    /**
     * This flag decides whether the main screen selects the AI tools tab.
     */
    private fun isNotPremium() = !AdsConfig.getInstance().isPremium()

    private fun applyConstraints() {
        // The root's current constraints are cloned so that only the result image's ratio changes
        // when they are reapplied.
        ConstraintSet().apply {
            clone(binding.layoutRoot)
            setDimensionRatio(binding.imgResult.id, ratio)
            applyTo(binding.layoutRoot)
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onFacebookClicked(view: View) = shareTo(SharePlatform.Facebook)
    private fun onInstagramClicked(view: View) = shareTo(SharePlatform.Instagram)
    private fun onTwitterClicked(view: View) = shareTo(SharePlatform.Twitter)

    private fun loadImage() {
        // The bitmap for the view model is decoded separately from Glide's load, which only fills
        // the image view.
        viewModel.setBitmap(BitmapUtils.getBitmap(resultUri, this))
        Glide.with(this).load(resultUri).into(binding.imgResult)
    }

    private fun shareTo(platform: SharePlatform) {
        ScreenTracker.trackClick()
        // The interstitial request comes before the share sheet is built.
        InterstitialAdManager.getInstance().showInterstitial()
        ShareContent.ShareBuilder()
            .platform(platform)
            .uri(resultUri)
            .text(viewModel.getShareText())
            .build()
            .share(this)
    }

    private fun setupAds() {
        binding.apply {
            // The container is visible only when premium has not hidden ads and native ads are
            // enabled. The helper is still wired and asked to load either way.
            flNativeAds.isVisible = !PurchaseState.getInstance().isPremiumAdsHidden() && AdsConfig.getInstance().isNativeEnabled()
            adHelper
                .setContainer(flNativeAds)
                .setShimmer(layoutShimmer.shimmerContainerNative)
            adHelper.load(
                NativeAdParam.Request.create(),
            )
        }
    }

    private fun onSaveResult() {
        // The bundle value is true for non-premium users. The screen finishes after opening main
        // so that it does not remain in the back stack.
        AdManager.getInstance().openMainScreen(
            this, bundleOf(
                "is_select_tab_ai_tools" to isNotPremium()
            )
        )
        finish()
    }
}
