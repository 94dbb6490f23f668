/*
 * Shows the outcome of an image generation: one ResultStyleFragment in a ViewPager2 that cannot be
 * swiped, a style list for regenerating, banner and reward ads, and the save, regenerate and exit
 * paths. onCreate reads the intent extras first, because the error code and ratio feed both the
 * result fragment and the success or error tracking, and then wires up ads, styles, observers and
 * listeners. Tapping a style, or picking one in the choose-style dialog, stores it in the view
 * model and relaunches image selection, and whatever that screen returns sends the user home.
 * Saving downloads the session's saved image, with a watermark unless the app is purchased or the
 * watermark was removed through a reward, and then opens the save-success screen. Exiting offers
 * to save first and may show a back interstitial before home.
 */
package com.elrino.genius.classes.india.result

import app.ads.AdCallback
import app.ads.BannerConfig
import app.ads.AdLoadResult
import app.analytics.ResultEvents
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.main.coreai.model.StyleModel
import config.AppConfig
import app.core.AdsUtils
import app.core.AnalyticsTracker
import app.core.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import databinding.GenerateResultBinding
import app.dialogs.ChooseStyleDialogFragment
import app.dialogs.ImageResultSheet
import app.dialogs.RewardExitDialog
import network.ConnectivityChecker
import helper.CounterHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loading.LoadingDialog
import app.navigation.AppNavigator
import app.navigation.SubscriptionGate
import app.adapter.ActivityFragmentAdapter
import popup.ConfirmExitDialog
import res.Drawables
import settings.AppSettings
import settings.EditMode
import adapters.StyleAdapter
import app.result.GenerateResultViewModel
import app.result.ResultEvent

@AndroidEntryPoint
class INGenerateResultActivity : ResultBaseActivity<Any>() {

    /**
     * RATIO_SIZE and KEY_ERROR_CODE_GENERATE are read from the intent and passed on in the
     * ResultStyleFragment bundle, together with IS_STYLE_LOCKED; REGENERATE marks the selection
     * intent built in regenerateWithStyle.
     */
    companion object {
        const val REGENERATE = "REGENERATE_WITH_OTHER_STYLE"
        const val PROMPT = "PROMPT"
        const val RATIO_SIZE = "ratio_size"
        const val IS_STYLE_LOCKED = "isStyleLocked"
        const val KEY_ERROR_CODE_GENERATE = "key_error_code_generate"
    }

    private val viewModel: GenerateResultViewModel by viewModels()
    private val prefs = AppConfig.instance

    private lateinit var binding: GenerateResultBinding

    private var prompt: String = ""
    /**
     * This default ratio label is also the fallback in readIntentExtras when the intent has no
     * RATIO_SIZE string.
     */
    private var ratioSize: String = "W, 1:1"

    /**
     * Read once, when the activity is constructed, so the ad checks that use it do not see a later
     * change to the premium state.
     */
    private val adsDisabled: Boolean = SubscriptionGate.getInstance().isPremium()

    private val purchaseManager: AppPreferences = AppPreferences.holder.instance


    /**
     * Both banners are created on first access. showBannerAd only touches the inline one, while
     * setLoadingVisible can create the collapsible one if the inline banner has not been marked
     * loaded.
     */
    private val inLineBannerAd by lazy { createInLineBannerAd() }
    private val collapseBannerAd by lazy { createCollapseBannerAd() }

    private var styleIds: List<Int>? = null
    private var errorCode: Int? = null
    private var pagerAdapter: ActivityFragmentAdapter? = null
    private lateinit var styleAdapter: StyleAdapter

    /**
     * downloaded makes handleExit skip the save prompt, and downloadedUri is handed to the
     * save-success screen once a download completes.
     */
    private var downloaded = false
    private var downloadedUri: Uri? = null
    private var imageUrl: String? = null

    /**
     * bannerLoaded chooses which banner setLoadingVisible toggles. watermarkRemoved, once set by a
     * reward flow, makes later downloads unwatermarked. adPending sends handlePremiumAction to
     * save-and-regenerate and is cleared by every saveThenRun call.
     */
    private var bannerLoaded = false
    private var watermarkRemoved = false
    private var adPending = false

    private var loadingDialog: LoadingDialog? = null

