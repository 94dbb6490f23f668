/*
 * Shows the result of an image enhancement and lets the user save it, share it, run the
 * enhancement again or leave, with several of these actions gated behind native or rewarded ads.
 * The launch Intent goes to ResultEnhanceViewModel in initData. Its bitmaps LiveData feeds the
 * slider, and its hasResultPath and processing flags decide which panels show and where navigation
 * goes. Ad decisions combine AdsConfig switches and counters with AppConfig premium and
 * PurchaseManager purchase state. saveCount and regenCount grow as the user saves and enhances, so
 * whether an ad is needed changes over time. Back presses go through a registered callback that
 * either finishes or opens an exit dialog offering to save first.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.banner.params.BannerAdParam
import com.elrino.artimindchatbox.base.BaseActivity
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.artimindchatbox.classes.main.enhance.savesuccess.EnhanceSaveSuccessfullyActivity
import databinding.ResultActivityBinding
import billing.PurchaseManager
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import res.AppConstants
import app.res.StringRes
import helper.AdsConfig
import helper.AdsHelper
import helper.EmailComposer
import util.ToastHelper
import adparams.InterstitialAdParams
import network.NetworkChecker
import interstitial.InterstitialAdManager
import analytics.AnalyticsTracker2
import banner.BannerAdParams
import banner.BannerAdView
import loading.LoadingDialog

/**
 * Acts as its own CoroutineScope by exposing the context of the MainScope held in scope;
 * getLayoutId returns the layoutId passed in, which defaults to a constant.
 */
