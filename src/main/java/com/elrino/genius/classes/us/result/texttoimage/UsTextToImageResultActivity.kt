/*
 * Shows the outcome of a text-to-image generation. initData feeds the launching intent to the view
 * model and starts generating. The screen then switches between the result and failure layouts,
 * loads the preview with Glide, and sets up banner, interstitial and reward ads based on region
 * and preference flags. Saving picks a URL from the premium and watermark state, then either
 * renders and saves in-process (US region) or opens a downloading activity behind an optional
 * interstitial. Each successful save hands its Uri to a share screen through shareLauncher. The
 * view model's isWatermarkRemoved, isResultSaved, isGenerating and isGenerateFailed flags are the
 * state that the exit, save and visibility logic all read.
 */
package com.elrino.genius.classes.us.result.texttoimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ads.AdConfig
import app.ads.AdLoadResult
import app.ads.InterAdPresenter
import app.ads.AdRequest
import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import app.ads.AdCallback
import app.binding.ActivityUsTextToImageResultBinding
import app.di.ResourceIdsSetTwo
import app.core.AdsUtils
import app.core.AppPreferences
import network.ConnectivityChecker
import app.core.copyToClipboard
import app.di.DrawableRes
import app.di.ResourceIdsSetOne
import app.di.ResourceIdsSetThree
import app.dialogs.ConfirmAdDialog
import app.analytics.TtmEvents
import app.remote.RemoteConfig
import app.ads.AdService
import app.navigation.AppNavigator
import app.navigation.SubscriptionGate
import app.synevan.bitmap.DebugToast
import app.rx.addTo
import app.rx.clicks
import app.rx.throttleClick
import settings.AppSettings
import app.ui.dialog.DownloadingDialogFragment
import loading.LoadingDialog
import app.ui.dialog.ShareDialog
import com.elrino.genius.classes.india.result.texttoimage.IndiaTextToImageOnDownloadingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import generate.presentation.NativeAdDialogFragment

@AndroidEntryPoint
class UsTextToImageResultActivity : TextToImageBaseActivity<ActivityUsTextToImageResultBinding>() {

    /**
     * The view model holds the URLs, prompt, image size and flags that drive almost every decision
     * in this screen.
     */
    private val viewModel: TextToImageViewModel by viewModels()

    /**
     * runCatching turns any failure while reading the extra into null; a null category is still
     * passed on to analytics and to regenerate.
     */
    private val categoryName: String? by lazy {
        runCatching {
            intent.getStringExtra("ARG_CATEGORY_INSPIRATION_NAME")
        }.getOrNull()
    }

    /**
     * A missing extra or a thrown exception both end as an empty string, so modelName is never
     * null.
     */
    private val modelName: String by lazy {
        runCatching {
            intent.getStringExtra("ARG_MODEL_NAME")
        }.getOrDefault("").orEmpty()
    }

    /**
     * Set only from loadInterstitial's callback; isInterstitialReady also requires the ad to
     * report isLoaded.
     */
    private var interstitialAd: AdConfig? = null
    /**
     * Created on first use by showProgressDialog and reused after that; only the US-region path
     * shows it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Replaced by a new fragment on every showDownloadingVideoDialog, so dismissLoading can only
     * close the most recent one.
     */
    private var downloadingDialog: DownloadingDialogFragment? = null
    /**
     * Lazy, so the banner helper is built only when the non-US branch of initData first touches
     * it.
     */
    private val bannerAd: BannerAdHelper by lazy {
        createBannerAd()
    }
    override val layoutId: Int
        get() = ResourceIdsSetOne.activityUsTextToImageResult

