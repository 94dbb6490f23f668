/*
 * Shows the image just saved along with its prompt, and lets the user copy the prompt, share the
 * image to social apps, or confirm and close. initData fills the view model from the launching
 * intent and builds the share caption. setupViews then reads those same view-model values, so it
 * depends on initData having run first. The selected ratio flows from the view model's LiveData
 * into a ConstraintSet that reshapes the image. Each share button logs its target and notifies
 * ConfigManager before passing the image URI to a share helper.
 */
package com.elrino.genius.classes.main.ui.savesuccessfully

import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import app.analytics.TtmEvents
import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import com.ads.control.helper.banner.params.BannerAdParam
import app.core.AppPreferences
import app.core.copyToClipboard
import app.core.shareUriToFacebook
import app.core.shareUriWithTextAndType
import app.core.shareUriWithTextToInstagram
import app.core.shareUriWithTextToTikTok
import app.core.shareUriWithTextToTwitter
import config.ConfigManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ContentBinding
import app.di.ResourceIdsSetOne
import app.di.ResourceIdsSetThree
import settings.AppSettings
import app.synevan.bitmap.DebugToast

@AndroidEntryPoint
class SaveSuccessTextToImageActivity : SaveSuccessTextToImageHiltActivity<ContentBinding>() {

    val viewModel: SaveSuccessfullyViewModel by viewModels()
    /**
     * Caption attached to every share; it stays empty until buildShareText runs in initData.
     */
    private var shareText: String = ""
    /**
     * Built on first use in setupViews, so the save-success banner preference is read at that
     * moment, not when the activity is created.
     */
    private val bannerAdHelper: BannerAdHelper by lazy {
        BannerAdHelper(
            this,
            this,
            AdRequestConfig(
                "ca-app-pub-0000000000000000/0000000000",
                AppPreferences.getInstance().isShowBannerSaveSuccess(),
                true
            )
        )
    }

    private fun trackShareTarget(target: String) {
        TtmEvents.logTtmSaveSuccessShare(target)
    }

    private fun observeRatio() {
        viewModel.ratio.observe(this) {
            onRatioChanged(it)
        }
    }

    /**
     * Receives each ratio value the observer delivers, stores the pair in app settings and resizes
     * the image to match.
     */
    private fun onRatioChanged(pairRatio: Pair<Int, Int>) {
        AppSettings.getInstance().setSelectedRatio(pairRatio)
        applyRatio(pairRatio)
    }

    private fun buildShareText() {
        // The caption is formatted from a fixed link with a hashtag, the prompt and an empty third
        // argument; it is built once, so it keeps the prompt that was read in initData.
        shareText = getString(ResourceIdsSetThree.share_text_format,
            "https://app.example/genius #Genius", viewModel.positivePrompt, "")
    }

    private fun applyRatio(pairRatio: Pair<Int, Int>) {
        AppSettings.getInstance().setSelectedRatio(pairRatio)
        // Clones the header's current constraints so every other child keeps its layout and only
        // the image's ratio entry is replaced.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.headerLayout)
        // The pair becomes a width:height string, e.g. (3, 4) gives "3:4".
        constraintSet.setDimensionRatio(
            binding.avatarImage.id,
            "${pairRatio.first}:${pairRatio.second}"
        )
        constraintSet.applyTo(binding.headerLayout)
    }

    private val onBackClick = View.OnClickListener {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED, unlike
        // onDoneClick.
        finish()
    }

    private val onCopyLinkClick = View.OnClickListener {
        copyToClipboard(viewModel.positivePrompt.toString())
        DebugToast.show(this, ResourceIdsSetThree.copied_to_clipboard)
    }

    private val onCopyTextClick = View.OnClickListener {
        copyToClipboard(viewModel.positivePrompt.toString())
        DebugToast.show(this, ResourceIdsSetThree.copied_to_clipboard)
    }

    private val onDoneClick = View.OnClickListener {
        // Marks the flow completed before returning RESULT_OK, so the caller can tell a confirmed
        // finish from a back press.
        AppPreferences.getInstance().setSaveSuccessCompleted(true)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private val onShareFacebookClick = View.OnClickListener {
        // Tracking and onExternalShareStarted run before the URI check, so they still happen when
        // the intent carried no image URI; only the share itself is skipped.
        trackShareTarget("facebook")
        ConfigManager.getInstance().onExternalShareStarted()
        val uri = viewModel.imageUri ?: return@OnClickListener
        shareUriToFacebook(this, uri, shareText)
    }

    private val onShareInstagramClick = View.OnClickListener {
        trackShareTarget("instagram")
        ConfigManager.getInstance().onExternalShareStarted()
        val uri = viewModel.imageUri ?: return@OnClickListener
        shareUriWithTextToInstagram(this, uri, shareText, "image/*")
    }

    private val onShareTwitterClick = View.OnClickListener {
        trackShareTarget("twitter")
        ConfigManager.getInstance().onExternalShareStarted()
        val uri = viewModel.imageUri ?: return@OnClickListener
        shareUriWithTextToTwitter(this, uri, shareText, "image/*")
    }

    private val onShareTikTokClick = View.OnClickListener {
        trackShareTarget("tiktok")
        ConfigManager.getInstance().onExternalShareStarted()
        val uri = viewModel.imageUri ?: return@OnClickListener
        shareUriWithTextToTikTok(this, uri, shareText, "image/*")
    }

    private val onShareOtherClick = View.OnClickListener {
        trackShareTarget("others")
        ConfigManager.getInstance().onExternalShareStarted()
        val uri = viewModel.imageUri ?: return@OnClickListener
        // This helper takes an empty string second and the caption last, whereas the other share
        // helpers take the caption third.
        shareUriWithTextAndType(this, uri, "", "image/*", shareText)
    }

    override fun getLayoutId(): Int {
        return ResourceIdsSetOne.activitySaveSuccessTextToImage
    }

    override fun initData() {
        super.initData()
        // Must come before buildShareText, which reads the prompt loaded here.
        viewModel.readIntentExtras(intent)
        buildShareText()
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.badgeImage.setOnClickListener(onBackClick)
        binding.imageOne.setOnClickListener(onCopyLinkClick)
        binding.titleText.setOnClickListener(onCopyTextClick)
        binding.actionButton.setOnClickListener(onDoneClick)
        binding.imageTwo.setOnClickListener(onShareFacebookClick)
        binding.imageThree.setOnClickListener(onShareInstagramClick)
        binding.imageFive.setOnClickListener(onShareTwitterClick)
        binding.imageSix.setOnClickListener(onShareTikTokClick)
        binding.imageFour.setOnClickListener(onShareOtherClick)
    }

    override fun setupViews() {
        super.setupViews()
        setupAllBanner(true)
        binding.avatarImage.setImageURI(viewModel.imageUri)
        binding.titleText.text = viewModel.positivePrompt
        bannerAdHelper.setContainer(binding.frameBottom)
        bannerAdHelper.requestAds(BannerAdParam.Request.create())

        // Exactly one of the TikTok and X buttons is shown, chosen by a stored preference.
        if (AppPreferences.getInstance().isShowTikTokShare()) {
            binding.imageSix.visibility = View.VISIBLE // Tiktok
            binding.imageFive.visibility = View.GONE //X
        } else {
            binding.imageSix.visibility = View.GONE
            binding.imageFive.visibility = View.VISIBLE
        }
        // Observes with this activity as lifecycle owner, so ratio updates arrive only while it is
        // at least started and stop when it is destroyed.
        observeRatio()
    }
}