@AndroidEntryPoint
class EnhanceResultActivity(private val layoutId: Int = AppConstants.ENHANCE_RESULT_LAYOUT) :
    BaseActivity<ResultActivityBinding>(),
    CoroutineScope {

    companion object {

        /**
         * Stores the three values under fixed extra keys; resultPath may be null and is put into
         * the bundle as null under its key.
         */
        private fun createIntent(
            activity: Activity,
            originalPath: String,
            resultPath: String?,
            ratio: String
        ): Intent =
            Intent(activity, EnhanceResultActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "enhance_original_path" to originalPath,
                        "enhance_result_path" to resultPath,
                        "enhance_result_ratio" to ratio
                    )
                )
            }

        fun start(
            from: Activity,
            pathPhotoOrigin: String,
            resultPath: String?,
            ratio: String,
        ) {
            from.startActivity(createIntent(from, pathPhotoOrigin, resultPath, ratio))
        }
    }

    private val scope = MainScope()
    override val coroutineContext = scope.coroutineContext
    private val viewModel by viewModels<ResultEnhanceViewModel>()
    /**
     * Holds the AdsConfig instance fetched when the activity is constructed, while other methods
     * call AdsConfig.getInstance() each time they need it.
     */
    private val preferences = AdsConfig.getInstance()
    /**
     * Built on first use in setupUI, which only happens when ad-free mode is off; enabled is read
     * once at that moment, so later flag changes do not reach this view.
     */
    private val bannerAd by lazy {
        BannerAdView(
            this,
            this,
            BannerAdParams(
                adUnitId = "ca-app-pub-0000000000000000/0000000001",
                enabled = AdsConfig.getInstance().isBannerEnabled && !isAdFree(),
                showRemote = true
            )
        )
    }

    /**
     * Counts a run only when the view model has no result path. regenCount feeds
     * isRegenAdEligible. For example, with regenThreshold 3 and regenCount 2, one call raises
     * regenCount to 3, and the regen ad becomes required if isRegenAdOn is set.
     */
    private fun recordEnhanceUsage() {
        if (viewModel.hasResultPath().not()) {
            AdsConfig.getInstance().enhanceCount++
            AdsConfig.getInstance().regenCount++
        }
    }

    /**
     * Shows the ad badge only to non-premium users who would currently get the standard ad; it
     * runs from onResume, so it reflects a saveCount raised on the save-success screen.
     */
    private fun updateIconStandard() {
        binding.imgIconStandard.visibility =
            if (isStandardAdEligible() && AppConfig.getInstance().isPremium.not()) View.VISIBLE else View.GONE
    }

    private fun updateIconRegen() {
        binding.regenLayout.imgIconAdRegen.visibility =
            if (isRegenAdEligible() && AppConfig.getInstance().isPremium.not()) View.VISIBLE else View.GONE
    }

    /**
     * Example: with saveThreshold 2 and saveCount 1 this is false; one successful save raises
     * saveCount to 2 and makes it true if isStandardAdOn is set.
     */
    private fun isStandardAdEligible(): Boolean =
        preferences.isStandardAdOn && preferences.saveCount >= preferences.saveThreshold

    private fun isRegenAdEligible(): Boolean =
        preferences.isRegenAdOn && preferences.regenCount >= preferences.regenThreshold

    /**
     * Reads purchase state from PurchaseManager, a different source from AppConfig.isPremium,
     * which the badges and ad params check.
     */
    private fun isSubscribed(): Boolean =
        PurchaseManager.getInstance().isPurchased()

    private fun isAdFree(): Boolean = AdsConfig.getInstance().isAdFreeEnabled

    /**
     * Needs both a connection and the interstitial switch; the params repeat the switch and add
     * the premium check.
     */
    private fun showInterstitialAd() {
        if (NetworkChecker.isConnected(this) && AdsConfig.getInstance().isInterstitialEnabled) {
            val params = InterstitialAdParams(
                adUnitId = "ca-app-pub-0000000000000000/0000000002",
                enable = AdsConfig.getInstance().isInterstitialEnabled && !AppConfig.getInstance().isPremium,
                showRemote = true,
                screenTag = AppConstants.ENHANCE_RESULT_SCREEN
            )
            InterstitialAdManager.getInstance().showAd(
                this,
                params,
                1
            )
        }
    }

    private fun showFullscreenAd() {
        if (AdsConfig.getInstance().isAppOpenEnabled.not()) return
        AdsHelper.loadAppOpen(this)
    }

    /**
     * Called from setupUI and again from every onResume, so the native ad is requested anew each
     * time the screen returns while all three conditions hold.
     */
    private fun loadStandardAd() {
        if (!isSubscribed()
            && NetworkChecker.isConnected(this)
            && isStandardAdEligible()
        ) AdsHelper.loadNative(
            this,
            "ca-app-pub-0000000000000000/0000000003",
            "ca-app-pub-0000000000000000/0000000004",
            preferences.isStandardPreloadOn,
            preferences.isStandardAdOn
        )
    }

    /**
     * Preloads the regen ad only when a result path exists, the same state in which updateButtons
     * shows the regen layout.
     */
    private fun loadRegenAd() {
        if (!viewModel.hasResultPath()) return
        if (!isSubscribed()
            && NetworkChecker.isConnected(this)
            && isRegenAdEligible()
        ) {
            AdsHelper.loadNative(
                this,
                "ca-app-pub-0000000000000000/0000000005",
                "ca-app-pub-0000000000000000/0000000006",
                preferences.isRegenPreloadOn,
                preferences.isRegenAdOn
            )
        }
    }

    /**
     * Shows a loading dialog while the view model writes the image and passes the flag through to
     * it. requestDownload runs whether or not a URI came back. Only a non-null URI raises
     * saveCount, which can make the standard ad eligible for later saves, and opens the success
     * screen with that URI and the ratio. The dialog is dismissed after either branch.
     */
    private fun saveEnhancedImage(fromDownloadButton: Boolean) {
        lifecycleScope.launch {
            val dialog = LoadingDialog(this@EnhanceResultActivity, getString(StringRes.saving))
                .apply { show() }
            val uri = viewModel.saveEnhanceImageToLocal(fromDownloadButton)
            viewModel.requestDownload()
            if (uri == null) {
                ToastHelper.showToast(this@EnhanceResultActivity, StringRes.saveFailed)
            } else {
                preferences.saveCount++
                EnhanceSaveSuccessfullyActivity.start(
                    this@EnhanceResultActivity,
                    uri.toString(),
                    viewModel.ratio
                )
            }
            dialog.dismiss()
        }
    }

    /**
     * While the view model reports processing, the screen stays and refreshes its buttons, slider
     * and counters. Otherwise it hands the original path and ratio to the loading screen and
     * finishes itself.
     */
    private fun navigateNext() {
        if (viewModel.processing) {
            updateButtons()
            bindSlider()
            recordEnhanceUsage()
        } else {
            EnhanceLoadingActivity.start(
                this@EnhanceResultActivity,
                viewModel.originalPath,
                viewModel.ratio
            )
            finish()
        }
    }


    /**
     * Binds only when there is no result path, which is the same state in which updateButtons
     * makes the slider visible.
     */
    private fun bindSlider() {
        if (viewModel.hasResultPath()) return
        binding.vEnhanceSlider.setRatio(viewModel.ratio)
        viewModel.loadImageAsync(this)
    }

    /**
     * The download panel and slider show only without a result path, and the regen layout only
     * with one. Inside the regen layout, clsRegenWithoutPurchased and btnRegen always show
     * opposite states. For example, a non-subscriber with regen enabled sees
     * clsRegenWithoutPurchased, and btnRegen is hidden.
     */
    private fun updateButtons() {
        val hasResult = viewModel.hasResultPath()
        val hidePanels = !hasResult
        binding.ctlDownloadStandard.visibility = if (hidePanels) View.VISIBLE else View.GONE
        binding.vEnhanceSlider.visibility = if (hidePanels) View.VISIBLE else View.GONE
        val bind = binding.regenLayout
        bind.root.visibility = if (hasResult) View.VISIBLE else View.GONE
        val showRegenBody = !isSubscribed() && isRegenAllowed()
        bind.clsRegenWithoutPurchased.visibility = if (showRegenBody) View.VISIBLE else View.GONE
        bind.btnRegen.visibility = if (showRegenBody) View.GONE else View.VISIBLE
        updateIconRegen()
    }

    private fun isRegenAllowed(): Boolean = AdsConfig.getInstance().isRegenEnabled

    /**
     * Passes callback as both onLoadCallback and onImpression and uses the standard preload and on
     * switches; showRegenAdThenRun below differs only in using the regen switches.
     */
    private fun showAdThenRun(adUnitId: String, adIdSwitch: String, callback: () -> Unit) {
        AdsHelper.loadRewarded(
            this,
            onLoadCallback = { callback() },
            onImpression = { callback() },
            adUnitId,
            adIdSwitch,
            preferences.isStandardPreloadOn,
            preferences.isStandardAdOn
        )
    }

    private fun showRegenAdThenRun(adUnitId: String, adIdSwitch: String, callback: () -> Unit) {
        AdsHelper.loadRewarded(
            this,
            onLoadCallback = { callback() },
            onImpression = { callback() },
            adUnitId,
            adIdSwitch,
            preferences.isRegenPreloadOn,
            preferences.isRegenAdOn
        )
    }

    /**
     * Passes finish as onFinish, so the activity closes from within the rating helper's flow.
     */
    private fun showRatingThenFinish() {
        AdsHelper.showRatingOrFinish(this, onFinish = ::finish)
    }

    /**
     * The rewarded regen ad comes before navigateNext only when regen ads are eligible; otherwise
     * navigation runs at once.
     */
    private fun showRegenAdOrProceed() {
        if (isRegenAdEligible()) {
            showRegenAdThenRun(
                "ca-app-pub-0000000000000000/0000000005",
                "ca-app-pub-0000000000000000/0000000006"
            ) { navigateNext() }
        } else {
            navigateNext()
        }
    }

    /**
     * Once a download was requested or a result path exists, back leaves directly, going through
     * the rating flow when app-open ads are enabled. Otherwise the exit dialog runs.
     */
    private fun handleBackPress() {
        if (viewModel.isDownloadRequested || viewModel.hasResultPath()) {
            if (AdsConfig.getInstance().isAppOpenEnabled) {
                showRatingThenFinish()
            } else {
                finish()
            }
        } else {
            // Offers to save the image before leaving the screen
            ExitDialog()
                .setAdUnitId("ca-app-pub-0000000000000000/0000000002")
                .setShowInterstitial(AdsConfig.getInstance().isInterstitialEnabled)
                .setShowStandardAd(isSubscribed().not() && isStandardAdEligible())
                .setCancelable(true)
                .setOnPositive {
                    // Same gating as the download button, but saves with fromDownloadButton false.
                    if (!isSubscribed()) {
                        if (isStandardAdEligible()) {
                            showAdThenRun(
                                "ca-app-pub-0000000000000000/0000000003",
                                "ca-app-pub-0000000000000000/0000000004",
                                callback = { saveEnhancedImage(false) }
                            )
                        } else {
                            saveEnhancedImage(false)
                        }
                    } else saveEnhancedImage(false)
                }
                .setOnNegative {
                    if (AdsConfig.getInstance().isAppOpenEnabled) {
                        showRatingThenFinish()
                    } else {
                        finish()
                    }
                }
                .show(supportFragmentManager)
        }
    }

    override fun getLayoutId(): Int = layoutId

    /**
     * loadFromIntent must come first because recordEnhanceUsage and loadRegenAd both read
     * hasResultPath. Inside run these calls still resolve to the activity's own methods.
     */
    override fun initData() {
        super.initData()
        setLightStatusBar(true)
        viewModel.run {
            loadFromIntent(intent)
            recordEnhanceUsage()
            loadRegenAd()
            showFullscreenAd()
        }

    }

    override fun setupListeners() {
        super.setupListeners()

        // Each emission is destructured into the original and enhanced images for the comparison
        // slider.
        viewModel.bitmaps.observe(this) { (original, enhanced) ->
            binding.vEnhanceSlider.setImages(original, enhanced)
        }

        // Subscribers save at once; non-subscribers watch a rewarded ad first only when the save
        // count has reached its threshold.
        binding.ctlDownloadStandard.setOnClickListener {
            if (!isSubscribed()) {
                if (isStandardAdEligible()) {
                    showAdThenRun(
                        "ca-app-pub-0000000000000000/0000000003",
                        "ca-app-pub-0000000000000000/0000000004",
                        callback = { saveEnhancedImage(true) }
                    )
                } else {
                    saveEnhancedImage(true)
                }
            } else {
                saveEnhancedImage(true)
            }
        }

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.regenLayout.apply {
            // requestApiEnhanceImage is called right after showRegenAdOrProceed returns, not from
            // its callback.
            clsRegenWithoutPurchased.setOnClickListener {
                AnalyticsTracker2.logClick()
                showRegenAdOrProceed()
                viewModel.requestApiEnhanceImage()
            }
            // Sets the badge from eligibility alone, without the premium check that
            // updateIconRegen applies.
            imgIconAdRegen.visibility = if (isRegenAdEligible()) View.VISIBLE else View.GONE
            // After the ad-or-proceed step, checks processing again and, if set, opens the loading
            // screen and finishes.
            btnRegen.setOnClickListener {
                AnalyticsTracker2.logClick()
                showRegenAdOrProceed()
                if (viewModel.processing) {
                    EnhanceLoadingActivity.start(
                        this@EnhanceResultActivity,
                        viewModel.originalPath,
                        viewModel.ratio
                    )
                    finish()
                }
            }
        }
    }

    /**
     * The banner and interstitial are set up only when ad-free mode is off. The banner container's
     * visibility also depends on premium and isBannerVisible, but the ad is attached and loaded
     * either way.
     */
    override fun setupUI() {
        super.setupUI()
        AnalyticsTracker2.logScreenShow()
        loadStandardAd()
        if (isAdFree().not()) {
            binding.flBannerAds.visibility =
                if (!AppConfig.getInstance().isPremium && AdsConfig.getInstance().isBannerVisible) View.VISIBLE else View.GONE
            bannerAd.attachTo(binding.flBannerAds)
            bannerAd.loadAd(
                BannerAdParam.d_2.a()
            )
            showInterstitialAd()
        }

        updateButtons()
        bindSlider()
        // The callback is registered as enabled and never disabled, so every back press goes to
        // handleBackPress, including those sent by backButton through the dispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        binding.btnShare.isSelected = true
        // Sharing needs loading to be finished and a non-empty result path; the button loses its
        // selected state after the first share.
        binding.btnShare.setOnClickListener {
            if (viewModel.isLoading.not() && viewModel.resultPath.isNotEmpty()) {
                EmailComposer.composeEmail(
                    this@EnhanceResultActivity,
                    "feedback@mail.example",
                    viewModel.resultPath,
                    getString(StringRes.appName) + " - " + "Enhance"
                )
                binding.btnShare.isSelected = false
                viewModel.setSaveRequested()
            }
        }

        // Negated state flag, collected only while the screen is resumed
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it.isPurchased()?.not() }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { isSingleImage ->
                if (isSingleImage) {
                    // distinctUntilChanged drops repeated values and filterNotNull drops nulls
                    // from isPurchased, so the toast and clearResult run only when the mapped
                    // value changes to true.
                    Toast.makeText(
                        this@EnhanceResultActivity,
                        getString(StringRes.saveSuccess),
                        Toast.LENGTH_SHORT
                    ).show()
                    viewModel.clearResult()
                }
            }
            .launchIn(lifecycleScope)


    }

    /**
     * Re-requests the native ad and refreshes the standard badge so that changes to saveCount made
     * on other screens take effect, then clears any error held by the view model.
     */
    override fun onResume() {
        super.onResume()
        loadStandardAd()
        updateIconStandard()
        viewModel.dismissError()
    }
}
