/*
 * Shows a saved text-to-image result with its image, its prompt, a banner ad and share buttons,
 * and returns RESULT_OK when the user asks to create more. initData reads the intent extras into
 * the view model and then builds the share text, so the prompt must be read first. setupViews then
 * reads the URI and prompt from the view model and expects initData to have run. The ratio flows
 * from the view model's LiveData into AppSettings and then into a ConstraintSet ratio on the
 * result image.
 */
package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import banner.BannerController
import banner.BannerControllerConfig
import com.ads.control.admob.t_2
import com.ads.control.helper.banner.params.BannerAdParam
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySaveSuccessTextToImageBinding
import resources.AppConstants
import app.res.StringRes
import settings.AppSettings
import toast.ToastUtils
import tracking.ShareTracking
import utils.AdsConfig
import utils.ShareUtils

@AndroidEntryPoint
class SaveSuccessTextToImageActivity : BaseSaveSuccessActivity<ActivitySaveSuccessTextToImageBinding>() {

    val viewModel by viewModels<SaveSuccessfullyViewModel>()

    /**
     * Filled once in initData. Until then it is empty, so any share made before that would carry
     * no text.
     */
    private var shareText = ""

    /**
     * Built lazily on first use in setupViews, so the enabled flag is read from AdsConfig at that
     * moment and not when the activity is created.
     */
    private val bannerAd: BannerController by lazy {
        BannerController(
            this, this, BannerControllerConfig("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdsConfig.getInstance().isBannerSaveSuccessEnabled(), true),
        )
    }

    private fun trackShareEvent(source: String) {
        ShareTracking.logShare(source)
    }

    private fun observeRatio() {
        // The view model always seeds a ratio, so this observer gets a value as soon as the
        // activity is started, and again whenever the saved ratio changes.
        viewModel.ratioLiveData.observe(this) { ratio ->
            AppSettings.getInstance().setRatio(ratio)
            applyRatio(ratio)
        }
    }

    /**
     * Cloning ctlImage first keeps every other constraint in the layout, and only imgResult's
     * ratio changes. For example, (3, 4) becomes "3:4".
     */
    private fun applyRatio(ratio: Pair<Int, Int>) {
        AppSettings.getInstance().setRatio(ratio)
        ConstraintSet().apply {
            clone(getBinding().ctlImage)
            setDimensionRatio(getBinding().imgResult.id, "${ratio.first}:${ratio.second}")
            applyTo(getBinding().ctlImage)
        }
    }

    private fun setShareText() {
        shareText = getString(
            StringRes.share_content_format,
            "https://genius.example #Genius",
            viewModel.positivePrompt,
            ""
        )
    }

    override fun getLayoutResId(): Int = AppConstants.activity_save_success_text_to_image

    /**
     * The order matters: setShareText reads positivePrompt, which readIntentExtras sets.
     */
    override fun initData() {
        super.initData()
        viewModel.readIntentExtras(intent)
        setShareText()
    }

    override fun bindListeners() {
        super.bindListeners()
        getBinding().imgBack.setOnClickListener {
            finish()
        }
        getBinding().imgCopyPrompt.setOnClickListener {
            // positivePrompt is nullable, and toString() turns null into the text "null".
            ShareUtils.copyToClipboard(this, viewModel.positivePrompt.toString())
            ToastUtils.show(this, StringRes.copied_to_clipboard)
        }
        getBinding().txtPrompt.setOnClickListener {
            ShareUtils.copyToClipboard(this, viewModel.positivePrompt.toString())
            ToastUtils.show(this, StringRes.copied_to_clipboard)
        }

        getBinding().btnCreateMore.setOnClickListener {
            // setResult is called before finish so that the launching activity receives RESULT_OK.
            AdsConfig.getInstance().setCreateMoreClicked(true)
            setResult(Activity.RESULT_OK)
            finish()
        }

        getBinding().imgShareFacebook.setOnClickListener {
            // Tracking and the t_2 call run before the URI check, so they still happen when no
            // image URI was passed and nothing is shared.
            trackShareEvent("facebook")
            t_2.Y().O()
            val uri = viewModel.intentImageUri ?: return@setOnClickListener
            ShareUtils.shareFacebook(this, uri, shareText)
        }

        getBinding().imgShareInstagram.setOnClickListener {
            trackShareEvent("instagram")
            t_2.Y().O()
            val uri = viewModel.intentImageUri ?: return@setOnClickListener
            ShareUtils.shareInstagram(this, uri, shareText, "image/*")
        }

        getBinding().imgShareTwitter.setOnClickListener {
            trackShareEvent("twitter")
            t_2.Y().O()
            val uri = viewModel.intentImageUri ?: return@setOnClickListener
            ShareUtils.shareTwitter(this, uri, shareText, "image/*")
        }

        getBinding().imgShareTikTok.setOnClickListener {
            trackShareEvent("tiktok")
            t_2.Y().O()
            val uri = viewModel.intentImageUri ?: return@setOnClickListener
            ShareUtils.shareTiktok(this, uri, shareText, "image/*")
        }

        getBinding().imgShareOther.setOnClickListener {
            trackShareEvent("others")
            t_2.Y().O()
            val uri = viewModel.intentImageUri ?: return@setOnClickListener
            // The argument order differs from the other share calls: an empty string comes second
            // and the share text comes last.
            ShareUtils.shareOther(this, uri, "", "image/*", shareText)
        }
    }

    override fun setupViews() {
        super.setupViews()
        setLightStatusBar(true)
        getBinding().imgResult.setImageURI(viewModel.intentImageUri)
        getBinding().txtPrompt.text = viewModel.positivePrompt
        // The container is set before requestAds, so the loaded banner has a place to attach.
        bannerAd.setContainer(getBinding().ctlBanner)
        bannerAd.requestAds(BannerAdParam.d_2.a())
        // Exactly one of TikTok or Twitter is shown, chosen by the AdsConfig flag.
        if (AdsConfig.getInstance().isShowShareTiktok()){
            getBinding().imgShareTikTok.visibility = View.VISIBLE
            getBinding().imgShareTwitter.visibility = View.GONE
        }else {
            getBinding().imgShareTikTok.visibility = View.GONE
            getBinding().imgShareTwitter.visibility = View.VISIBLE
        }
        observeRatio()
    }
}
