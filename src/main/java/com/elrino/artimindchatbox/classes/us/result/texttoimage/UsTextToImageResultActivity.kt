/*
 * Shows the outcome of a text-to-image request and lets the user share, save, regenerate or pay to
 * drop the watermark. initData loads the result from the intent into the view model, and
 * updateViews then switches between a success layout (image loaded through Glide, prompt, save,
 * share) and a failure layout (try again). Saving picks the clean or watermarked path and goes one
 * of two ways. It either shows an interstitial and then opens the downloading screen through
 * downloadLauncher, or it downloads in place behind a progress dialog. Both routes end by opening
 * the editor through editLauncher, and an OK result from the editor closes this screen. The
 * interstitialAd field is written by the loader callback and read by the save path.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import app.R
import com.elrino.artimindchatbox.classes.india.result.texttoimage.IndiaTextToImageOnDownloadingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityUsTextToImageResultBinding
import manager.AdManager
import manager.PurchaseManager
import app.R as CommonR
import downloading.UsDownloadingVideoDialog
import id.RegenerateLoadingDialog
import settings.AppSettings
import helper.AdsConfig
import helper.AdsHelper
import helper.ClipboardHelper
import toast.ToastHelper
import network.NetworkChecker
import confirm.ConfirmDialog
import analytics.AnalyticsTracker
import loading.LoadingDialog
import share.ResultShareDialog
import banner.BannerAdParams
import banner.BannerAdView
import params.InterstitialAdParams
import preload.InterstitialAdManager
import loader.InterstitialAdLoader
import loader.InterstitialAdCallback
import entity.InterstitialAd
import entity.AdError
import rx.addTo
import rx.click
import rx.throttleClick

@AndroidEntryPoint
class UsTextToImageResultActivity: BaseBindingActivity<ActivityUsTextToImageResultBinding>() {

    /**
     * Holds the result and watermark paths, the prompt model, the image ratio and the generated
     * and watermark-removed flags that every handler below reads.
     */
    private val viewModel : UsResultTextToImageViewModel by viewModels()

    /**
     * Created once on first use and then reused; dismissDialogs closes it only when getShowAllAds
     * is true, which is the same flag showProgress uses to open it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Replaced by a new dialog on each showDownloadingDialog call, so only the latest one can be
     * dismissed.
     */
    private var downloadingDialog: UsDownloadingVideoDialog? = null
    /**
     * Stays null until the load started in loadInterstitial reports onAdLoaded.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult(result)
        }

    /**
     * Lazy, so the banner is built only when initData needs it, which is when getShowAllAds is
     * false.
     */
    private val bannerAd:BannerAdView by lazy {
        BannerAdView(this, this,
            BannerAdParams(
                "YOUR_BANNER_RESULT_AD_UNIT_ID",
                AdsConfig.instance.getEnableBannerResult(), true
            )
        )
    }

    /**
     * Receives the outcome of the downloading screen opened by openDownloadingScreen.
     */
    private val downloadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDownloadResult(result)

        }

    /**
     * Never null: a missing extra or a failed read both become an empty string.
     */
    private val modelName: String by lazy {
        readModelName()
    }

    /**
     * Null when the extra is absent or reading it throws.
     */
    private val categoryName: String? by lazy {
        readCategoryName()
    }

    override fun setupListeners() {
        super.setupListeners()
        // The callback is enabled from the start, so every back press, including the one sent by
        // onBackClicked, goes to showExitDialog.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
        binding.tvCopyPrompt.setOnClickListener {
            onPromptCopyClicked(it)
        }
        binding.ivBack.setOnClickListener {
            onBackClicked(it)
        }
        binding.btnTryAgain.setOnClickListener {
           onRegenerateClicked(it)

        }
        binding.txtPromptContent.setOnClickListener {
            onPromptClicked(it)
        }
        // Save clicks arrive as a stream passed through throttleClick, and the subscription is
        // tracked in compositeDisposable.
        binding.imgSave.click().throttleClick().subscribe {
            onSaveSubscribed(it)
        }.addTo(compositeDisposable)
        binding.imgWatermark.setOnClickListener {
            onWatermarkClicked(it)
        }
        binding.btnCloseWaterMark.setOnClickListener {
            onCloseWatermarkClicked(it)
        }
        binding.btnShare.setOnClickListener {
            onShareClicked(it)
        }

    }

    /**
     * The watermark image and its close button both open the same paywall.
     */
    private fun onWatermarkClicked(view: View) {
        showWatermarkPaywall()
    }

    private fun onCloseWatermarkClicked(view: View) {
        showWatermarkPaywall()
    }

    /**
     * The ratio comes from the export size that loadResultImage stores, so a size of (9, 16)
     * becomes "9:16". The last argument is true when the user has purchased or the watermark was
     * removed.
     */
    private fun onShareClicked(view: View) {
        AnalyticsTracker.trackResultTextToVideoShareClicked()
        val size = AppSettings.instance.getSizeToExport()
        val impostorUri = viewModel.getFileUri(this, viewModel.resultPath)
        val watermarkUri = viewModel.getFileUri(this, viewModel.watermarkPath)
        val ratio = "${size.first}:${size.second}"
        val prompt = viewModel.textToImageModel?.prompt ?: ""
        val showWatermark = PurchaseManager.instance.isPurchased() || viewModel.isWatermarkRemoved()
        val dialog = ResultShareDialog(
            this,
            impostorUri,
            watermarkUri,
            ratio,
            prompt,
            showWatermark
        )
        dialog.show()
    }

    private fun onPromptCopyClicked(view: View) {
        ClipboardHelper.copyToClipboard(this, binding.txtPromptContent.text.toString())
        ToastHelper.show(this, R.string.toast_prompt_copied)

    }

    /**
     * Goes through the dispatcher rather than finishing directly, so the exit confirmation still
     * applies.
     */
    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Regeneration needs a network connection; without one the user only sees a toast and nothing
     * else happens.
     */
    private fun onRegenerateClicked(view: View) {
        val isConnectedToNetwork = NetworkChecker.isConnectedToNetwork(view.context)
        if (!isConnectedToNetwork) {
            ToastHelper.show(
                this,
                R.string.network_is_unavailable
            )
            return
        }
        val dialogLoading = RegenerateLoadingDialog()
        dialogLoading.show(supportFragmentManager, "T2MDialogRegenerateLoad")

        // The watermark drawable, model name and category are passed through to the view model,
        // which calls back once it is done.
        viewModel.regeneratePhoto(
            this,
            { ok ->
                onRegenerated(dialogLoading,ok)
            },
            R.drawable.img_watermark,
            modelName,
            categoryName
        )
    }

    /**
     * The ok flag is not read; updateViews reflects the outcome by reading isResultPathNull from
     * the view model again.
     */
    private fun onRegenerated(dialogLoading:RegenerateLoadingDialog, ok:Boolean){
        dialogLoading.dismissAllowingStateLoss()
        updateViews()
    }

    private fun onPromptClicked(view: View) {
        ClipboardHelper.copyToClipboard(this, binding.txtPromptContent.text.toString())
        ToastHelper.show(this, R.string.toast_prompt_copied)
    }

    private fun onSaveSubscribed(it:Unit){
        AnalyticsTracker.trackResultTextToVideoSaveClicked(categoryName)
        onSave()
    }

    /**
     * readResultFromIntent must run before updateViews, because updateViews reads the result path
     * and prompt that it fills in. The interstitial load starts early so an ad may be ready by the
     * time the user saves.
     */
    override fun initData() {
        super.initData()
        initWindow()
        AnalyticsTracker.trackUsTextToImageResultScreenOpened(categoryName)
        setFullScreen(true)
        viewModel.readResultFromIntent(intent)
        viewModel.updateStatusGenerated()
        loadInterstitial()
        updateViews()

        // Despite its name, this value holds the getShowAllAds flag.
        val isPurchased =
            AdsConfig.instance.getShowAllAds()
        val isWithoutWatermark =
            listOf("sub", "ads").contains(AdsConfig.instance.getModeWatermark())

        // When getShowAllAds is false and the watermark mode is neither "sub" nor "ads", the
        // watermark is dropped up front. updateViews has already hidden it in this case, because
        // its own watermark condition is false too.
        if (!isPurchased && !isWithoutWatermark) {
            viewModel.setRemoveWatermark(true)
        }
        AdsHelper.loadAndShowNativeFull(this)
        requestReview()
        // The banner is requested and shown only when getShowAllAds is false; otherwise its
        // container is collapsed.
        if(!AdsConfig.instance.getShowAllAds()){
            binding.ctlBanner.visibility = View.VISIBLE
            bannerAd.setBannerContainer(binding.ctlBanner)
                .requestAds(com.ads.control.helper.banner.params.BannerAdParam.d_2.a())
        }else{
            binding.ctlBanner.visibility = View.GONE
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_us_text_to_image_result
    }

    /**
     * status is true when there is no result path. In that case the image, prompt, save and share
     * views are hidden and only the failure block and try-again button show. llGenFail uses
     * INVISIBLE rather than GONE, so it keeps its space while a result is displayed.
     */
    private fun updateViews() {
        val status = viewModel.isResultPathNull
        binding.imgContent.visibility = if (!status) View.VISIBLE else View.GONE
        binding.llGenFail.visibility = if (!status) View.INVISIBLE else View.VISIBLE
        binding.gPromptContent.visibility = if (!status) View.VISIBLE else View.GONE
        binding.imgSave.visibility = if (!status) View.VISIBLE else View.GONE
        binding.btnShare.visibility = if (!status) View.VISIBLE else View.GONE
        binding.btnTryAgain.visibility = if (status) View.VISIBLE else View.GONE
        binding.txtPromptContent.visibility = if (!status) View.VISIBLE else View.GONE
        binding.txtPromptContent.text = viewModel.textToImageModel?.prompt
        if (!status) {
            loadResultImage()
        } else {
            // On failure, one interstitial is preloaded with cache size 1. Its native layout is
            // large or small depending on the loader's isNativeFullLarge setting.
            val interstitialAdParams = InterstitialAdParams(
                "YOUR_INTER_GENERATE_FAIL_AD_UNIT_ID",
                AdsConfig.instance.getEnableInterGenerateFail(), true,
                fullAdPlacement = if (InterstitialAdLoader.getInstance()
                        .isNativeFullLarge()
                ) R.layout.layout_native_full_large else R.layout.layout_native_full_small
            )
            InterstitialAdManager.instance.preloadInterstitial(this, interstitialAdParams, cacheSize = 1)
        }

        val isPurchased = AdsConfig.instance.getShowAllAds()
        val isWithoutWatermark =
            listOf("sub", "ads").contains(AdsConfig.instance.getModeWatermark())

        // The watermark overlay shows only for a present result that has not had its watermark
        // removed, and only when getShowAllAds is true or the mode is "sub" or "ads". For example,
        // getShowAllAds false with mode "sub" and a loaded result shows it.
        val isShowWatermark = (isPurchased || isWithoutWatermark) && !status && !viewModel.isWatermarkRemoved()
        binding.imgWatermark.visibility =
            if (isShowWatermark) View.VISIBLE else View.GONE
        binding.btnCloseWaterMark.visibility =
            if (isShowWatermark) View.VISIBLE else View.GONE

    }

    /**
     * Once the bitmap is ready, its ratio is stored as the export size used later by sharing, the
     * bitmap is handed to the view model, and the view is resized to match.
     */
    private fun loadResultImage() {
        Glide.with(this).asBitmap().load(viewModel.resultPath).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                AppSettings.instance.setSizeToExport(viewModel.imageRatio)
                viewModel.setResultBitmap(resource)
                binding.imgContent.setImageBitmap(resource)
                applyAspectRatio()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Copies the current constraints of clResult, changes only the dimension ratio of imgContent
     * and applies them back; an image ratio of (3, 4) gives "3:4".
     */
    private fun applyAspectRatio() {
        val set = ConstraintSet()
        set.clone(binding.clResult)
        val size = viewModel.imageRatio
        val ratio = "${size.first}:${size.second}"
        set.setDimensionRatio(binding.imgContent.id, ratio)
        set.applyTo(binding.clResult)
    }

    /**
     * Loads only when ads are active, this placement is enabled and no ready ad is held, so
     * repeated calls do not stack loads.
     */
    private fun loadInterstitial() {
        if (!AdsConfig.instance.getShowAllAds() && AdsConfig.instance.getEnableInterResultText2Img()
            && !isInterstitialReady()
        ) {
            InterstitialAdLoader.getInstance()
                .loadInterstitial(this, "YOUR_INTER_RESULT_AD_UNIT_ID", object : InterstitialAdCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd?) {
                        super.onAdLoaded(interstitialAd)
                        this@UsTextToImageResultActivity.interstitialAd = interstitialAd
                    }
                })
        }
    }

    /**
     * Returns false when no ad has loaded yet.
     */
    private fun isInterstitialReady(): Boolean {
        interstitialAd?.let {
            return it.isReady()
        }
        return false
    }

    /**
     * Purchased users and users who removed the watermark get the clean result path. Everyone else
     * gets the watermarked path, falling back to the result path when it is null. If both paths
     * are null, saving stops silently.
     */
    private fun onSave() {
        val url = when{
            PurchaseManager.instance.isPurchased() || viewModel.isWatermarkRemoved() -> viewModel.resultPath
            else-> viewModel.watermarkPath ?: viewModel.resultPath
        } ?: return

        // When ads are active, an interstitial runs first and the downloading screen follows;
        // otherwise the download happens here.
        if(!AdsConfig.instance.getShowAllAds()){
            runWithInterstitial {
                openDownloadingScreen(url)
            }
        }else{
            generateImage(url)
        }
    }

    /**
     * Reached only from onSave when getShowAllAds is true, so showProgress always opens the
     * loading dialog on this path. needWatermark is the opposite of the condition onSave uses to
     * choose the clean path.
     */
    private fun generateImage(url:String) {
        showProgress()
        val needWatermark =
            !PurchaseManager.instance.isPurchased() && !viewModel.isWatermarkRemoved()
        viewModel.download(
            this,
            url,
            1024,
            needWatermark,
            R.drawable.img_watermark,
            ::onGenerated,
            false
        )
    }

    /**
     * The watermark-removed flag travels with the URL, and the outcome returns to
     * onDownloadResult.
     */
    private fun openDownloadingScreen(url:String){
       IndiaTextToImageOnDownloadingActivity.launch(
           downloadLauncher,
           this,
           url,
           viewModel.isWatermarkRemoved()
       )
    }

    /**
     * afterAds is called when the ad closes, when it fails to show, or at once when no ad is
     * ready, so saving continues whether or not an ad appears.
     */
    private fun runWithInterstitial(afterAds: () -> Unit) {
        if (isInterstitialReady()) {
            InterstitialAdLoader.getInstance()
                .showInterstitial(this, interstitialAd, object : InterstitialAdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        afterAds()
                    }

                    override fun onAdFailedToShow(error: AdError) {
                        super.onAdFailedToShow(error)
                        afterAds()
                    }
                }, true)
        } else {
            afterAds()
        }
    }

    /**
     * On success, the screen is marked generated so leaving no longer asks for confirmation, and
     * the progress dialog stays open until onEditResult closes it. On failure, the dialog is
     * closed straight away.
     */
    private fun onGenerated(ok: Boolean, uri: Uri?) {
        if (ok && uri != null){
            viewModel.setStatusGenerated(true)
            ToastHelper.show(this, R.string.generate_completed)
            openEditor(uri)
        }else{
            ToastHelper.show(this, R.string.generate_fail)
            dismissDialogs()
        }
    }

    /**
     * Dialogs are closed for any editor result, but the screen finishes only when the editor
     * returns OK.
     */
    private fun onEditResult(result: ActivityResult) {
        dismissDialogs()
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }


    /**
     * Only an OK result is handled; a cancelled download shows nothing. A success without a URI
     * under "RESULT_ARG_SUCCESS_URI" is reported as a failure.
     */
    private fun onDownloadResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val resultUri = result.data?.getParcelableExtra<Uri>("RESULT_ARG_SUCCESS_URI")
            if (resultUri != null) {
                ToastHelper.show(this, R.string.generate_completed)
                viewModel.setStatusGenerated(true)
                openEditor(resultUri)
            } else {
                ToastHelper.show(this, R.string.generate_fail)
            }
        }
    }

    /**
     * The prompt is taken from the text view, which updateViews fills from the view model.
     */
    private fun openEditor(resultUri: Uri) {
        editLauncher.launch(
            AdManager.instance.getEditIntent(
                context = this,
                uriString = resultUri.toString(),
                prompt = binding.txtPromptContent.text.toString(),
            )
        )
    }

    /**
     * Rating is requested only when the reward-rating flag is on.
     */
    private fun requestReview() {
        if (!AdsConfig.instance.isRewardRating()) {
            return
        }
        AdsHelper.requestRating(this)
    }

    /**
     * Leaving is immediate when there is no result or it was already saved. Otherwise the dialog's
     * negative button saves and its positive button leaves.
     */
    private fun showExitDialog() {
        if (viewModel.isResultPathNull || viewModel.isStatusGenerated) {
            showRewardInterToBack()
            return
        }
        val confirmDialog = ConfirmDialog(
            context = this,
            negativeBtnCallback = ::onSave,
            positiveBtnCallBack = ::showRewardInterToBack,
            title = getString(R.string.are_you_sure_want_to_quit),
            content = getString(R.string.all_progress_will_lost),
            negativeBtnText = getString(CommonR.string.common_save),
            positiveBtnText = getString(R.string.action_exit),
            isStep = false,
            isShowNative = AdsConfig.instance.getNativeBackCreate(),
            nativeId = "YOUR_NATIVE_BACK_AD_UNIT_ID"
        )
        confirmDialog.show()
    }

    /**
     * With reward rating on, finish is passed as the callback for the rating flow to run;
     * otherwise the screen closes at once.
     */
    private fun showRewardInterToBack() {
        if (AdsConfig.instance.isRewardRating()) {
            AdsHelper.showRewardRating(this, ::finish)
        } else finish()
    }

    /**
     * The trailing elvis operator turns a null extra into an empty string, just as the catch
     * branch does for a failed read.
     */
    private fun readModelName(): String {
        return try {
            intent.getStringExtra("ARG_MODEL_NAME")
        } catch (e: Throwable) {
            ""
        } ?: ""
    }

    private fun readCategoryName(): String? {
        return try {
            intent.getStringExtra("ARG_CATEGORY_INSPIRATION_NAME")

        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Chooses the dialog by getShowAllAds, the same flag dismissDialogs checks when closing it.
     */
    private fun showProgress(){
        if (AdsConfig.instance.getShowAllAds()) {
            showProgressDialog()
        } else {
            showDownloadingDialog()
        }
    }

    private fun showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    private fun showDownloadingDialog() {
        downloadingDialog = UsDownloadingVideoDialog().apply {
            show(supportFragmentManager, "UsDownloadingVideoDialog")
        }
    }

    private fun dismissDialogs() {
        if (AdsConfig.instance.getShowAllAds()) {
            loadingDialog?.dismiss()
        } else {
            downloadingDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Hides the watermark after returning to a purchased state, for example from a purchase
     * screen; it never shows the watermark again here.
     */
    override fun onResume() {
        super.onResume()
        if (PurchaseManager.instance.isPurchased()) {
            binding.imgWatermark.visibility = View.GONE
            binding.btnCloseWaterMark.visibility = View.GONE
        }
    }

    /**
     * Only the "ads" watermark mode opens a dialog; in other modes the watermark buttons do
     * nothing. The negative callback leads to watermark removal, the positive one does nothing,
     * and isStep follows the subscribed-rating flag.
     */
    private fun showWatermarkPaywall() {
        val isIapMode =
            AdsConfig.instance.getModeWatermark() == "ads"
        if (isIapMode) {
            val isRating = AdsConfig.instance.isSubscribedRating()
            val isShowNative = AdsConfig.instance.getNativeRemoveWatermark()
            val dialog = ConfirmDialog(
                context = this,
                negativeBtnCallback = {
                    onWatermarkPaywallOk()
                },
                positiveBtnCallBack = {
                    doNothing()
                },
                title = getString(R.string.get_watermark_free),
                content = getString(R.string.ads_subscribed_desc),
                negativeBtnText = getString(CommonR.string.common_cancel),
                positiveBtnText = getString(CommonR.string.common_ok),
                isStep = isRating,
                isShowNative = isShowNative,
                nativeId = "YOUR_NATIVE_WATERMARK_AD_UNIT_ID"
            )
            dialog.show()
        }
    }

    /**
     * The same action is passed for both outcomes, so the watermark is removed whether or not the
     * rating flow reports invalid.
     */
    private fun onWatermarkPaywallOk() {
        checkPremiumThen(onNextAction = ::removeWatermark, invalidAction = ::removeWatermark)
    }

    /**
     * Setting the flag in the view model makes later saves and shares use the clean path. The
     * overlays are hidden directly instead of calling updateViews again.
     */
    private fun removeWatermark() {
        viewModel.setRemoveWatermark(true)
        binding.imgWatermark.visibility = View.GONE
        binding.btnCloseWaterMark.visibility = View.GONE
    }

    private fun doNothing() {

    }

    /**
     * When subscribed rating is on, the rating flow decides which callback runs; otherwise
     * invalidAction runs at once.
     */
    private fun checkPremiumThen(onNextAction: () -> Unit, invalidAction: () -> Unit) {
        val isPromptPremium = AdsConfig.instance.isSubscribedRating()
        if (isPromptPremium) {
            AdsHelper.showSubscribedRating(
                context = this,
                onNext = { onNextAction() },
                invalid = { invalidAction() }
            )
        } else {
            invalidAction.invoke()
        }
    }
}
