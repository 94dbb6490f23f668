/*
 * Shows the outcome of one image generation and drives what the user can do next: save the image,
 * generate again with another style, change the photo or leave. onCreate reads the intent extras
 * first, then sets up banners, the style list, the one-time ad attempts, the style observer and a
 * one-page pager whose ResultFragment gets the same ratio and error code. Saving goes through an
 * ad helper into executeDownload, which asks the view model to download and then opens the photo
 * result screen. Picking a style starts regeneration through regenerateLauncher, and its result
 * finishes this screen. Fields such as bannerLoaded, downloadUnlocked and savedPhotoUri carry
 * state between these paths.
 */
package com.elrino.artimindchatbox.classes.india.result

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.elrino.artimindchatbox.classes.main.ui.result.GenerateResultViewModel
import com.main.coreai.model.StyleModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adlistener.BannerAdListener
import databinding.ActivityInGenerateResultBinding
import aderror.AdError
import navigation.AdManager
import navigation.AdStatus
import resultstate.StyleStatus
import purchase.AppConfig
import settings.AppSettings
import settings.ScreenDirection
import resources.DrawableRes
import analytics.AdFlow
import analytics.Analytics
import analytics.AdsConfig
import styleadapter.StyleAdapter
import network.ConnectivityChecker
import utils.InAppReviewCounter
import purchasegate.PurchaseGateDialog
import dialogs.ChooseStyleDialog
import dialogs.ExitConfirmDialog
import dialogs.RegenerateDialog
import tracking.StyleTracker
import app.ads.BannerAdHelper
import banner.BannerAdParams
import bannerconfig.BannerType
import pager.ResultPagerAdapter
import loading.LoadingDialog
import com.ads.control.helper.banner.params.BannerParams
import session.GenerateSession

/**
 * Hilt entry point, so the viewModels() delegate below can create the injected
 * GenerateResultViewModel.
 */
