/*
 * Shows the finished enhance result: either a before/after slider with a download button, or a
 * regenerate panel when a result path is already present. Free use is metered by two counters in
 * AppPreferences, one for saves and one for generations. Once a counter reaches its configured
 * threshold and the matching remote flag is on, the action is placed behind a rewarded ad, which
 * is preloaded on start and on resume. Lifecycle hooks run in the order initData, setupListeners,
 * setupUI; onResume refreshes the reward icon. Back presses either exit, possibly through an
 * interstitial, or open a dialog offering to save first.
 */
package com.elrino.genius.classes.main.enhance.result

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.AdRequest
import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import app.ads.InterAdPresenter
import app.analytics.EnhanceEvents
import app.binding.ActivityBinding
import app.core.AdsUtils
import app.core.AppPreferences
import app.core.sendEmail
import app.di.LayoutIds
import app.di.ResourceIdsSetThree
import app.navigation.SubscriptionGate
import network.ConnectivityChecker
import app.synevan.bitmap.DebugToast
import loading.LoadingDialog
import bundles.BundleBuilder
import com.ads.control.helper.banner.params.BannerAdParam
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.genius.classes.main.enhance.savesuccess.EnhanceSaveSuccessfullyActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt-injected screen whose layout id comes from the constructor default; the view model is
 * supplied through viewModels().
 */
@AndroidEntryPoint
class EnhanceResultActivity(private val layoutId: Int=LayoutIds.activityEnhanceResult): EnhanceResultBaseActivity<ActivityBinding>(), CoroutineScope by MainScope() {


    private val preferences = AppPreferences.getInstance()
    /**
     * Built lazily, so no banner helper exists until setupUI touches it, which happens only when
     * isPremium() is false; the enabled flag repeats that check together with isBannerResult.
     */
    private val bannerAd by lazy {
        BannerAdHelper(
            this, this, AdRequestConfig(
                "ca-app-pub-0000000000000000/0000000001",
                AppPreferences.getInstance().isBannerResult && !isPremium(),
                true
            )
        )
    }


    private val viewModel: EnhanceResultViewModel by viewModels()

    /**
     * Counts a generation toward the free quota, but only when no result path was passed in, so
     * reopening an existing result is not counted again.
     */
    private fun incrementOpenCount() {
        if (viewModel.hasResultPath()) return
        with(AppPreferences.getInstance()) {
            setCountEnhanceTimes(getCountEnhanceTimes() + 1)
            setCurrentEnhanceGenFreeTimes(getCurrentEnhanceGenFreeTimes() + 1L)
        }
    }


    private fun updateStandardIconVisibility(){
        binding.imgIconStandard.isVisible = isStandardAdReady() && !AppPreferences.getInstance().isAppPurchased
    }

    private fun updateRegenIconVisibility(){
        binding.regenLayout.imgIconAdRegen.isVisible = isRegenAdReady() && !AppPreferences.getInstance().isAppPurchased
    }
    /**
     * True once the save counter has reached the free limit and the save reward flag is on; for
     * example, with a limit of 3 and 3 saves done, the next save needs a rewarded ad.
     */
    private fun isStandardAdReady()=preferences.run {
        getCurrentEnhanceDownFreeTimes() >= enhanceDownFreeTimes && isShow742DowOReward()
    }


    /**
     * Same gating for regeneration, comparing the generation counter against its own limit and
     * flag.
     */
    private fun isRegenAdReady()=preferences.run {
        getCurrentEnhanceGenFreeTimes() >= enhanceGenFreeTimes && isShow721GenOReward()
    }

    private fun isPurchased() = SubscriptionGate.getInstance().isPremium()

    /**
     * Reads the region flag isUsRegion; this value, not the subscription state, decides whether
     * banner and interstitial setup runs.
     */
    private fun isPremium() = AppPreferences.getInstance().isUsRegion