    /**
     * The result of the downloading activity on the non-US save path, which onPickResult checks
     * for a saved Uri.
     */
    private val downloadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPickResult(result)
    }
    /**
     * The result of the share screen; onDownloadDialogResult closes the loading dialog on any
     * result but finishes this activity only on RESULT_OK.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDownloadDialogResult(result)
    }

    override fun bindListeners() {
        super.bindListeners()
        // This callback is enabled, so every system back press, and the logo tap through
        // onBackClick, runs handleExit instead of closing the screen directly.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleExit()
                }
            },
        )
        // arrowIcon and txtPromptContent both copy the prompt, using identical handlers.
        binding.arrowIcon.setOnClickListener(::onCopyClick)
        binding.logoIcon.setOnClickListener(::onBackClick)
        binding.btnTryAgain.setOnClickListener(::onRegenerateClick)
        binding.txtPromptContent.setOnClickListener(::onPromptClick)
        // Save taps pass through throttleClick before reaching onSaveClick, and the subscription
        // is added to compositeDisposable.
        binding.imgSave.clicks()
            .throttleClick()
            .subscribe { onSaveClick() }
            .addTo(compositeDisposable)
        binding.imgWatermark.setOnClickListener(::onWatermarkClick)
        binding.btnCloseWaterMark.setOnClickListener(::onCloseWaterMarkClick)
        binding.btnShare.setOnClickListener(::onShareClick)
    }

    override fun initData() {
        super.initData()
        setupToolbar()

        TtmEvents.logTtmAiGenerateResult(categoryName)
        setStatusBarTransparent(true)
        // The view model reads the intent before generation starts and before updateViewVisibility
        // reads its failure flag and prompt.
        viewModel.handleIntent(intent)
        viewModel.startGenerate()
        loadInterstitial()
        updateViewVisibility()
        val prefs = AppPreferences.getInstance()
        // The watermark applies in the US region or when watermarkSubAds is "sub" or "ads". With
        // any other value it is marked removed up front, so requestDownload uses originalUrl and
        // the watermark views stay hidden.
        val showWatermark = prefs.isUsRegion ||
                prefs.watermarkSubAds in listOf("sub", "ads")
        if (showWatermark.not()) {
            viewModel.isWatermarkRemoved = true
        }
        AdsUtils.TTM.requestWatermarkTtmRewardAd(this)
        showInterstitialOnStart()
        // The banner appears only outside the US; in the US its container is collapsed.
        if (prefs.isUsRegion.not()) {
            binding.ctlBanner.isVisible = true
            bannerAd.setContainer(binding.ctlBanner)
                .requestAds(com.ads.control.helper.banner.params.BannerAdParam.Request.create())
        } else {
            binding.ctlBanner.isGone = true
        }
    }

    /**
     * Checked on every resume, so premium status hides the watermark controls; this method never
     * shows them again.
     */
    override fun onResume() {
        super.onResume()
        if (SubscriptionGate.getInstance().isPremium()) {
            binding.imgWatermark.isGone = true
            binding.btnCloseWaterMark.isGone = true
        }
    }

    private fun handleExit() {
        // While generating or after a failure there is nothing to save, so exit skips the dialog.
        // In the dialog, the positive button saves through requestDownload and stays on the
        // screen, and the negative button leaves.
        if (viewModel.isGenerating || viewModel.isGenerateFailed) {
            showInterstitialThenFinish()
            return
        }
        ConfirmAdDialog(
            context = this,
            onPositiveButtonClick = ::requestDownload,
            onNegativeButtonClick = ::showInterstitialThenFinish,
            title = getString(ResourceIdsSetThree.exitDialogTitle),
            message = getString(ResourceIdsSetThree.exitDialogMessage),
            negativeButtonTitle = getString(ResourceIdsSetTwo.exitDialogCancel),
            positiveButtonTitle = getString(ResourceIdsSetThree.exitDialogSave),
            showReward = false,
            showNativeAd = AppPreferences.getInstance().isNotiRequestConsentDaily(),
            adNativeId = "<ADMOB_NATIVE_EXIT_RESULT_ID>",
        ).show()
    }

    private fun showAdsDialog() {
        val prefs = AppPreferences.getInstance()
        // Only "ads" mode opens a dialog; with "sub" or any other value, tapping the watermark
        // does nothing here.
        if (prefs.watermarkSubAds == "ads") {
            ConfirmAdDialog(
                context = this,
                title = getString(ResourceIdsSetThree.removeWatermarkTitle),
                message = getString(ResourceIdsSetThree.removeWatermarkMessage),
                negativeButtonTitle = getString(ResourceIdsSetTwo.removeWatermarkCancel),
                positiveButtonTitle = getString(ResourceIdsSetTwo.removeWatermarkConfirm),
                showReward = prefs.isRewardRemoveWatermarkT2m(),
                showNativeAd = prefs.getNativeRemoveWatermarkT2m(),
                adNativeId = "<ADMOB_NATIVE_REMOVE_WATERMARK_ID>",
                onPositiveButtonClick = {
                    val onApply: () -> Unit = {
                        viewModel.isWatermarkRemoved = true
                        binding.imgWatermark.isGone = true
                        binding.btnCloseWaterMark.isGone = true
                    }
                    runAfterAd(
                        onNextAction = onApply,
                        invalidAction = onApply
                    )
                },
                onNegativeButtonClick = {

                }
            ).show()
        }
    }

    /**
     * A premium user or a removed watermark uses originalUrl. Otherwise latestResultUrl is used,
     * falling back to originalUrl. If both are null, the method returns silently.
     */
    private fun requestDownload() {
        val targetUrl = (if (SubscriptionGate.getInstance().isPremium()) {
            viewModel.originalUrl
        } else if (viewModel.isWatermarkRemoved) {
            viewModel.originalUrl
        } else {
            viewModel.latestResultUrl ?: viewModel.originalUrl
        }) ?: return

        // In the US region the image is saved in-process; elsewhere the downloading activity
        // opens, after an interstitial if one has loaded.
        if (AppPreferences.getInstance().isUsRegion) {
            generateAndSave(targetUrl)
            return
        }
        runWithInterstitial {
            IndiaTextToImageOnDownloadingActivity.launch(
                downloadLauncher,
                this,
                targetUrl,
                viewModel.isWatermarkRemoved
            )
        }
    }

    /**
     * Renders at targetSize 1024 and adds the watermark only when the user is neither premium nor
     * has removed it. On success the loading dialog stays open while the share screen launches,
     * and onDownloadDialogResult dismisses it later. On failure a toast shows and the dialog
     * closes.
     */
    private fun generateAndSave(uriString: String) {
        showLoading()
        viewModel.generateImage(
            context = this,
            url = uriString,
            targetSize = 1024,
            isWatermark = SubscriptionGate.getInstance().isPremium()
                .not() && viewModel.isWatermarkRemoved.not(),
            watermarkBitmap = DrawableRes.watermark,
            onResult = { success, uri ->
                if (success && uri != null) {
                    viewModel.isResultSaved = true
                    DebugToast.show(this, msg = ResourceIdsSetThree.saveSuccess)
                    shareImage(uri)
                    return@generateImage
                }
                DebugToast.show(this, msg = ResourceIdsSetThree.saveFailed)
                dismissLoading()
            },
            false,
        )
    }

    /**
     * The region picks the dialog type, and dismissLoading branches the same way so it closes the
     * dialog this method opened.
     */
    private fun showLoading() {
        if (AppPreferences.getInstance().isUsRegion) {
            showProgressDialog()
        } else {
            showDownloadingVideoDialog()
        }
    }

    private fun dismissLoading() {
        if (AppPreferences.getInstance().isUsRegion) {
            loadingDialog?.dismiss()
        } else {
            downloadingDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Results other than OK are ignored silently; an OK result without "RESULT_ARG_SUCCESS_URI"
     * counts as a failed save.
     */
    private fun onPickResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val success = result.data?.getParcelableExtra<Uri>("RESULT_ARG_SUCCESS_URI")
        if (success != null) {
            DebugToast.show(this, msg = ResourceIdsSetThree.saveSuccess)
            viewModel.isResultSaved = true
            shareImage(success)
            return
        }
        DebugToast.show(this, msg = ResourceIdsSetThree.saveFailed)
    }

    private fun onDownloadDialogResult(result: androidx.activity.result.ActivityResult) {
        // Dismissing first means the loading dialog from generateAndSave closes even when the
        // share screen is cancelled.
        dismissLoading()
        if (result.resultCode != Activity.RESULT_OK) return
        finish()
    }

    private fun shareImage(imageUri: Uri) {
        // The prompt comes from the displayed text, which updateViewVisibility fills from
        // positivePrompt.
        val prompt = binding.txtPromptContent.text.toString()
        val intent = AppNavigator.getInstance().createSaveTextIntent(this, imageUri.toString(), prompt)
        launchShareIntent(intent)
    }

    private fun launchShareIntent(intent: Intent) {
        shareLauncher.launch(intent)
    }

    private fun onCloseWaterMarkClick(v: View) {
        showAdsDialog()
    }

    private fun onShareClick(v: View) {
        TtmEvents.logTtmSharePromptClick()
        // loadBitmapPreview sets the aspect ratio to viewModel.imageSize; for example, a pair of
        // 16 and 9 becomes "16:9". isSave is true when the user is premium or has removed the
        // watermark.
        val size = AppSettings.getInstance().aspectRatio
        ShareDialog(
            activity = this,
            originalUri = viewModel.buildUri(this, viewModel.originalUrl),
            resultUri = viewModel.buildUri(this, viewModel.latestResultUrl),
            aspectRatio = "${size.first}:${size.second}",
            promptText = viewModel.promptModel?.positivePrompt.orEmpty(),
            isSave = SubscriptionGate.getInstance().isPremium() || viewModel.isWatermarkRemoved
        ).show()
    }

    private fun loadInterstitial() {
        val prefs = AppPreferences.getInstance()
        // Skips loading in the US, when the download-interstitial flag is off, or when an ad has
        // already loaded, so a ready ad is never replaced.
        if (prefs.isUsRegion || prefs.isInterDownloadT2m().not() || isInterstitialReady()) return
        AdService.getInstance().loadInterstitial(
            context = this,
            id = "<ADMOB_INTER_DOWNLOAD_ID>",
            listener = object : AdCallback() {
                override fun onInterstitialLoad(ad: AdConfig?) {
                    super.onInterstitialLoad(ad)
                    interstitialAd = ad
                }
            },
        )
    }

    /**
     * The reward ad is attempted only when its flag is on; otherwise invalidAction runs
     * immediately. In showAdsDialog both actions are the same, so the watermark is removed in
     * every case.
     */
    private fun runAfterAd(onNextAction: () -> Unit, invalidAction: () -> Unit) {
        val prefs = AppPreferences.getInstance()
        if (prefs.isRewardRemoveWatermarkT2m()) {
            AdsUtils.TTM.showTtmWatermarkRewardOrNext(
                activity = this,
                onNextAction = onNextAction,
                onLoadFail = invalidAction,
            )
        } else {
            invalidAction()
        }
    }

    /**
     * Without a loaded ad the action runs at once. With one, both closing the ad and failing to
     * show it continue to the action, so a download is never blocked by the ad.
     */
    private fun runWithInterstitial(onNextAction: () -> Unit) {
        if (!isInterstitialReady()) {
            onNextAction()
            return
        }
        AdService.getInstance()
            .showInterstitial(this, interstitialAd, object : AdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    onNextAction()
                }

                override fun onAdFailedToShow(error: AdLoadResult) {
                    super.onAdFailedToShow(error)
                    onNextAction()
                }
            }, true)
    }

    /**
     * A null ad and an ad that has not loaded both give false.
     */
    private fun isInterstitialReady(): Boolean = interstitialAd?.isLoaded == true

    private fun showInterstitialOnStart() {
        // Requests the back interstitial early so that showInterstitialThenFinish can show it
        // later; both are gated by isInterBackResult.
        if (AppPreferences.getInstance().isInterBackResult().not()) return
        AdsUtils.TTM.requestBackInter(this)
    }

    private fun showInterstitialThenFinish() {
        if (AppPreferences.getInstance().isInterBackResult().not()) {
            finish()
            return
        }
        AdsUtils.TTM.showBackInterAd(this) { finish() }
    }

    /**
     * When the bitmap is ready, the callback stores the view model's image size in AppSettings,
     * keeps the bitmap in the view model, shows it, and then resizes the view.
     */
    private fun loadBitmapPreview() {
        Glide
            .with(this)
            .asBitmap()
            .load(viewModel.originalUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    AppSettings.getInstance().aspectRatio = viewModel.imageSize
                    viewModel.resultBitmap = resource
                    binding.imgContent.setImageBitmap(resource)
                    updateImageRatio()
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun showProgressDialog() {
        // Reuses one LoadingDialog instance across saves instead of creating a new one each time.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    private fun showDownloadingVideoDialog() {
        downloadingDialog = DownloadingDialogFragment()
        downloadingDialog?.show(supportFragmentManager, "UsDownloadingVideoDialog")
    }

    /**
     * Runs from initData and after each regenerate, so the single failure flag switches both
     * layouts. llGenFail uses isInvisible, so it keeps its space when hidden, while the other
     * views collapse with isGone.
     */
    private fun updateViewVisibility() {
        val isGenerateFailed = viewModel.isGenerateFailed
        binding.imgContent.isGone = isGenerateFailed
        binding.llGenFail.isInvisible = isGenerateFailed.not()
        binding.gPromptContent.isGone = isGenerateFailed
        binding.imgSave.isVisible = isGenerateFailed.not()
        binding.btnShare.isVisible = isGenerateFailed.not()
        binding.btnTryAgain.isGone = isGenerateFailed.not()
        binding.txtPromptContent.isVisible = isGenerateFailed.not()
        binding.txtPromptContent.text = viewModel.promptModel?.positivePrompt
        if (isGenerateFailed.not()) {
            loadBitmapPreview()
        } else {
            // The failure path shows a native ad whose layout depends on the remote experiment
            // flag.
            InterAdPresenter.getInstance().show(
                activity = this,
                adRequest = AdRequest(
                    adUnitId = "<ADMOB_NATIVE_CREATE_FAILED_ID>",
                    canShowAds = AppPreferences.getInstance().getNativeLoadingT2m(),
                    canReloadAds = true,
                    layoutId = if (RemoteConfig.getInstance().isExperimentEnabled()) {
                        ResourceIdsSetOne.nativeLoadingLayoutExperiment
                    } else {
                        ResourceIdsSetOne.nativeLoadingLayout
                    },
                ),
                timeout = 1,
            )
        }

        val prefs = AppPreferences.getInstance()
        // Uses the same watermark rule as initData, but also hides the watermark after a failure
        // or after removal.
        val showWatermark = prefs.isUsRegion ||
                prefs.watermarkSubAds in listOf("sub", "ads")
        val canShowWatermark = showWatermark && isGenerateFailed.not() && viewModel.isWatermarkRemoved.not()
        binding.imgWatermark.isVisible = canShowWatermark
        binding.btnCloseWaterMark.isVisible = canShowWatermark
    }

    private fun updateImageRatio() {
        // Clones the current constraints, changes only imgContent's ratio, and applies them back;
        // for example, an image size of 3 and 4 gives "3:4".
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        val size = viewModel.imageSize
        constraintSet.setDimensionRatio(binding.imgContent.id, "${size.first}:${size.second}")
        constraintSet.applyTo(binding.rootLayout)
    }

    private fun onRegenerateClick(v: View) {
        // The connection is checked before the loading dialog opens. The result callback closes
        // the dialog and refreshes the views, which reloads the preview or shows the failure
        // layout.
        if (ConnectivityChecker.isConnected(v.context).not()) {
            DebugToast.show(this, msg = ResourceIdsSetThree.noInternetConnection)
            return
        }
        val dialogLoading = NativeAdDialogFragment()
        dialogLoading.show(supportFragmentManager, "T2MDialogRegenerateLoad")
        viewModel.regenerate(
            context = this,
            actionResult = {
                dialogLoading.dismissAllowingStateLoss()
                updateViewVisibility()
            },
            watermarkBitmap = DrawableRes.watermark,
            modelName = modelName,
            categoryName = categoryName,
        )
    }

    private fun onPromptClick(v: View) {
        copyToClipboard(binding.txtPromptContent.text.toString())
        DebugToast.show(this, msg = ResourceIdsSetThree.promptCopied)
    }

    private fun onBackClick(v: View) {
        // Forwards to the dispatcher so the logo tap goes through the same handleExit callback as
        // the system back button.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSaveClick() {
        // The analytics event is logged before the download request, whatever the outcome.
        TtmEvents.logTtmAiResultSave(categoryName)
        requestDownload()
    }

    private fun onCopyClick(v: View) {
        copyToClipboard(binding.txtPromptContent.text.toString())
        DebugToast.show(this, msg = ResourceIdsSetThree.promptCopied)
    }

    private fun onWatermarkClick(v: View) {
        showAdsDialog()
    }

    /**
     * Whether ads may show comes from getBannerResult at build time; the helper is used only
     * through the lazy bannerAd.
     */
    private fun createBannerAd(): BannerAdHelper {
        return BannerAdHelper(
            activity = this,
            lifecycleOwner = this,
            request = AdRequestConfig(
                adUnitId = "<ADMOB_BANNER_RESULT_ID>",
                canShowAds = AppPreferences.getInstance().getBannerResult(),
                canReloadAds = true,
            )
        )
    }
}
