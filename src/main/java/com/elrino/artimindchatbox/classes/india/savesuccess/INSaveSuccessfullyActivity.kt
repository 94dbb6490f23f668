/*
 * Shows a just-saved result, either a photo or a video as chosen by an intent flag, and offers
 * sharing, a further style choice, a native ad and in some cases a rating prompt. onCreate reads
 * the extras first, because the result mode and URI they set drive everything after.
 * onStylesLoaded then lays out and shows the result, setupListeners wires the buttons,
 * validateLogEventNameScreen logs the screen, and observeViewModelState keeps the style list
 * current. isPhotoResult decides which share branch runs and whether video pausing applies.
 * currentVideoPosition is shared by the pause, resume, prepared and completion handlers so
 * playback resumes where it stopped.
 */
package com.elrino.artimindchatbox.classes.india.savesuccess

import adapter.StyleAdapter
import adconfig.NativeLayoutConfig
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ads.control.admob.AdmobHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel
import com.bumptech.glide.Glide
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel
import common.AdsConfig
import common.Analytics
import common.ShareHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityInsaveSuccessfullyBinding
import dialog.ChooseStyleDialogFragment
import app.extensions.hide
import extensions.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mediation.AdSource
import mediation.AdSourceLayout
import nativead.NativeAdConfig
import nativead.NativeAdHelper
import navigation.AdManager
import app.R
import state.AppSettings
import state.ScreenDirection
import store.StyleIdsStore
import tracking.EventLogger
import tracking.StyleEventLogger
import utils.BitmapUtils
import utils.FeedbackHelper
import utils.NetworkCheck

/**
 * Hilt entry point for the result screen; after a style is picked it hands off to the next screen
 * through exitLauncher and then closes itself.
 */
@AndroidEntryPoint
class INSaveSuccessfullyActivity : BaseBindingActivity<ActivityInsaveSuccessfullyBinding>() {

    /**
     * Saved playback position in milliseconds; written by pauseVideo and the completion listener,
     * read when resuming by tap and when the player is prepared.
     */
    private var currentVideoPosition = 0
    /**
     * Captured in the prepared listener and released in onDestroy; it stays null in photo mode, so
     * the release is skipped there.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Read from the "template_name" extra and used only for video-mode logging.
     */
    private var templateName: String? = null
    /**
     * Parsed from the same extra key as intentUri; it is the source for video playback and for
     * every video share.
     */
    private var resultUri: Uri? = null

    /**
     * Decoded from intentUri in showPhotoResult; image shares fall back to it only when intentUri
     * is null.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Defaults to true and is overwritten by readIntentExtras before any code reads it.
     */
    private var isPhotoResult = true

    private val viewModel: SaveSuccessfullyViewModel by viewModels()
    /**
     * Built lazily on first use in onCreate; the default layout depends on the meta-layout flag,
     * while the Facebook source is given the meta layout in either case.
     */
    private val adLoader: NativeAdHelper by lazy {
        NativeAdHelper(
            this,
            this,
            NativeAdConfig(
                "ca-app-pub-0000000000000000/0000000000",
                AdsConfig.instance.getNativeAdsId(),
                true,
                if (NativeLayoutConfig.getInstance()
                        .isMetaLayout()
                ) R.layout.native_ad_meta else R.layout.native_ad_default
            ).apply {
                this.setAdSource(AdSourceLayout(AdSource.FACEBOOK, R.layout.native_ad_meta))
            }
        )
    }