    /**
     * Activity result launchers have to be registered before the activity is started, so both are
     * created as fields during construction; their callbacks run when the launched screen returns.
     */
    private var unlockLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onUnlockSuccess)

    private val regenerateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onRegenerateResult)

    // --- Lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so that errorCode and ratioSize are set before loadStyleIds picks the success
        // or error view and before the result fragment's arguments are built.
        readIntentExtras()

        binding = GenerateResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow(true)
        super.onCreate(savedInstanceState)

        // When the collapsible banner is enabled it loads first, and only after it loads does
        // showBannerAd attach the inline banner to the same frAds container. If it fails,
        // bannerLoaded stays false, so setLoadingVisible keeps toggling the collapsible banner.
        if (purchaseManager.getCollapseBannerResult()) {
            collapseBannerAd.attachTo(binding.frAds)
            collapseBannerAd.setListener(object : AdCallback() {
                override fun onAdFailedToLoad(error: AdLoadResult) {
                    super.onAdFailedToLoad(error)
                    bannerLoaded = false
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    showBannerAd()
                }
            })
            collapseBannerAd.setRequestConfig(BannerAdParam.Request.create())
        } else {
            showBannerAd()
        }

        // Besides parsing the ids, loadStyleIds chooses the success or error view and sets the
        // view model's resultEvent to SUCCESS or ERROR.
        loadStyleIds()
        setupStyleList()
        setupEditButton()
        initDataFlows()
        initObservers()

        // There is a single page. The fragment gets isStyleLocked false plus the error code and
        // ratio from the intent; offscreenPageLimit equals the item count so every page stays
        // loaded, and user swiping is turned off.
        pagerAdapter = ActivityFragmentAdapter(this).apply {
            setFragments(
                listOf(
                    ResultStyleFragment.newInstance(
                        bundleOf(
                            IS_STYLE_LOCKED to false,
                            KEY_ERROR_CODE_GENERATE to errorCode,
                            RATIO_SIZE to ratioSize
                        )
                    )
                )
            )
        }

        binding.vpResult.adapter = pagerAdapter
        binding.vpResult.offscreenPageLimit = pagerAdapter!!.itemCount
        binding.vpResult.isUserInputEnabled = false
        binding.vpResult.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val fragment = pagerAdapter?.getFragmentAt(position)
                val styleModel = viewModel.selectedStyle

                // Sets isDismissed to true the first time a ResultStyleFragment page is selected
                // while a style is chosen; the isDismissed check keeps it from being set again.
                if (fragment != null && styleModel != null && fragment is ResultStyleFragment && !viewModel.isDismissed) {
                    viewModel.isDismissed = true
                }
            }
        })

        // Logs the selected style as both style and original_style and keeps its name as prompt
        // for the regenerate sheet. With no selected style, only image_input is sent and prompt
        // stays empty.
        val bundle = Bundle()
        viewModel.selectedStyle?.let { style ->
            bundle.putString("style", style.name)
            bundle.putString("original_style", style.name)
            prompt = style.name ?: ""
        }
        bundle.putString("image_input", "Yes")
        AnalyticsTracker.instance.logEventWithBundle("ai_generate_result", bundle)

        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        refreshStyles()
    }

    // --- Styles ---

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshStyles() {
        // Rebinds the style list on each resume, but only for a purchased app and only once
        // setupStyleList has assigned the adapter.
        if (AppPreferences.holder.instance.getIsAppPurchased()) {
            if (::styleAdapter.isInitialized) {
                styleAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupStyleList() {
        // A tap on a style item goes through onCreateMoreStyle, which logs it and regenerates with
        // that style. The list starts from the current stylesState value and is then kept up to
        // date by initObservers.
        styleAdapter = StyleAdapter(this@INGenerateResultActivity) { style, position ->
            onCreateMoreStyle(style, position)
        }
        binding.rvStyle.adapter = styleAdapter
        styleAdapter.setStyles(viewModel.stylesState.value.styles)
    }

    private fun setupEditButton() {
        binding.btnMoreStyle.setOnClickListener { showMoreStyles() }
    }

    private fun refreshStyleAdapter() {
        if (::styleAdapter.isInitialized) {
            styleAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.btnExit.setOnClickListener { onExitClick(it) }
        refreshStyleAdapter()
        // These empty click handlers make the saving overlay and the blocker layout consume taps,
        // so the taps do not reach the views beneath them.
        binding.clSaving.setOnClickListener { onNoOpClick(it) }
        binding.layoutBlocker.setOnClickListener { onNoOpClickAlt(it) }

        // The registered back handler is always enabled, so system back never finishes the
        // activity directly. Back is ignored while the saving overlay clSaving is visible and
        // otherwise goes through handleExit.
        onBackPressedDispatcher.addCallback { onBackPressedCallback(this) }
    }

    private fun onExitClick(view: View) {
        AnalyticsTracker.instance.logEvent("result_exit_click")
        handleExit()
    }

    private fun onNoOpClick(view: View) {}

    private fun onNoOpClickAlt(view: View) {}

    private fun onBackPressedCallback(callback: OnBackPressedCallback) {
        if (binding.clSaving.visibility == View.VISIBLE) return
        handleExit()
    }

    private fun loadStyleIds() {
        // Parses a comma-separated value such as "2,5,7" into [2, 5, 7]. A null or empty
        // preference falls back to [1, 3, 6, 9], and a non-numeric entry makes toInt throw
        // NumberFormatException.
        styleIds = prefs.getStyleIds()?.takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { it.toInt() }
            ?: listOf(1, 3, 6, 9)

        // Any non-null errorCode, -1 included, shows the error view and sets resultEvent to ERROR.
        if (errorCode != null) {
            showErrorView()
            viewModel.resultEvent.value = ResultEvent.ERROR
        } else {
            showSuccessView()
            viewModel.resultEvent.value = ResultEvent.SUCCESS
        }
    }

    private fun showErrorView() {
        trackResultEvent("result_fail_view")
        // The error view only hides layoutResult; the success view changes no layout and just
        // logs.
        binding.layoutResult.visibility = View.GONE
    }

    private fun showSuccessView() {
        trackResultEvent("result_success_view")
    }

    private fun removeWatermark() {
        // Only the flag changes here, and it takes effect in the next saveThenRun, which then
        // saves without a watermark. The event is logged inside a coroutine because building its
        // bundle suspends.
        watermarkRemoved = true
        lifecycleScope.launch {
            AnalyticsTracker.instance.logEventWithBundle(
                "result_watermark_remove_click",
                getGeneratedStyleInfoForTrackingEvent()
            )
        }
    }

    // --- Ads ---

    private fun showBannerAd() {
        inLineBannerAd.attachTo(binding.frAds)
        inLineBannerAd.setRequestConfig(BannerAdParam.Request.create())
        // The banner is marked loaded as soon as its request is set, before any load callback, so
        // from then on setLoadingVisible toggles the inline banner.
        bannerLoaded = true
    }

    private fun showInterstitialOnExit() {
        // This only preloads the back interstitial, and only when the remote flag allows it;
        // showRewardInterToBack checks the same flag before showing the ad.
        if (!purchaseManager.isInterBackResult()) return
        AdsUtils.instance.loadBackInterAd(this@INGenerateResultActivity)
    }

    private fun showOpeningAd() {
        if (!adsDisabled && ConnectivityChecker.isConnected(this@INGenerateResultActivity) && shouldShowInterOnExit()) {
            AdsUtils.instance.loadAndShowDownloadRewardAd(this@INGenerateResultActivity)
        }
    }

    private fun showInterstitialAd() {
        if (!adsDisabled && ConnectivityChecker.isConnected(this@INGenerateResultActivity) && shouldShowTtmOrT11()) {
            AdsUtils.instance.loadAndShowTTMWatermarkRewardAd(this@INGenerateResultActivity)
        }
    }

    private fun showBannerAdIfNeeded() {
        if (!adsDisabled && ConnectivityChecker.isConnected(this@INGenerateResultActivity)) {
            AdsUtils.instance.loadWatermarkRewardAd(this@INGenerateResultActivity)
        }
    }

    private fun shouldShowInterOnExit(): Boolean {
        // The reward gate opens only after the free quota is used up. With artpDownFreeTimes 3, a
        // currentArtpDownFreeTimes of 2 gives false and 3 gives true, and the show flag must also
        // be on. shouldShowTtmOrT11 applies the same rule to the artv counters.
        val limitReached = purchaseManager.currentArtpDownFreeTimes >= purchaseManager.artpDownFreeTimes
        return purchaseManager.isShow421PgenOReward() && limitReached
    }

    private fun shouldShowTtmOrT11(): Boolean {
        val limitReached = purchaseManager.currentArtvDownFreeTimes >= purchaseManager.artvDownFreeTimes
        return purchaseManager.isShow444DowvOReward() && limitReached
    }

    // --- Data flows ---

    private fun initDataFlows() {
        // Each helper checks its own premium, connectivity and quota conditions, so any of these
        // calls may do nothing.
        showOpeningAd()
        showBannerAdIfNeeded()
        showInterstitialAd()
        showInterstitialOnExit()
    }

    private fun initObservers() {
        lifecycleScope.launch {
            // Collection runs only while the activity is resumed, restarts on every resume, and
            // pushes each new style list into the adapter.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stylesState.collectLatest {
                    styleAdapter.setStyles(it.styles)
                }
            }
        }
    }

    // --- Intent extras ---

    private fun readIntentExtras() {
        ratioSize = intent.extras?.getString(RATIO_SIZE) ?: "W, 1:1"
        // getInt returns -1 when the key is absent but extras exist, so errorCode is null only
        // when the intent has no extras at all.
        errorCode = intent.extras?.getInt(KEY_ERROR_CODE_GENERATE, -1)
    }

    // --- Bottom sheet ---

    fun showRegenerateDialog() {
        // The sheet gets the prompt saved in onCreate and the ratio. Its callback runs the
        // regenerate path, which opens the generate screen and finishes this one.
        ImageResultSheet(this, prompt, ratioSize) {
            onRegenerateClicked()
        }.show()
    }

    private fun onRegenerateClicked() {
        AnalyticsTracker.instance.logEvent("ai_result_re_gen")
        trackResultEvent("result_success_regen_click")
        // The chosen style is copied into the session store so that it outlives this activity,
        // which openPremiumPage finishes.
        AppSettings.sessionStore.instance.selectedStyle = viewModel.selectedStyle
        openPremiumPage()
    }

    fun onChangePhotoClicked() {
        AnalyticsTracker.instance.logEvent("result_change_photo_click")
        AppSettings.sessionStore.instance.selectedStyle = viewModel.selectedStyle
        openSelectImage()
    }

    // --- Premium ---

    private fun openPremiumPage() {
        // Preloads the loading-screen native ad, then starts the generate screen with an empty
        // PROMPT and the current purchase state. It finishes this activity, so back does not
        // return here.
        AdsUtils.instance.loadLoadingScreenNative(this)
        val intent = AppNavigator.getInstance().createGenerateIntent(this)
        intent.putExtra(PROMPT, "")
        intent.putExtra(
            "PURCHASED",
            AppPreferences.holder.instance.getIsAppPurchased()
        )
        startActivity(intent)
        finish()
    }

    private fun onUnlockSuccess(activityResult: ActivityResult) {
        // Acts only if the app is purchased when the launched screen returns; the result code
        // itself is not checked.
        if (AppPreferences.holder.instance.getIsAppPurchased()) {
            AnalyticsTracker.instance.logEvent("screen_generate_result_pop_up_unlock")
            handlePremiumAction()
        }
    }

    // --- More styles ---

    fun showMoreStyles() {
        AnalyticsTracker.instance.logEvent("ai_result_view_more_style")
        AnalyticsTracker.instance.logEvent("result_more_style_view")

        // Choosing a style logs it, dismisses the dialog and regenerates with that style. The
        // category name is added to the log only when the session has a style category.
        val dialog = ChooseStyleDialogFragment()
        dialog.setOnStyleSelected { style, index -> onStyleSelected(dialog, style, index) }
        dialog.show(supportFragmentManager, "ChooseStyleDialogFragment")
    }

    private fun onStyleSelected(
        chooseStyleDialog: ChooseStyleDialogFragment,
        styleModel: StyleModel,
        index: Int?,
    ) {
        ResultEvents.logAiResultStyleClick(styleModel)
        val bundle = Bundle().apply {
            putString("template_name", styleModel.name)
            AppSettings.sessionStore.instance.styleCategory?.let {
                putString("category_name", it.name)
            }
        }
        AnalyticsTracker.instance.logEventWithBundle("result_more_style_click", bundle)
        chooseStyleDialog.dismiss()
        applyStyle(styleModel)
    }

    private fun onCreateMoreStyle(style: StyleModel, position: Int) {
        val bundle = Bundle().apply {
            putString("template_name", style.name)
            AppSettings.sessionStore.instance.styleCategory?.let {
                putString("category_name", it.name)
            }
            // ad_style is "no" only for type "free"; any other type, null included, logs "yes".
            putString("ad_style", if (style.type == "free") "no" else "yes")
        }
        AnalyticsTracker.instance.logEventWithBundle("result_create_more", bundle)
        ResultEvents.logAiResultStyleClick(style)
        applyStyle(style)
    }

    // --- Save flow ---

    private fun saveThenRun(onSuccess: () -> Unit) {
        // locked holds the purchase state. isSaved is true only for an unpurchased app whose
        // watermark has not been removed: purchased false and watermarkRemoved false give true. If
        // the session has no savedImagePath, nothing is downloaded and onSuccess never runs.
        val locked = AppPreferences.holder.instance.getIsAppPurchased()
        val path = AppSettings.sessionStore.instance.savedImagePath

        if (path != null) {
            val shouldWatermark = !locked && !watermarkRemoved
            viewModel.download(
                context = this,
                path = path,
                type = 1024,
                isSaved = shouldWatermark,
                success = { _, uri ->
                    downloaded = true
                    downloadedUri = uri
                    CounterHelper(this).apply { count++ }
                    loadingDialog?.dismiss()
                    onSuccess()
                },
                quality = 100
            )
        }

        // adPending is cleared on every call, whether or not a path existed, and this does not
        // wait for the success callback.
        adPending = false
    }

    private fun executeDownload() {
        lifecycleScope.launch {
            AnalyticsTracker.instance.logEventWithBundle(
                "result_download_full_hd_click",
                getGeneratedStyleInfoForTrackingEvent()
            )
        }

        // The loading dialog is shown only when there is an image. saveThenRun dismisses it on
        // success, and shareAfterSave then opens the save-success screen.
        if (imageUrl != null) {
            showLoadingDialog()
            saveThenRun { shareAfterSave() }
        }
    }

    private fun shareAfterSave() {
        // Makes the banner visible again, since it was hidden before the download started, and
        // passes the new URI to save-success.
        setLoadingVisible(true)
        AppNavigator.getInstance().openSaveSuccess(this, downloadedUri, false)
    }

    private fun onSaveClicked() {
        AnalyticsTracker.instance.logEvent("result_save_click")
        if (imageUrl != null) {
            setLoadingVisible(false)
            // Users without premium who have used up the free download quota go through a reward
            // ad. The download runs whether the reward is earned or the ad is dismissed.
            if (!adsDisabled && shouldShowInterOnExit()) {
                AdsUtils.instance.showDownloadRewardAd(
                    this,
                    onRewardEarned = ::executeDownload,
                    onAdDismissed = ::executeDownload
                )
            } else {
                executeDownload()
            }
        }
    }

    // --- Dialogs & exit ---

    private fun handleExit() {
        // An image that has not been downloaded leads to a save prompt first; otherwise the user
        // goes home, possibly through a back interstitial.
        if (imageUrl != null && !downloaded) {
            showSaveDialog()
        } else {
            showRewardInterToBack()
        }
    }

    private fun showSaveDialog() {
        // The dialog's exit goes home and its save runs onSaveClicked. Its showRewardAd flag comes
        // from the same check onSaveClicked uses, so the dialog matches whether saving will need a
        // reward ad.
        RewardExitDialog(this,
            onExitResult = ::showRewardInterToBack,
            onSave = { onSaveClicked() },
            showRewardAd = (!adsDisabled && shouldShowInterOnExit())
        ).show()
    }

    fun confirmExit(onNext: () -> Unit) {
        // Cancelling does nothing; confirming runs the reward flow and then onNext.
        ConfirmExitDialog(this, { }, { showRewardThen(onNext) }).show()
    }

    private fun showRewardThen(onNext: () -> Unit) {
        // Both outcomes run onNext and then mark the watermark removed, so the next save has no
        // watermark either way.
        AdsUtils.instance.showWatermarkRewardOrNext(
            this,
            onRewardEarned = { onRewardedNext(onNext) },
            onAdDismissed = { onRewardDenied(onNext) }
        )
    }

    private fun onRewardedNext(onNext: () -> Unit) {
        onNext()
        removeWatermark()
    }

    private fun onRewardDenied(onNext: () -> Unit) {
        onNext()
        removeWatermark()
    }

    private fun showRewardInterToBack() {
        // With the back-interstitial flag on, home is opened from the ad's callback; otherwise it
        // opens at once. This activity is not finished here.
        if (purchaseManager.isInterBackResult()) {
            AdsUtils.instance.showBackInterAd(this, ::navigateToMain)
        } else {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        AppNavigator.getInstance().openHome(this)
    }

    // --- Style apply / regen ---

    private fun applyStyle(style: StyleModel) {
        regenerateWithStyle(style)
    }

    private fun regenerateWithStyle(model: StyleModel) {
        // Sets RESULT edit mode and stores the style in the view model before launching selection
        // with REGENERATE true. The result callback ignores what comes back, opens home and
        // finishes.
        AppSettings.sessionStore.instance.editMode = EditMode.RESULT
        viewModel.selectStyle(model)
        val intent =
            AppNavigator.getInstance().createSelectionIntent(this@INGenerateResultActivity).apply {
                putExtras(bundleOf(REGENERATE to true))
            }
        regenerateLauncher.launch(intent)
    }

    private fun onRegenerateResult(result: ActivityResult) {
        AppNavigator.getInstance().openHome(this)
        finish()
    }

    private fun openSelectImage() {
        AppSettings.sessionStore.instance.editMode = EditMode.RESULT
        startActivity(AppNavigator.getInstance().createSelectionIntent(this))
    }

    // --- Ad helpers ---

    private fun setLoadingVisible(visible: Boolean) {
        // Hides or shows the active banner around the download flow. When bannerLoaded is false
        // this touches collapseBannerAd, which creates it on first use even if it was never
        // attached.
        if (bannerLoaded) {
            inLineBannerAd.setVisible(visible)
        } else {
            collapseBannerAd.setVisible(visible)
        }
    }

    private fun showLoadingDialog() {
        // One dialog instance is reused across downloads, and saveThenRun dismisses it on success.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this@INGenerateResultActivity)
        }
        loadingDialog?.show()
    }

    /**
     * Both banners follow the remote banner flag and may reload; only this one is collapsible,
     * anchored at the bottom.
     */
    private fun createCollapseBannerAd() = BannerAdHelper(
        this,
        this,
        AdRequestConfig(
            adUnitId = "ca-app-pub-0000000000000000/0000000001",
            canShowAds = purchaseManager.getBannerResult(),
            canReloadAds = true,
            bannerConfig = BannerConfig.Collapsible(BannerConfig.Collapsible.Position.Bottom)
        )
    )

    private fun createInLineBannerAd() = BannerAdHelper(
        this,
        this,
        AdRequestConfig(
            adUnitId = "ca-app-pub-0000000000000000/0000000002",
            canShowAds = purchaseManager.getBannerResult(),
            canReloadAds = true
        )
    )

    // --- Analytics ---

    fun trackResultEvent(eventName: String) {
        // Logs nothing when no style is selected; otherwise the current errorCode is attached to
        // each event.
        viewModel.selectedStyle?.let { style ->
            ResultEvents.logStyleEvent(style, eventName, errorCode)
        }
    }

    /**
     * This function suspends, so callers wrap it in lifecycleScope.launch. With no selected style
     * it returns an empty bundle, and the event is logged without parameters.
     */
    private suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        val style = viewModel.selectedStyle ?: return bundleOf()
        return bundleOf(
            "style_name" to style.name,
            "category_name" to viewModel.getStylesByCategory(style)?.name,
            "ad_style" to if (style.type == "free") "no" else "yes",
            "ratio_size" to AnalyticsTracker.instance.getRatioLabel(
                AppSettings.sessionStore.instance.ratio
            )
        )
    }

    // --- Download entry (public API) ---

    fun handleDownloadPhotoFullHD(shouldTrack: Boolean) {
        // The style is read before the coroutine starts, so tracking depends on the style at call
        // time. The banner is then hidden and the reward ad requested, and the download runs on
        // either outcome.
        val style = viewModel.selectedStyle
        lifecycleScope.launch {
            if (shouldTrack && style != null) {
                AnalyticsTracker.instance.logEventWithBundle(
                    "result_photo_download_click",
                    getGeneratedStyleInfoForTrackingEvent()
                )
            }
        }

        setLoadingVisible(false)
        AdsUtils.instance.showDownloadRewardAd(
            this,
            onRewardEarned = { executeDownload() },
            onAdDismissed = { executeDownload() }
        )
    }

    // --- Premium action after unlock ---

    private fun handlePremiumAction() {
        val style = viewModel.selectedStyle
        // A premium style reopens generation. Otherwise a pending ad action saves first and then
        // opens save-success with the extra flag set. Failing both, the style list is just
        // redrawn.
        if (style?.type == "premium") {
            openPremiumPage()
        } else if (adPending) {
            showLoadingDialog()
            saveThenRun { openRegenerateWithAd() }
        } else if (::styleAdapter.isInitialized) {
            styleAdapter.notifyDataSetChanged()
        }
    }

    private fun openRegenerateWithAd() {
        AppNavigator.getInstance().openSaveSuccess(this, downloadedUri, false, true)
    }
}