    /**
     * Shows the exit-popup ad only when online and the popup flag is set; the request's enabled
     * flag also requires that the app is not purchased.
     */
    private fun loadInterstitialAd() {
        if (ConnectivityChecker.isConnected(this)) {
            with(AppPreferences.getInstance()) {
                if (isNativePopupExitEnhance) {
                    val adRequest = AdRequest(
                        "ca-app-pub-0000000000000000/0000000002",
                        isNativePopupExitEnhance && !isAppPurchased,
                        true, LayoutIds.nativeExitPopup
                    )

                    InterAdPresenter.getInstance().show(this@EnhanceResultActivity, adRequest, 1)

                }
            }
        }
    }


    private fun showRatingPrompt() {
        with(AppPreferences.getInstance()) {
            if (!isInterBackResult()) return
            AdsUtils.requestBackInter(this@EnhanceResultActivity)
        }
    }
    /**
     * Preloads the save reward ad so it is ready before the download button is pressed; it is
     * skipped for subscribers, when offline, or while saves are still free.
     */
    private fun loadStandardAd() {
        if (isPurchased()) return
        if (ConnectivityChecker.isConnected(this).not()) return
        if (isStandardAdReady()) {
            AdsUtils.requestRewardAd(this, "ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004",preferences.isShow742DowORewardHigh(), preferences.isShow742DowOReward())
        }
    }


    /**
     * Same preload for regeneration, attempted only when the screen opened with an existing
     * result.
     */
    private fun loadRegenAd() {
        if (viewModel.hasResultPath().not()) return
        if (isPurchased()) return
        if (ConnectivityChecker.isConnected(this).not()) return
        if (isRegenAdReady()) {
            AdsUtils.requestRewardAd(this, "ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006",preferences.isShow721GenORewardHigh(), preferences.isShow721GenOReward())
        }
    }

    /**
     * Runs on lifecycleScope, so the work is cancelled with the activity; the dialog covers the
     * save and is dismissed whether or not it succeeded.
     */
    private fun saveEnhancedImage(showAds: Boolean) {
        lifecycleScope.launch {
            val loadingDialog = LoadingDialog(this@EnhanceResultActivity, getString(ResourceIdsSetThree.savingMessage))
            loadingDialog.show()
            val uri = viewModel.saveEnhanceImageToLocal(showAds)
            // The download is marked even when the save fails; isDownloadPhotoSaved in
            // handleBackPress may then read it.
            viewModel.markDownloadPhoto()
            if (uri == null) {
                DebugToast.show(this@EnhanceResultActivity, ResourceIdsSetThree.saveFailedMessage)
            } else {
                // Only a successful save uses up one free download.
                preferences.setCurrentEnhanceDownFreeTimes(preferences.getCurrentEnhanceDownFreeTimes() + 1)
                EnhanceSaveSuccessfullyActivity.start(this@EnhanceResultActivity, uri.toString(), viewModel.resultRatio)
            }
            loadingDialog.dismiss()
        }
    }

    /**
     * If the view model reports an API request state, the current screen is refreshed in place;
     * otherwise the loading screen is opened with the original path and ratio, and this screen
     * closes.
     */
    private fun proceedToResult() {
        val isApiRequesting = viewModel.isApiRequestingState()

        if (isApiRequesting) {
            updateDownloadViews()
            showSlider()
            incrementOpenCount()
        } else {
            EnhanceLoadingActivity.start(this, viewModel.originalPath, viewModel.resultRatio)
            finish()
        }
    }



    /**
     * Skipped when a result path exists, because the slider is hidden in that layout.
     */
    private fun showSlider() {
        if (viewModel.hasResultPath()) return
        binding.vEnhanceSlider.setRatio(viewModel.resultRatio)
        viewModel.loadImageAsync(this@EnhanceResultActivity)
    }