@AndroidEntryPoint
class INGenerateResultActivity :
    BaseResultActivity<Any>() {

    companion object

    private val viewModel: GenerateResultViewModel by viewModels()
    private lateinit var binding: ActivityInGenerateResultBinding

    private val generateSession = GenerateSession.instance
    /**
     * Read once when the activity is constructed, so a purchase made while this screen is open
     * does not change it, while AppConfig.isPurchased is queried fresh at each use.
     */
    private val adsRemoved = AdStatus.instance.isRemoved()
    private val remoteConfig = AdsConfig.instance

    // Banner ads: the primary one is loaded on create, the secondary one by loadBannerAd
    private val primaryBannerAd: BannerAdHelper by lazy { createPrimaryBannerAd() }
    /**
     * Lazy, so the secondary banner helper is only built the first time loadBannerAd runs.
     */
    private val secondaryBannerAd: BannerAdHelper by lazy { createSecondaryBannerAd() }

    // State
    private var resultImageUrl: String? = null
    private var styleName: String = ""
    /**
     * Same default as readIntentExtras uses when the extra is absent.
     */
    private var ratioSize: String = "W, 1:1"
    /**
     * Null means generation succeeded; any value, including 0, means it failed and the fail view
     * is shown.
     */
    private var errorCode: Int? = null
    /**
     * Consulted by handleStyleUnlock and cleared by each loadImageWithAdGate call.
     */
    private var needsDownloadAd = false
    /**
     * Set by a successful download; once true, exiting skips the confirmation dialog.
     */
    private var downloadUnlocked = false
    private var savedPhotoUri: Uri? = null
    /**
     * Once true, later downloads request no ad.
     */
    private var watermarkRemoveRunning = false

    private var pagerAdapter: ResultPagerAdapter? = null
    /**
     * Selects which banner showResultProgress toggles: the secondary one when true, otherwise the
     * primary one.
     */
    private var bannerLoaded = false

    // Style adapter and selection
    private lateinit var styleAdapter: StyleAdapter
    private var styleIds: List<Int>? = null
    private var loadingDialog: LoadingDialog? = null

    private var unlockLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onUnlockResult(it)
        }

    private val regenerateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRegenerateResult(it)
        }

    /**
     * readIntentExtras must run first because initStatusAndStyleIds and the pager arguments read
     * errorCode and ratioSize.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        readIntentExtras()
        binding = ActivityInGenerateResultBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setStatusBarLight(true)
        super.onCreate(savedInstanceState)

        // Setup ads
        if (remoteConfig.isBannerEnabled()) {
            primaryBannerAd.attachTo(binding.frAds)
            primaryBannerAd.setListener(object : BannerAdListener() {
                override fun onAdFailedToLoad(error: AdError?) {
                    super.onAdFailedToLoad(error)
                    loadBannerAd()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    bannerLoaded = false
                }
            })
            primaryBannerAd.loadBanner(BannerParams.Factory.defaultParams())
        } else {
            loadBannerAd()
        }

        // Setup UI
        initStatusAndStyleIds()
        setupStyleAdapter()
        setupSaveButton()
        runPostInitActions()
        initObservers()

        // Setup pager
        pagerAdapter = ResultPagerAdapter(this)
        // The fragment gets the same error code and ratio as this screen, with the style always
        // unlocked.
        val arg = bundleOf(
            "isStyleLocked" to false,
            "key_error_code_generate" to errorCode,
            "ratio_size" to ratioSize
        )
        pagerAdapter?.setItems(listOf(ResultFragment.newInstance(arg)))
        binding.vpResult.adapter = pagerAdapter
        // The limit equals the item count, so the single fragment stays alive.
        binding.vpResult.offscreenPageLimit = pagerAdapter!!.itemCount
        // Swiping is off, so the page only changes from code.
        binding.vpResult.isUserInputEnabled = false
        binding.vpResult.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = pagerAdapter?.getFragment(position)
                val style = viewModel.selectedStyle
                // Marks a result as pending only when a style is selected, the page holds a
                // ResultFragment and nothing is pending yet.
                if (fragment != null && style != null && fragment is ResultFragment && !viewModel.isResultPending()) {
                    viewModel.setResultPending(true)
                }
            }
        })

        // Besides logging, this fills styleName for the regenerate dialog, and a style with a null
        // name leaves it as an empty string.
        Analytics.logEvent("ai_generate_result", Bundle().apply {
            viewModel.selectedStyle?.let { style ->
                val name = style.name
                putString("style", name)
                putString("original_style", name)
                styleName = name ?: ""
            }
            putString("image_input", "Yes")
        })

        setupClickListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        binding.btnExit.setOnClickListener { onExitClicked(it) }
        notifyStyleAdapter();
        binding.clSaving.setOnClickListener { onSavingClicked(it) }
        binding.clickBlocker.setOnClickListener { onPlaceholderClicked(it) }
        // While this callback is registered, system back no longer finishes the activity by
        // itself. It does nothing while the saving overlay is visible, and otherwise follows the
        // same path as the exit button.
        onBackPressedDispatcher.addCallback { onBackPressedCallback(this@addCallback) }
    }

    private fun onExitClicked(view: View) {
        Analytics.logEvent("result_exit_click")
        onExitRequested()
    }

    private fun onSavingClicked(view: View) {
        // Intentionally empty so clicks on the saving view are consumed
    }

    private fun onPlaceholderClicked(view: View) {
        // Intentionally empty so clicks on this view are consumed
    }

    private fun onBackPressedCallback(callback: OnBackPressedCallback) {
        if (binding.clSaving.visibility == View.VISIBLE) return
        onExitRequested()
    }

    override fun onResume() {
        super.onResume()
        refreshStyleListIfPurchased()
    }

    /**
     * On every resume of a purchased user, each row is rebound so the rows redraw from current
     * state.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshStyleListIfPurchased() {
        if (AppConfig.instance.isPurchased()) {
            if (::styleAdapter.isInitialized) {
                styleAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs once from onCreate: reward interstitial, fullscreen ad, second reward interstitial,
     * then the review ad, each behind its own checks.
     */
    private fun runPostInitActions() {
        showRewardInterstitial()
        showRewardFullscreenAd()
        showSecondRewardInterstitial()
        showInAppReviewIfNeeded()
    }

    /**
     * Collection stops when the screen leaves RESUMED and restarts on return, and collectLatest
     * drops a pending list when a newer one arrives.
     */
    private fun initObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.styles.collectLatest { styleState ->
                    styleAdapter.submitStyles(styleState.styleList)
                }
            }
        }
    }

    /**
     * Needs the feature enabled and lastShown at least interval. For example, interval 3 with
     * lastShown 2 gives false, and lastShown 3 gives true.
     */
    private fun isRewardInterEligible(): Boolean {
        val lastShown = remoteConfig.getRewardInterLastShown()
        val interval = remoteConfig.getRewardInterInterval()
        return remoteConfig.isRewardInterEnabled() && lastShown >= interval
    }

    /**
     * Same rule as isRewardInterEligible, using the second reward's config values.
     */
    private fun isSecondRewardEligible(): Boolean {
        val lastShown = remoteConfig.getSecondRewardLastShown()
        val interval = remoteConfig.getSecondRewardInterval()
        return remoteConfig.isSecondRewardEnabled() && lastShown >= interval
    }

    /**
     * Does nothing when no style is selected, and the current errorCode goes along with the event.
     */
    fun logStyleEvent(eventName: String) {
        viewModel.selectedStyle?.let {
            StyleTracker.logStyleEvent(
                it,
                eventName,
                errorCode
            )
        }
    }

    /**
     * Stores the style and marks the screen direction before launching, so the next screen can
     * read both. Its result is handled by onRegenerateResult.
     */
    private fun regenerateWithStyle(style: StyleModel) {
        AppSettings.instance.setScreen(ScreenDirection.RESULT)
        viewModel.selectStyle(style)
        val intent = AdManager.instance.buildIntent(this).apply {
            putExtras(bundleOf("REGENERATE_WITH_OTHER_STYLE" to true))
        }
        regenerateLauncher.launch(intent)
    }

    private fun navigateToMain() {
        AdManager.instance.showAd(act = this)
    }

    /**
     * Shows the pre-generate ad, starts generation with an empty prompt and the current purchase
     * flag, then closes this screen.
     */
    private fun navigateToGenerate() {
        AdFlow.showPreGenerateAd(this)
        val intent = AdManager.instance.createIntent(this)
        intent.putExtra("PROMPT", "")
        intent.putExtra("PURCHASED", AppConfig.instance.isPurchased())
        startActivity(intent)
        finish()
    }

    /**
     * The flag is set synchronously, so a download that starts next already skips the ad. Logging
     * runs in a coroutine because the tracking bundle is built by a suspend function.
     */
    private fun removeWatermark() {
        watermarkRemoveRunning = true
        lifecycleScope.launch {
            Analytics.logEvent("result_watermark_remove_click", getGeneratedStyleInfoForTrackingEvent())
        }
    }

    private fun showInAppReviewIfNeeded() {
        if (remoteConfig.isInterstitialEnabled()) {
            AdFlow.showReviewAd(this)
        }
    }

    private fun showRewardInterstitial() {
        if (!adsRemoved && ConnectivityChecker.isConnected(this) && isRewardInterEligible()) {
            AdFlow.showRewardInter(this)
        }
    }

    private fun showSecondRewardInterstitial() {
        if (!adsRemoved && ConnectivityChecker.isConnected(this) && isSecondRewardEligible()) {
            AdFlow.showSecondRewardInter(this)
        }
    }

    private fun showRewardFullscreenAd() {
        if (!adsRemoved && ConnectivityChecker.isConnected(this)) {
            AdFlow.showFullscreenAd(this)
        }
    }

    /**
     * The dialog is created once and reused on each later call.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /**
     * Uses the same container as the primary banner. bannerLoaded becomes true as soon as loading
     * is requested, not when the ad arrives.
     */
    private fun loadBannerAd() {
        secondaryBannerAd.attachTo(binding.frAds)
        secondaryBannerAd.loadBanner(BannerParams.Factory.defaultParams())
        bannerLoaded = true
    }

    /**
     * With no stored photo path no download starts and onSuccess is not called. An ad is needed
     * only for unpurchased users without watermark removal in progress. On success, the review
     * counter goes up by one, for example 4 to 5, before the loading dialog closes.
     * needsDownloadAd is cleared right after the request, not after it finishes.
     */
    private fun loadImageWithAdGate(onSuccess: () -> Unit) {
        val isPurchased = AppConfig.instance.isPurchased()
        AppSettings.instance.getPhotoPath()?.let { path ->
            viewModel.download(
                context = this,
                url = path,
                maxSize = 1024,
                needAd = !isPurchased && !watermarkRemoveRunning,
                onSuccess = { _, uri ->
                    downloadUnlocked = true
                    savedPhotoUri = uri
                    val counter = InAppReviewCounter(this)
                    val inAppReviewCount = counter.getCount()
                    counter.setCount(inAppReviewCount + 1)
                    loadingDialog?.dismiss()
                    onSuccess()
                },
                adType = DrawableRes.watermark,
                isInsert = !isPurchased
            )
        }
        needsDownloadAd = false
    }

    /**
     * false hides the current banner while a save runs, and true shows it again after the
     * download.
     */
    private fun showResultProgress(isShow: Boolean) {
        if (bannerLoaded) {
            secondaryBannerAd.setVisible(isShow)
        } else {
            primaryBannerAd.setVisible(isShow)
        }
    }

    private fun showFailView() {
        logStyleEvent("result_fail_view")
        binding.layoutSuccessContent.visibility = View.GONE
    }

    private fun setupSaveButton() {
        binding.btnMoreStyle.setOnClickListener { onSaveButtonClicked(it) }
    }

    private fun onSaveButtonClicked(view: View) {
        showChooseStyleDialog()
    }

    /**
     * Submits the flow's current value at once, so the list is filled before the RESUMED-only
     * observer starts collecting.
     */
    private fun setupStyleAdapter() {
        styleAdapter = StyleAdapter(this) { style, position ->
            onStyleSelected(style, position)
        }
        binding.rvStyles.adapter = styleAdapter
        styleAdapter.submitStyles(viewModel.styles.value.styleList)
    }

    /**
     * ad_style is "no" only for type "free" and "yes" for any other type. category_name is added
     * only when a category is set.
     */
    private fun onStyleSelected(style: StyleModel, position: Int) {
        Analytics.logEvent(
            eventName = "result_create_more", bundle = Bundle().apply {
                putString("template_name", style.name)
                if (AppSettings.instance.getCategory() != null) {
                    putString("category_name", AppSettings.instance.getCategory()?.name)
                }
                putString("ad_style", if (style.type == "free") "no" else "yes")
            }
        )
        StyleTracker.track(style)
        applyStyle(style)
    }

    private fun showSuccessView() {
        logStyleEvent("result_success_view")
    }

    /**
     * A null or empty session string gives ids 1, 3, 6 and 9. Otherwise the string is split on
     * commas, so "2,5" gives 2 and 5, while "2, 5" throws NumberFormatException on " 5".
     */
    private fun initStatusAndStyleIds() {
        val ids = generateSession.styleIds
        styleIds = when {
            ids.isNullOrEmpty() -> listOf(1, 3, 6, 9)
            else -> ids.split(",").map { it.toInt() }
        }
        // Check error/success status
        if (errorCode != null) {
            showFailView()
            viewModel.downloadStatus.value = StyleStatus.ERROR
        } else {
            showSuccessView()
            viewModel.downloadStatus.value = StyleStatus.SUCCESS
        }
    }

    /**
     * Unlike navigateToGenerate, this leaves the activity open underneath.
     */
    private fun startChangePhotoFlow() {
        AppSettings.instance.setScreen(ScreenDirection.RESULT)
        startActivity(AdManager.instance.buildIntent(this))
    }

    private fun applyStyle(style: StyleModel) {
        regenerateWithStyle(style)
    }

    /**
     * Does nothing without a result URL. Both reward callbacks lead to executeDownload, so the
     * download goes ahead whether or not the reward is earned.
     */
    private fun onSaveConfirmed() {
        Analytics.logEvent("result_save_click")
        resultImageUrl?.let {
            showResultProgress(false)
            if (!adsRemoved && isRewardInterEligible()) {
                AdFlow.showRewardOrProceed(
                    activity = this,
                    onRewardGranted = { executeDownload() },
                    onNoReward = { executeDownload() }
                )
            } else executeDownload()
        }
    }

    /**
     * The primary banner is pinned to the bottom. Remote config's collapsible flag sets whether it
     * uses an adaptive size.
     */
    private fun createPrimaryBannerAd(): BannerAdHelper =
        BannerAdHelper(
            lifecycleOwner = this,
            activity = this,
            params = BannerAdParams(
                adUnitId = "ca-app-pub-0000000000000000/0000000001",
                useAdaptiveSize = remoteConfig.isBannerCollapsible(),
                autoLoad = true,
                config = BannerType.BannerAdConfig(BannerType.BannerAdConfig.BannerPosition.Bottom)
            )
        )

    private fun createSecondaryBannerAd(): BannerAdHelper =
        BannerAdHelper(
            lifecycleOwner = this,
            activity = this,
            params = BannerAdParams(
                adUnitId = "ca-app-pub-0000000000000000/0000000002",
                useAdaptiveSize = remoteConfig.isBannerCollapsible(),
                autoLoad = true
            )
        )

    /**
     * The dialog shows styleName as filled in by the analytics block in onCreate.
     */
    fun showRegenerateDialog() {
        RegenerateDialog(this, styleName, ratioSize) { onRegenerateConfirmed() }.show()
    }

    /**
     * Saves the selected style in settings so the generate screen can pick it up, then leaves
     * through navigateToGenerate.
     */
    private fun onRegenerateConfirmed() {
        Analytics.logEvent("ai_result_re_gen")
        logStyleEvent("result_success_regen_click")
        AppSettings.instance.setStyle(viewModel.selectedStyle)
        navigateToGenerate()
    }

    /**
     * Ignores the result code: on any return an ad is requested and this screen finishes.
     */
    private fun onRegenerateResult(it: androidx.activity.result.ActivityResult) {
        AdManager.instance.showAd(act = this)
        finish()
    }

    /**
     * Dismissing with the first action does nothing. The second action runs the reward gate, and
     * onNext runs after it in either outcome.
     */
    fun showPurchaseGate(onNext: () -> Unit) {
        PurchaseGateDialog(
            this,
            { /*no-op*/ },
            { requestRewardThen(onNext) }
        ).show()
    }

    /**
     * Logs two view events on opening. A pick is tracked and logged, then the dialog is dismissed
     * before regeneration starts.
     */
    fun showChooseStyleDialog() {
        Analytics.logEvent("ai_result_view_more_style")
        Analytics.logEvent("result_more_style_view")
        ChooseStyleDialog().apply {
            onStyleSelected = { style, position ->
                StyleTracker.track(style)
                Analytics.logEvent(
                    "result_more_style_click",
                    Bundle().apply {
                        putString("template_name", style.name)
                        if (AppSettings.instance.getCategory() != null) {
                            putString("category_name", AppSettings.instance.getCategory()?.name)
                        }
                    }
                )
                dismiss()
                applyStyle(style)
            }
        }.show(supportFragmentManager, "ChooseStyleDialogFragment")
    }

    /**
     * onNext and removeWatermark run in both outcomes, so watermark removal does not depend on the
     * reward being earned.
     */
    private fun requestRewardThen(onNext: () -> Unit) {
        AdFlow.showRewardGate(
            activity = this,
            onRewardGranted = { onNext(); removeWatermark() },
            onNoReward = { onNext(); removeWatermark() }
        )
    }

    private fun notifyStyleAdapter() {
        if (::styleAdapter.isInitialized) {
            styleAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The log runs in a coroutine and does not block the download. With a result URL, the loading
     * dialog shows and, after the download succeeds, the banner returns and the saved URI opens in
     * the photo result screen.
     */
    private fun executeDownload() {
        lifecycleScope.launch {
            Analytics.logEvent("result_download_full_hd_click", getGeneratedStyleInfoForTrackingEvent())
        }
        resultImageUrl?.let {
            showLoadingDialog()
            loadImageWithAdGate {
                showResultProgress(true)
                AdManager.instance.showPhotoResult(
                    context = this,
                    photoUri = savedPhotoUri,
                    fromHistory = false
                )
            }
        }
    }

    /**
     * With interstitials enabled, the main screen opens only in the ad callback, otherwise it
     * opens at once.
     */
    private fun showRewardInterToBack() {
        if (remoteConfig.isInterstitialEnabled()) {
            AdFlow.showInterstitial(this) {
                navigateToMain()
            }
        } else navigateToMain()
    }

    /**
     * The result code is ignored. Only a user who is now purchased continues to handleStyleUnlock.
     */
    private fun onUnlockResult(it: androidx.activity.result.ActivityResult) {
        if (AppConfig.instance.isPurchased()) {
            Analytics.logEvent("screen_generate_result_pop_up_unlock")
            handleStyleUnlock()
        }
    }

    /**
     * containsKey is checked because Bundle.getInt returns 0 for a missing key, which would read
     * as a failed generation.
     */
    private fun readIntentExtras() {
        ratioSize = intent.extras?.getString("ratio_size") ?: "W, 1:1"
        // The error code is null when the extras are missing or lack the key.
        errorCode = intent.extras?.takeIf { it.containsKey("key_error_code_generate") }
            ?.getInt("key_error_code_generate")
    }

    /**
     * Returns an empty bundle when no style is selected, and category_name may be null when the
     * view model finds no category.
     */
    private suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        val style = viewModel.selectedStyle ?: return bundleOf()
        val styleCategory = viewModel.fetchStylesByCategory(style)
        return bundleOf(
            "style_name" to style.name,
            "category_name" to styleCategory?.categoryName,
            "ad_style" to if (style.type == "free") "no" else "yes",
            "ratio_size" to Analytics.formatRatio(
                AppSettings.instance.getRatio()
            )
        )
    }

    /**
     * A null style has a null type, so it skips the premium branch. Premium styles regenerate;
     * otherwise a pending download reruns with isForCreateMore; otherwise only the list is
     * rebound.
     */
    private fun handleStyleUnlock() {
        val style = viewModel.selectedStyle
        if (style?.type == "premium") {
            navigateToGenerate()
        } else if (needsDownloadAd) {
            showLoadingDialog()
            loadImageWithAdGate {
                AdManager.instance.showPhotoResult(
                    context = this,
                    photoUri = savedPhotoUri,
                    fromHistory = false,
                    isForCreateMore = true
                )
            }
        } else {
            if (::styleAdapter.isInitialized) {
                styleAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Confirms before leaving only while a result URL exists and no download has completed;
     * otherwise it goes straight to the back ad flow.
     */
    private fun onExitRequested() {
        if (resultImageUrl != null && !downloadUnlocked) {
            showBackConfirmDialog()
        } else {
            showRewardInterToBack()
        }
    }

    /**
     * The dialog's ad hint follows the same test that onSaveConfirmed uses before showing a reward
     * ad.
     */
    private fun showBackConfirmDialog() {
        ExitConfirmDialog(
            this,
            onExit = { showRewardInterToBack() },
            onSave = { onSaveConfirmed() },
            showAd = !adsRemoved && isRewardInterEligible()
        ).show()
    }

    /**
     * Logs only for history downloads with a selected style. Unlike onSaveConfirmed, it enters the
     * reward flow without checking adsRemoved or eligibility.
     */
    fun handleDownloadPhotoFullHD(fromHistory: Boolean) {
        val style = viewModel.selectedStyle
        lifecycleScope.launch {
            if (fromHistory && style != null) {
                Analytics.logEvent(
                    eventName = "result_photo_download_click",
                    bundle = getGeneratedStyleInfoForTrackingEvent()
                )
            }
        }
        showResultProgress(false)
        AdFlow.showRewardOrProceed(
            activity = this,
            onRewardGranted = { executeDownload() },
            onNoReward = { executeDownload() }
        )
    }

    /**
     * Stores the selected style before opening the photo flow, so the style carries over to the
     * next generation.
     */
    fun onChangePhotoClicked() {
        Analytics.logEvent("result_change_photo_click")
        AppSettings.instance.setStyle(viewModel.selectedStyle)
        startChangePhotoFlow()
    }
}