    /**
     * Assigned in setupBinding; it is first read right after super.onCreate, so it must be set by
     * then or the lateinit read throws.
     */
    private lateinit var binding: ActivityInsaveSuccessfullyBinding

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. A result without data is ignored entirely, even when it was cancelled.
     */
    private val feedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data != null) {
                if (result.resultCode == RESULT_OK) {
                    // Missing extras come back as null and are passed to sendFeedback unchanged.
                    val listOption = result.data!!.getStringArrayListExtra("LIST_OPTION")
                    val listImage = result.data!!.getStringArrayListExtra("LIST_IMAGE")
                    val textFeedback = result.data!!.getStringExtra("TEXT_FEEDBACK")

                    FeedbackHelper.sendFeedback(
                        listOption,
                        listImage,
                        textFeedback,
                        "App v3.0.1(1042), Model: " + Build.MODEL + ", OS: " + Build.VERSION.SDK_INT,
                        this
                    )
                } else {
                    // A non-OK result that still carries data closes this screen.
                    finish()
                }
            }
        }

    /**
     * A missing extra makes parsing fail, and the catch turns that into null. The image share
     * methods then fall through to resultBitmap.
     */
    private val intentUri: Uri? by lazy {
        try {
            Uri.parse(intent.getStringExtra(INTENT_KEY_URI))
        } catch (e: Exception) {
            null
        }
    }
    /**
     * A tap logs the selection and then applies the style, which launches the next screen.
     */
    private val styleAdapter: StyleAdapter by lazy {
        StyleAdapter(this) { style, position ->
            StyleEventLogger.logStyleSelected(style, position)
            applyStyleResult(style)
        }
    }

    /**
     * Ids for which the rating prompt may appear; filled in onStylesLoaded from the store or the
     * fallback list.
     */
    private var styleIds = listOf<Int>()
    private val styleIdsStore = StyleIdsStore.getInstance()

    /**
     * Inflates the layout and makes its root the content view, so the binding and the views on
     * screen are the same objects.
     */
    override fun setupBinding() {
        super.setupBinding()
        binding = ActivityInsaveSuccessfullyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Edge-to-edge is requested before super.onCreate so it takes effect before the window content
     * is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setEdgeToEdge(true)
        super.onCreate(savedInstanceState)
        // The container and shimmer need the binding, so this runs only after super.onCreate has
        // assigned it.
        adLoader.attachContainer(binding.flNativeAds)
            .setShimmerView(binding.layoutNative.shimmerContainerNative)
        adLoader.setParams(NativeAdParam.Request.defaultParams())
        // The enter transition is held back until the result is set up, below.
        postponeEnterTransition()

        // Must come before onStylesLoaded, which branches on isPhotoResult and plays resultUri.
        readIntentExtras()

        onStylesLoaded()
        // Released only once the photo or video view has been chosen and configured.
        startPostponedEnterTransition()

        setupListeners()

        validateLogEventNameScreen()

        // Started last; the adapter already holds the current list from onStylesLoaded.
        observeViewModelState()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Only video mode has playback to pause; pausing records the position so a tap can resume
        // from it.
        if (!isPhotoResult) {
            pauseVideo()
        }
    }

    override fun onResume() {
        super.onResume()

        // Nothing resumes here; playback continues only when the user taps the video or the pause
        // icon.
        Log.d(TAG, "onResume: currentVideoPosition $currentVideoPosition ")
    }

    /**
     * Image shares prefer the original URI and fall back to the decoded bitmap; if both are null
     * the click does nothing.
     */
    private fun shareImageToFacebook() {
        intentUri?.let {
            ShareHelper.shareImageUri(this, it)
        } ?: resultBitmap?.let {
            ShareHelper.shareBitmap(this, it)
        }
    }

    /**
     * Same URI-first, bitmap-fallback order as above, with an image MIME type for the URI path.
     */
    private fun shareImageToInstagram() {
        intentUri?.let {
            ShareHelper.shareImageToFacebook(
                this,
                it,
                "image/*"
            )
        } ?: resultBitmap?.let {
            ShareHelper.shareBitmapToFacebook(
                this,
                it
            )
        }
    }

    private fun shareImageToOthers() {
        intentUri?.let {
            ShareHelper.shareImageToInstagram(
                this,
                it,
                "",
                "image/*"
            )
        } ?: resultBitmap?.let {
            ShareHelper.shareBitmapToInstagram(
                this,
                it,
                ""
            )
        }
    }

    private fun shareImageToTwitter() {
        intentUri?.let {
            ShareHelper.shareImageToTwitter(
                this,
                it,
                "image/*"
            )
        } ?: resultBitmap?.let {
            ShareHelper.shareBitmapToTwitter(
                this,
                it
            )
        }
    }

    private fun shareImageToTikTok() {
        intentUri?.let {
            ShareHelper.shareImageToTikTok(
                this,
                it,
                "image/*"
            )
        } ?: resultBitmap?.let {
            ShareHelper.shareBitmapToTikTok(
                this,
                it
            )
        }
    }

    /**
     * Video shares use resultUri only and have no bitmap fallback, so a null resultUri makes them
     * a no-op.
     */
    private fun shareVideoToFacebook() {
        resultUri?.let {
            ShareHelper.shareVideoToFacebook(this, it, false)
        }
    }

    private fun shareVideoToTwitter() {
        resultUri?.let {
            ShareHelper.shareImageToTwitter(
                this,
                it,
                "video/*"
            )
        }
    }

    private fun shareVideoToInstagram() {
        resultUri?.let {
            ShareHelper.shareImageToFacebook(
                this,
                it,
                "video/*"
            )
        }
    }

    private fun shareVideoToTikTok() {
        resultUri?.let {
            ShareHelper.shareImageToTikTok(
                this,
                it,
                "video/*"
            )
        }
    }

    private fun shareVideoToOthers() {
        resultUri?.let {
            ShareHelper.shareImageToInstagram(
                this,
                it,
                "",
                "video/*"
            )
        }
    }

    /**
     * Public and called once from onCreate; it does the main screen setup: sizing, showing the
     * result, the home button, the style list, the rating check and choosing the share icon.
     */
    fun onStylesLoaded() {
        adjustVideoSizeWhenLaidOut()
        // The stored value is split on commas and each piece converted with toInt, so "2,5" gives
        // [2, 5]; a piece that is not a plain integer makes toInt throw. An empty or null value
        // uses the fallback list.
        styleIds = if (styleIdsStore.getIds().isNullOrEmpty()) {
            listOf(1, 3, 6, 9)
        } else {
            styleIdsStore.getIds()?.split(",")!!.map { it.toInt() }
        }

        if (isPhotoResult) {
            showPhotoResult()
        } else {
            showVideoResult()
        }

        binding.imgHome.setOnClickListener {
            AdManager.getInstance().showAd(this@INSaveSuccessfullyActivity)
        }
        binding.rvStyle.adapter = styleAdapter
        // Seeds the list with the state value at this moment; the RESUMED collector replaces it as
        // the state changes.
        styleAdapter.submitList(viewModel.uiState.value.listStyle)

        // The rating dialog appears only when the id from NetworkCheck is in styleIds and isReady
        // returns false; its result comes back through feedbackLauncher.
        if (styleIds.contains(NetworkCheck(this).getId()) && !NetworkCheck(this).isReady()) {
            FeedbackHelper.showRating(
                this,
                false,
                feedbackLauncher
            )
        }

        // Exactly one of the TikTok and Twitter icons is shown, chosen by the remote flag.
        if (AdsConfig.instance.isTikTokEnabled()) {
            binding.imgShareTikTok.visibility = View.VISIBLE
            binding.imgShareTwitter.visibility = View.GONE
        } else {
            binding.imgShareTikTok.visibility = View.GONE
            binding.imgShareTwitter.visibility = View.VISIBLE
        }
    }

    /**
     * The bitmap is decoded here for the share fallback, while Glide loads the same URI on its own
     * for display.
     */
    private fun showPhotoResult() {
        binding.flVideoView.hide()
        binding.imgResult.show()
        resultBitmap = BitmapUtils.getBitmap(intentUri, this)
        Glide.with(this)
            .load(intentUri)
            .into(binding.imgResult)
    }

    private fun showVideoResult() {
        binding.imgResult.hide()
        binding.flVideoView.show()
        binding.imgHome.show()

        binding.imgBack.setImageResource(R.drawable.ic_back_video)

        binding.videoView.setVideoURI(resultUri)
        // A tap toggles playback: if the pause icon is showing, it resumes from the saved
        // position; otherwise it pauses and saves the position.
        binding.videoView.setOnClickListener {
            Log.d(TAG, "setupUiForVideo:OnClickListener: currentVideoPosition ${currentVideoPosition} ")
            if (binding.imgPause.isVisible) {
                binding.videoView.seekTo(currentVideoPosition)
                binding.videoView.start()
                binding.imgPause.hide()
            } else {
                pauseVideo()
            }
        }

        // Keeps the player for release and seeks to the saved position; SEEK_CLOSEST asks for the
        // exact frame rather than the nearest sync frame.
        binding.videoView.setOnPreparedListener { mp ->
            Log.i(
                TAG,
                "On Video Prepared currentVideoPositionInMSec $currentVideoPosition"
            )
            mediaPlayer = mp
            mp?.seekTo(currentVideoPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
        }

        binding.videoView.start()

        binding.imgPause.hide()

        binding.videoView.setOnCompletionListener { mp ->
            binding.imgPause.show()

            Log.d(TAG, "On Video Complete")
            // Rewinds to 1 ms, so the next resume starts near the beginning instead of at the end.
            currentVideoPosition = 1
            mp.seekTo(1)
        }

        // Resumes from the saved position and hides the icon, matching the tap-to-resume branch on
        // the video view.
        binding.imgPause.setOnClickListener {
            binding.videoView.seekTo(currentVideoPosition)
            binding.videoView.start()
            it.hide()
        }
    }

    /**
     * In photo mode the screen event is logged at once, and the style details are logged from a
     * coroutine because reading the category suspends. In video mode only the template is logged.
     */
    private fun validateLogEventNameScreen() {
        if (isPhotoResult) {
            EventLogger.logScreen("photo_save_successfully_view")
            lifecycleScope.launch {
                logEventNameScreenAfterSavePhoto()
            }
        } else {
            StyleEventLogger.logTemplate(templateName)
        }
    }

    /**
     * For users who are not premium, ad_style is "no" only when the selected style's type is
     * "free". A null style gives null != "free", so it logs "yes".
     */
    private suspend fun logEventNameScreenAfterSavePhoto() {
        val bundle = getGeneratedStyleInfoForTrackingEvent()
        if (!AdsConfig.instance.isPremium()) {
            bundle.putString("ad_style", if (viewModel.selectedStyle?.type == "free") "no" else "yes")
        }

        Analytics.logEvent("save_photo_successfully_view", bundle)
    }

    /**
     * Uses the style from AppSettings, not the view model; with no selected style the share click
     * is not logged.
     */
    private fun logShareClick(typeShare: String) {
        val selectedStyle = AppSettings.instance.selectedStyle
        selectedStyle?.let {
            if (isPhotoResult) {
                StyleEventLogger.logShare(it, typeShare)
            } else {
                StyleEventLogger.logShareTemplate(it, typeShare, templateName)
            }
        }
    }

    /**
     * With no selected style the bundle is empty; category_name may be null when getStyleCategory
     * finds none.
     */
    private suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        val state = viewModel.selectedStyle
        if (state == null) return bundleOf()
        val styleCategory = viewModel.getStyleCategory(state)
        return bundleOf(
            "style_name" to state.name,
            "category_name" to styleCategory?.name,
            "ratio_size" to Analytics.getRatioValue(AppSettings.instance.ratio)
        )
    }

    /**
     * The screen direction is set before launching, and exitLauncher shows an ad and finishes this
     * screen when the launched screen returns.
     */
    private fun applyStyleModel(styleModel: StyleModel) {
        AppSettings.instance.setScreenDirection(ScreenDirection.RESULT)
        viewModel.selectStyle(styleModel)
        exitLauncher.launch(AdManager.getInstance().createResultIntent(this@INSaveSuccessfullyActivity))
    }

    /**
     * Declared after its first use in the source, but property initializers run at construction,
     * so it is registered before the activity starts. Any result, including a cancel, shows the ad
     * and finishes.
     */
    private val exitLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AdManager.getInstance().showAd(this@INSaveSuccessfullyActivity)
            finish()
        }

    /**
     * Collection is cancelled on pause and restarted on resume, and collectLatest drops a list
     * still being handled when a newer state arrives.
     */
    private fun observeViewModelState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // observe state update
                viewModel.uiState.collectLatest { state ->
                    styleAdapter.submitList(state.listStyle)
                }
            }
        }
    }

    private fun applyStyleResult(styleModel: StyleModel) {
        applyStyleModel(styleModel)
    }

    /**
     * If the VideoView reports position 0, the previously saved value is kept, so a completion
     * reset to 1 is not overwritten.
     */
    private fun pauseVideo() {
        binding.imgPause.show()
        currentVideoPosition = if (binding.videoView.currentPosition > 0) {
            binding.videoView.currentPosition
        } else {
            currentVideoPosition
        }
        binding.videoView.pause()
        Log.d(TAG, "onPause: currentVideoPosition $currentVideoPosition")
    }

    private fun readIntentExtras() {
        // A missing key gives the default true; missing extras altogether keep the field's current
        // value.
        isPhotoResult = intent.extras?.getBoolean("IS_PHOTO_RESULT", true) ?: isPhotoResult
        templateName = intent.extras?.getString("template_name")
        // resultUri changes only when the key is present; otherwise it stays null and video
        // playback and sharing get no URI.
        intent.extras?.getString(INTENT_KEY_URI)?.let {
            resultUri = it.toUri()
        }
    }

    /**
     * Each share button logs the click, asks for an interstitial, then branches on photo or video
     * mode.
     */
    private fun setupShareButtons() {
        binding.btnShareFacebook.setOnClickListener {
            logShareClick("facebook")
            AdmobHelper.getInstance().showInterstitial()
            if (isPhotoResult) {
                shareImageToFacebook()
            } else {
                shareVideoToFacebook()
            }
        }

        binding.imgShareInstagram.setOnClickListener {
            logShareClick("instagram")
            AdmobHelper.getInstance().showInterstitial()
            if (isPhotoResult) {
                shareImageToInstagram()
            } else {
                shareVideoToInstagram()
            }
        }

        binding.imgShareTwitter.setOnClickListener {
            logShareClick("twitter")
            AdmobHelper.getInstance().showInterstitial()
            if (isPhotoResult) {
                shareImageToTwitter()
            } else {
                shareVideoToTwitter()
            }
        }

        binding.imgShareTikTok.setOnClickListener {
            logShareClick("tiktok")
            AdmobHelper.getInstance().showInterstitial()
            if (isPhotoResult) {
                shareImageToTikTok()
            } else {
                shareVideoToTikTok()
            }
        }

        binding.imgShareOthers.setOnClickListener {
            logShareClick("others")
            AdmobHelper.getInstance().showInterstitial()
            if (isPhotoResult) {
                shareImageToOthers()
            } else {
                shareVideoToOthers()
            }
        }

        // Goes through the dispatcher so the callback below handles both this button and the
        // system back action.
        binding.imgBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Enabled from the start and added once from onCreate; back finishes the screen directly,
        // with no ad.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Posting waits until the container is laid out so its width is known. With width 1080,
     * integer division gives 1080x607 for 16:9, 1080x1080 for 1:1, 864x1080 for 4:5, 607x1080 for
     * 9:16 and 720x1080 for any other ratio.
     */
    private fun adjustVideoSizeWhenLaidOut() {
        binding.flVideoContainer.post {
            val width = binding.flVideoContainer.width
            when (AppSettings.instance.ratio) {
                RatioEnum.RATIO_16_9 -> {
                    binding.videoView.layoutParams.width = width
                    binding.videoView.layoutParams.height = width * 9 / 16
                }

                RatioEnum.RATIO_1_1 -> {
                    binding.videoView.layoutParams.width = width
                    binding.videoView.layoutParams.height = width
                }

                RatioEnum.RATIO_4_5 -> {
                    binding.videoView.layoutParams.width = width * 4 / 5
                    binding.videoView.layoutParams.height = width
                }

                RatioEnum.RATIO_9_16 -> {
                    binding.videoView.layoutParams.width = width * 9 / 16
                    binding.videoView.layoutParams.height = width
                }

                else -> {
                    binding.videoView.layoutParams.width = width * 2 / 3
                    binding.videoView.layoutParams.height = width
                }
            }
        }
    }

    /**
     * Logs two view events, pauses any video so it doesn't play behind the dialog, then shows the
     * style picker; a choice logs, dismisses the dialog and applies the style.
     */
    private fun setupMoreStyleButton() {
        binding.btnMoreStyle.setOnClickListener {
            Analytics.logEvent("ai_result_view_more_style")
            Analytics.logEvent("result_more_style_view")
            val dialog = ChooseStyleDialogFragment()
            dialog.setOnStyleChosen { style, position ->
                val bundle = Bundle()
                bundle.putString("template_name", style.name)
                // The category is added to the bundle only when one is set.
                AppSettings.instance.category?.let {
                    bundle.putString(
                        "category_name", AppSettings.instance.category?.name
                    )
                }
                Analytics.logEvent("result_more_style_click", bundle)
                StyleEventLogger.logMoreStyleSelected(
                    style,
                    position!!
                )
                dialog.dismiss()
                applyStyleResult(style)
            }

            if (!isPhotoResult) {
                pauseVideo()
            }

            dialog.show(supportFragmentManager, "ChooseStyleDialogFragment")
        }
    }

    /**
     * Wires the share, back and more-style buttons; it is called from onCreate after the result is
     * shown.
     */
    fun setupListeners() {
        setupShareButtons()
        setupMoreStyleButton()
    }

    companion object {
        private const val TAG = "INSaveSuccessfullyActivity"
        /**
         * Shared by intentUri and readIntentExtras, so both read the same extra.
         */
        private const val INTENT_KEY_URI = "intent_key_uri"
    }
}