    /**
     * The two layouts exclude each other: with a result, the download area and slider are hidden
     * and the regenerate panel is shown.
     */
    private fun updateDownloadViews() {
        val hasResult = viewModel.hasResultPath()

        binding.ctlDownloadStandard.visibility = if (hasResult) View.GONE else View.VISIBLE
        binding.vEnhanceSlider.visibility = if (hasResult) View.GONE else View.VISIBLE
        with(binding.regenLayout) {
            root.visibility = if (hasResult) View.VISIBLE else View.GONE
            // Non-subscribers with the reward-generate feature see the reward variant and not the
            // plain button; everyone else gets btnRegen.
            clsRegenWithoutPurchased.visibility = if (!isPurchased() && isFeatureUnlocked()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            btnRegen.visibility = if (!isPurchased() && isFeatureUnlocked()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            updateRegenIconVisibility()
        }
    }

    private  fun isFeatureUnlocked() = AppPreferences.getInstance().isRewardGenerateEnhance()

    /**
     * Both the success and the failure callback run onComplete, so the action still happens if the
     * ad is dismissed or fails to load.
     */
    private fun showStandardAdThen(show: String, high: String, onComplete: () -> Unit) {
        AdsUtils.showRewardAction(
            context = this,
            onRewardedSuccess = { onComplete() },
            onRewardedFailed = { onComplete() },
            rewardOne = show,
            rewardHigh = high,
            isRewardHigh = preferences.isShow742DowORewardHigh(),
            isReward = preferences.isShow742DowOReward()
        )
    }

    private fun showRegenAdThen(show: String, high: String, onComplete: () -> Unit) {
        AdsUtils.showRewardAction(
            context = this,
            onRewardedSuccess = { onComplete() },
            onRewardedFailed = { onComplete() },
            rewardOne = show,
            rewardHigh = high,
            isRewardHigh = preferences.isShow721GenORewardHigh(),
            isReward = preferences.isShow721GenOReward()
        )
    }

    /**
     * finish() is passed as the completion, so the screen closes after the interstitial flow ends.
     */
    private fun showRatingOrFinish() {
        AdsUtils.showBackInterAd(this, onFinish = { finish() })
    }

    /**
     * The result path continues after the ad, or at once when regeneration is still free.
     */
    private fun showRegenAd() {
        if (isRegenAdReady()) {
            showRegenAdThen("ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006") {
                proceedToResult()
            }
        } else {
            proceedToResult()
        }
    }

    /**
     * Leaves directly once something was saved or an existing result is being viewed; otherwise
     * the dialog offers one more chance to save before exiting.
     */
    private fun handleBackPress() {
        if (viewModel.isDownloadPhotoSaved() || viewModel.hasResultPath()) {
            if (AppPreferences.getInstance().isInterBackResult()) {
                showRatingOrFinish()
            } else {
                finish()
            }
        } else {

            EnhanceResultDialog().withNativeAdId("ca-app-pub-0000000000000000/0000000002").withShouldShowAdNative(AppPreferences.getInstance().isNativePopupExitEnhance)
                .withShouldShowRewardIcon(!isPurchased() && isStandardAdReady())
                .withShouldPreloadAdsNative(true).withPositiveClickListener {
                    // Save from the dialog passes false for showAds, unlike the download button,
                    // and uses the same reward gate.
                    if (!isPurchased() && isStandardAdReady()) {
                        showStandardAdThen("ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004") {
                            saveEnhancedImage(false)
                        }
                    } else {
                        saveEnhancedImage(false)
                    }
                }.withNegativeClickListener {
                    if (AppPreferences.getInstance().isInterBackResult()) {
                        showRatingOrFinish()
                    } else {
                        finish()
                    }
                }.show(supportFragmentManager, "EnhanceResultDialog")
        }
    }

    override fun getLayoutId(): Int = layoutId

    /**
     * The view model reads the intent extras before the hasResultPath checks below depend on them.
     */
    override fun initData() {
        super.initData()
        setEdgeToEdge(true)
        viewModel.loadArgsFromIntent(intent)
        incrementOpenCount()
        loadRegenAd()
        showRatingPrompt()
    }

    override fun setupListeners() {
        super.setupListeners()
        // The pair destructures into the two bitmaps that the slider compares.
        viewModel.getResultBitmaps().observe(this) { (cropPath, originPath) ->
            binding.vEnhanceSlider.setBitmaps(cropPath, originPath)
        }

        // Subscribers and users still within the free quota save at once; others watch a rewarded
        // ad first.
        binding.ctlDownloadStandard.setOnClickListener {
            if (!isPurchased() && isStandardAdReady()) {
                showStandardAdThen("ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004") {
                    saveEnhancedImage(true)
                }
            } else {
                saveEnhancedImage(true)
            }
        }
        // Routed through the dispatcher so the custom back callback registered in setupUI runs.
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        with(binding.regenLayout) {
            clsRegenWithoutPurchased.setOnClickListener {
                EnhanceEvents.logEnhancePregenGenerateClick()
                showRegenAd()
                // The request starts right after showRegenAd, while any reward ad may still be
                // showing.
                viewModel.requestApiEnhanceImage()
            }
            // Unlike updateRegenIconVisibility, this initial value does not check isAppPurchased.
            imgIconAdRegen.isVisible = isRegenAdReady()
            btnRegen.setOnClickListener {
                EnhanceEvents.logEnhancePregenGenerateClick()
                showRegenAd()
                // Without a finished request, showRegenAd has already opened the loading screen.
                if (viewModel.isApiRequestingState()) {
                    EnhanceLoadingActivity.start(this@EnhanceResultActivity, viewModel.originalPath, viewModel.resultRatio)
                    finish()
                }
            }
        }
    }

    override fun setupUI() {
        super.setupUI()
        EnhanceEvents.logEnhanceResultView()
        loadStandardAd()
        // Banner and interstitial setup is skipped entirely when isPremium() is true; the banner
        // container is also hidden for purchasers or when the in-screen banner flag is off.
        if (!isPremium()) {
            with(AppPreferences.getInstance()) {
                binding.flBannerAds.setVisibility(if (!isAppPurchased && isBannerResultEnhanceIn) View.VISIBLE else View.GONE)
                bannerAd.setContainer(binding.flBannerAds)
                bannerAd.requestAds(BannerAdParam.Request.create())
                loadInterstitialAd()
            }
        }
        updateDownloadViews()
        showSlider()
        // Registered with enabled set to true, so every back press on this screen goes to
        // handleBackPress.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        // The selected state marks sharing as not yet done; it is cleared after a share is sent.
        binding.btnShare.isSelected = true
        binding.btnShare.setOnClickListener {
            val resultPath = viewModel.resultPath
            // Sharing needs a non-empty result path and no load in progress; otherwise the click
            // does nothing.
            if (!viewModel.isLoading() && resultPath.isNotEmpty()) {
                this.sendEmail(
                    recipient = "feedback@mail.example",
                    filePath = resultPath,
                    subject = getString(ResourceIdsSetThree.shareSubjectPrefix) + " - Enhance"
                )
                binding.btnShare.isSelected = false
                viewModel.setDownloadDone()
            }
        }

        // The state's flag is inverted before use; a toast is shown when the result is true
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).map {
            // A null flag maps to null and is dropped by filterNotNull; distinctUntilChanged keeps
            // a repeated value from showing the toast twice.
            it.isOpenReportScreen?.not()
        }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { shouldToast ->
                if (shouldToast) {
                    Toast.makeText(this, getString(ResourceIdsSetThree.reportToastMessage), Toast.LENGTH_SHORT).show()
                    // Resetting the state after the toast lets the same message appear again
                    // later.
                    viewModel.resetUiState()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Refreshes the save reward preload and its icon each time the screen returns, because a save
     * made on the next screen changes the counter.
     */
    override fun onResume() {
        super.onResume()
        loadStandardAd()
        updateStandardIconVisibility()
        viewModel.clearLoadingState()
    }

    companion object {
        /**
         * resultPath may be null; the view model reads these keys back through loadArgsFromIntent.
         */
        private fun buildIntent(activity: Activity, pathPhotoOrigin: String, resultPath: String?, ratio: String) =
            Intent(activity, EnhanceResultActivity::class.java).apply {
                putExtras(
                    BundleBuilder.build(
                        "enhance_original_path" to pathPhotoOrigin,
                        "enhance_result_path" to resultPath,
                        "enhance_result_ratio" to ratio
                    )
                )
            }

        fun start(from: Activity, pathPhotoOrigin: String, resultPath: String?, ratio: String) {
            from.startActivity(buildIntent(from, pathPhotoOrigin, resultPath, ratio))
        }
    }
}
