/*
 * Shows a saved result as either a still image or a video, picked by an intent flag, and offers
 * sharing, a next style and a native ad. onCreate reads the extras first, then builds the screen,
 * wires the listeners, logs the view and starts feeding the view model's style list into the
 * adapter. The same "intent_key_uri" extra feeds both intentUri for photos and videoUri for video.
 * videoPosition is the shared playback cursor: pauseVideo and the completion listener write it,
 * and every resume path reads it. Choosing a style stores it through the view model and opens the
 * next screen through adLauncher; when that screen returns, an interstitial is requested and this
 * activity closes.
 */
package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully

import databinding.ActivitySaveSuccessfullyBinding
import android.app.Activity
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
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ads.control.admob.AdmobAds
import com.bumptech.glide.Glide
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resources.AppConstants
import resources.DrawableRes
import helper.AdsConfig
import helper.Analytics
import helper.ShareHelper
import ui.ViewUtils
import manager.AdManager
import manager.PremiumManager
import settings.AppSettings
import settings.ScreenDirection
import util.BitmapUtils
import util.FeedbackHelper
import util.NetworkUtils
import util.PermissionChecker
import tracking.SaveTracker
import tracking.StyleTracker
import ads.NativeAdCallback
import ads.NativeAdManager
import adsmodel.AdError
import adsmodel.NativeAd
import remoteconfig.ConfigHelper
import adapter.StyleAdapter
import dialog.ChooseStyleDialogFragment

@AndroidEntryPoint
class SaveSuccessfullyActivity : BaseBindingActivity<ActivitySaveSuccessfullyBinding>() {
    /**
     * Decoded from intentUri only in photo mode; the image share methods fall back to it when
     * intentUri is null.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Assigned in setupBinding; every view access in this class needs it assigned first.
     */
    private lateinit var binding: ActivitySaveSuccessfullyBinding
    private val tag: String = "SaveSuccessfullyActivity"
    /**
     * Set only when the uri extra is present; each video share method returns silently while it is
     * null.
     */
    private var videoUri: Uri? = null

    // Determine display type from intent
    private var isPhotoResult: Boolean = true
    /**
     * readIntentExtras overwrites this with the extra or null, and the value goes as is to the
     * video tracking calls.
     */
    private var templateName: String? = ""

    // ViewModel
    private val viewModel: SaveSuccessfullyViewModel by viewModels()
    /**
     * Handles the feedback screen opened by FeedbackHelper.showFeedbackDialog. A result with no
     * data does nothing at all. RESULT_OK with data sends the chosen options, image list and text
     * together with the device model and SDK level. Any other result code closes this activity.
     */
    private val feedbackLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data ?: return@registerForActivityResult
            if (it.resultCode == Activity.RESULT_OK) {
                val listOption = data.getStringArrayListExtra("LIST_OPTION")
                val listImage = data.getStringArrayListExtra("LIST_IMAGE")
                val textFeedback = data.getStringExtra("TEXT_FEEDBACK")
                FeedbackHelper.sendFeedback(
                    listOption,
                    listImage,
                    textFeedback,
                    "App v3.0.1(1042), Model: ${Build.MODEL}, OS: ${Build.VERSION.SDK_INT}",
                    this@SaveSuccessfullyActivity
                )
            } else {
                finish()
            }
        }

    // Helpers
    private val intentUri: Uri? by lazy {
        // Parsed once, on first access; any exception while reading or parsing gives null, which
        // sends the image shares to their bitmap branch.
        try {
            val path = intent.getStringExtra("intent_key_uri")
            Uri.parse(path)
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Save counts at which the feedback dialog is offered; filled in setupScreen from remote
     * config.
     */
    private var styleSizes: List<Int> = emptyList()
    private val configHelper = ConfigHelper.getInstance()
    /**
     * Whatever result the next screen returns, an interstitial is requested and this screen
     * finishes, so returning from the next screen does not land here again.
     */
    private val adLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AdManager.getInstance().showInterstitial(this)
            finish()
        }

    // Adapters
    private val styleAdapter by lazy {
        // Created on first access in setupScreen; a tap passes the style and its adapter position
        // to onStyleItemClick.
        StyleAdapter(this) { model, pos ->
            onStyleItemClick(model, pos)
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        binding = ActivitySaveSuccessfullyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Order matters here: readIntentExtras must run before setupScreen and logSaveViewed, because
     * both branch on isPhotoResult and showVideoResult reads videoUri.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setEdgeToEdge(true)
        super.onCreate(savedInstanceState)

        // Read intent extras
        readIntentExtras()

        // Setup UI based on display type
        setupScreen()

        // Setup click listeners
        setupActions()

        // Log screen view
        logSaveViewed()

        // Observe UI state
        observeUiState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the MediaPlayer taken from the video view
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // In video mode, leaving the foreground stores the position and shows the pause overlay,
        // so on return playback waits for a tap instead of running on.
        if (!isPhotoResult) {
            pauseVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume: currentVideoPosition $videoPosition ")
    }

    fun setupScreen() {
        resizeVideoPreview()
        val styleCategory = AppSettings.settings.getSelectedCategory()
        val styleSelect = AppSettings.settings.getSelectedStyle()
        // The result is logged only when both a category and a named style are selected; the
        // premium flag is true only for the style type "premium".
        if (styleCategory != null && styleSelect?.name != null) {
            SaveTracker.logResult(styleCategory.name, styleSelect.type == "premium", false)
        }
        val res = configHelper.getFeedbackPromptCounts()
        // A null or empty config gives [1, 3, 6, 9]; a value "2,5" gives [2, 5].
        styleSizes = if (res.isNullOrEmpty()) {
            listOf(1, 3, 6, 9)
        } else {
            res.split(",").map { it.toInt() }
        }
        loadNativeAd()
        if (isPhotoResult) {
            // Setup UI for photo display
            showPhotoResult()
        } else {
            // Setup UI for video display
            showVideoResult()
        }

        binding.recyclerStyles.adapter = styleAdapter
        val permissionChecker = PermissionChecker(this)
        // The dialog opens only when the current save count equals one of styleSizes and no
        // feedback was sent yet; with the default list, the third save triggers it and the fourth
        // does not.
        if (styleSizes.contains(permissionChecker.getSaveCount())) {
            if (permissionChecker.isFeedbackSent().not()) {
                FeedbackHelper.showFeedbackDialog(this, false, feedbackLauncher)
            }
        }
        // Exactly one of the TikTok and Twitter share icons is visible, chosen by this flag.
        if (AdsConfig.getInstance().isTikTokShareEnabled()) {
            binding.imgShareTikTok.isVisible = true
            binding.imgShareTwitter.isVisible = false
        } else {
            binding.imgShareTikTok.isVisible = false
            binding.imgShareTwitter.isVisible = true
        }
    }

    fun setupActions() {
        setupListeners()
        setupMoreStyleButton()
    }

    private fun showPhotoResult() {
        ViewUtils.hide(binding.cvVideoView)
        ViewUtils.show(binding.imgResult)
        // The bitmap is decoded alongside Glide's display load, so a share can still use it if the
        // URI is missing.
        resultBitmap = BitmapUtils.loadBitmap(intentUri, this)
        Glide.with(this)
            .load(intentUri)
            .into(binding.imgResult)
    }

    private fun showVideoResult() {
        ViewUtils.hide(binding.imgResult)
        ViewUtils.show(binding.cvVideoView)
        ViewUtils.show(binding.imgHome)
        binding.imgBack.setImageResource(DrawableRes.videoBackIcon)
        binding.videoView.setVideoURI(videoUri)
        // Tapping the video toggles playback: with the overlay showing, it resumes from
        // videoPosition, otherwise it pauses and saves the position.
        binding.videoView.setOnClickListener {
            Log.d(tag, "setupUiForVideo:OnClickListener: currentVideoPosition $videoPosition ")
            if (binding.imgPause.isVisible) {
                binding.videoView.seekTo(videoPosition)
                binding.videoView.start()
                ViewUtils.hide(binding.imgPause)
            } else {
                pauseVideo()
            }
        }
        // SEEK_CLOSEST seeks to the exact stored millisecond rather than a nearby sync frame, so a
        // re-prepared player picks up where pauseVideo left off; on the first prepare
        // videoPosition is 0.
        binding.videoView.setOnPreparedListener { mp ->
            Log.i(tag, "On Video Prepared currentVideoPositionInMSec $videoPosition")
            // Keep the MediaPlayer so it can be released in onDestroy
            mediaPlayer = mp
            mp?.seekTo(videoPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
        }
        // Video playback starts right away, so the pause overlay is hidden until a pause or the
        // end of the clip.
        binding.videoView.start()
        ViewUtils.hide(binding.imgPause)
        // At the end the overlay comes back and the cursor moves to 1, so the next tap on the
        // overlay or the video restarts from the beginning.
        binding.videoView.setOnCompletionListener { mp ->
            ViewUtils.show(binding.imgPause)
            Log.d(tag, "On Video Complete")
            videoPosition = 1
            mp.seekTo(videoPosition)
        }
        binding.imgPause.setOnClickListener {
            binding.videoView.seekTo(videoPosition)
            binding.videoView.start()
            ViewUtils.hide(it)
        }
    }

    /**
     * Each image share prefers the saved URI and falls back to the decoded bitmap; when both are
     * null nothing happens.
     */
    private fun shareImageToFacebook() {
        if (intentUri != null) {
            ShareHelper.shareImageToFacebook(this, intentUri ?: return)
        } else {
            ShareHelper.shareBitmapToFacebook(this, resultBitmap ?: return)
        }
    }

    private fun shareImageToInstagram() {
        if (intentUri != null) {
            ShareHelper.shareUriToInstagram(this, intentUri ?: return, type = "image/*")
        } else {
            ShareHelper.shareBitmapToInstagram(this, resultBitmap ?: return)
        }
    }

    private fun shareImageToOthers() {
        if (intentUri != null) {
            ShareHelper.shareUriToOthers(this, intentUri ?: return, "", type = "image/*")
        } else {
            ShareHelper.shareBitmapToOthers(this, resultBitmap ?: return, "")
        }
    }

    private fun shareImageToTikTok() {
        if (intentUri != null) {
            ShareHelper.shareUriToTikTok(this, intentUri ?: return, type = "image/*")
        } else {
            ShareHelper.shareBitmapToTikTok(this, resultBitmap ?: return)
        }
    }

    private fun shareImageToTwitter() {
        if (intentUri != null) {
            ShareHelper.shareUriToTwitter(this, intentUri ?: return, type = "image/*")
        } else {
            ShareHelper.shareBitmapToTwitter(this, resultBitmap ?: return)
        }
    }

    /**
     * Like the other video shares below, this returns without doing anything when videoUri is
     * null.
     */
    private fun shareVideoToFacebook() {
        ShareHelper.shareVideoToFacebook(this@SaveSuccessfullyActivity, this.videoUri ?: return, false)
    }

    private fun shareVideoToInstagram() {
        ShareHelper.shareUriToInstagram(
            this@SaveSuccessfullyActivity,
            videoUri ?: return,
            type = "video/*"
        )
    }

    private fun shareVideoToOthers() {
        ShareHelper.shareUriToOthers(
            this@SaveSuccessfullyActivity,
            videoUri ?: return,
            "",
            type = "video/*"
        )
    }

    private fun shareVideoToTikTok() {
        ShareHelper.shareUriToTikTok(
            this@SaveSuccessfullyActivity,
            videoUri ?: return,
            type = "video/*"
        )
    }

    private fun shareVideoToTwitter() {
        ShareHelper.shareUriToTwitter(
            this@SaveSuccessfullyActivity,
            videoUri ?: return,
            type = "video/*"
        )
    }


    private fun onStyleItemClick(styleModel: StyleModel, position: Int) {
        StyleTracker.logStyleSelected(styleModel, position)
        applyStyle(styleModel)
    }

    /**
     * The direction is set to RESULT before the style is stored and the next screen is launched.
     */
    private fun applyStyle(styleModel: StyleModel) {
        AppSettings.settings.setDirection(ScreenDirection.RESULT)
        viewModel.selectStyle(styleModel)
        launchNextScreen()
    }

    private fun launchNextScreen() {
        // AdManager builds the destination intent; the "from_screen" extra marks this screen as
        // the caller.
        val nextIntent = AdManager.getInstance().createIntent(this).putExtras(bundleOf("from_screen" to "save"))
        adLauncher.launch(nextIntent)
    }

    private fun observeUiState() {
        // repeatOnLifecycle(RESUMED) cancels collection while the activity is not resumed and
        // restarts it on resume; collectLatest drops an unfinished update when a newer state
        // arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { state ->
                    styleAdapter.submitList(state.listStyle)
                }
            }
        }
    }

    private fun pauseVideo() {
        ViewUtils.show(binding.imgPause)
        // A current position of 0 keeps the stored cursor: with videoPosition 4200 and
        // currentPosition 0, it stays 4200, while currentPosition 5300 replaces it.
        videoPosition = if (binding.videoView.currentPosition > 0) binding.videoView.currentPosition
        else videoPosition
        binding.videoView.pause()
        Log.d(tag, "onPause: currentVideoPosition $videoPosition")
    }

    /**
     * Playback cursor in milliseconds, as taken by seekTo; shared by pauseVideo, the tap and
     * overlay handlers, the prepared listener and the completion listener.
     */
    private var videoPosition = 0
    /**
     * Set only by the prepared listener, so in photo mode it stays null and onDestroy releases
     * nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Setup click listeners for buttons
     */
    private fun setupListeners() {
        // The back icon goes through the dispatcher, so the callback registered below logs the
        // back action and finishes.
        binding.imgBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Each share button follows the same steps: log the platform, call prepareForShare, then
        // pick the image or video share by mode.
        binding.btnFacebook.setOnClickListener {
            logShare("facebook")
            AdmobAds.getInstance().prepareForShare()
            if (isPhotoResult) {
                shareImageToFacebook()
            } else {
                shareVideoToFacebook()
            }
        }

        binding.btnInstagram.setOnClickListener {
            logShare("instagram")
            AdmobAds.getInstance().prepareForShare()
            if (isPhotoResult) {
                shareImageToInstagram()
            } else {
                shareVideoToInstagram()
            }
        }

        binding.imgShareTwitter.setOnClickListener {
            logShare("twitter")
            AdmobAds.getInstance().prepareForShare()
            if (isPhotoResult) {
                shareImageToTwitter()
            } else {
                shareVideoToTwitter()
            }
        }

        binding.imgShareTikTok.setOnClickListener {
            logShare("tiktok")
            AdmobAds.getInstance().prepareForShare()
            if (isPhotoResult) {
                shareImageToTikTok()
            } else {
                shareVideoToTikTok()
            }
        }

        binding.btnOthers.setOnClickListener {
            logShare("others")
            AdmobAds.getInstance().prepareForShare()
            if (isPhotoResult) {
                shareImageToOthers()
            } else {
                shareVideoToOthers()
            }
        }

        // Enabled from the start, this callback takes over back handling: it logs the back action
        // by mode, then finishes.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trackBackAction()
                finish()
            }
        })

        // The home icon is shown only in video mode; tapping it requests an interstitial and does
        // not finish the activity.
        binding.imgHome.setOnClickListener {
            AdManager.getInstance().showInterstitial(this)
        }
    }

    private fun resizeVideoPreview() {
        if (!AdsConfig.getInstance().isVideoRatioResizeEnabled()) return
        // post waits until the container has been laid out, so its width is the measured value
        // rather than 0.
        binding.previewContainer.post {
            val containerWidth = binding.previewContainer.width
            // For a container 1080 wide: 1:1 gives 1080x1080, 16:9 gives 1080x607, 4:5 gives
            // 864x1080, 9:16 gives 607x1080, and any other ratio gives 720x1080.
            when (AppSettings.settings.getRatio()) {
                RatioEnum.RATIO_1_1 -> {
                    binding.videoView.layoutParams.width = containerWidth
                    binding.videoView.layoutParams.height = containerWidth
                }

                RatioEnum.RATIO_16_9 -> {
                    binding.videoView.layoutParams.width = containerWidth
                    binding.videoView.layoutParams.height = containerWidth * 9 / 16
                }

                RatioEnum.RATIO_4_5 -> {
                    binding.videoView.layoutParams.width = containerWidth * 4 / 5
                    binding.videoView.layoutParams.height = containerWidth
                }

                RatioEnum.RATIO_9_16 -> {
                    binding.videoView.layoutParams.width = containerWidth * 9 / 16
                    binding.videoView.layoutParams.height = containerWidth
                }

                else -> {
                    binding.videoView.layoutParams.width = containerWidth * 2 / 3
                    binding.videoView.layoutParams.height = containerWidth
                }
            }
        }
    }


    private fun setupMoreStyleButton() {
        binding.btnMoreStyle.setOnClickListener {
            Analytics.logEvent("save_photo_more_style")
            Analytics.logEvent("ai_result_view_more_style")
            Analytics.logEvent("result_more_style_view")
            val chooseStyleDialog = ChooseStyleDialogFragment()
            // When a style is picked, the event carries the template name and, if one is selected,
            // the category name; then the dialog is dismissed and the style is applied.
            chooseStyleDialog.setOnStyleSelectedListener { styleModel, index ->
                val bundle = Bundle()
                bundle.putString("template_name", styleModel.name)
                val category = AppSettings.settings.getSelectedCategory()
                if (category != null) {
                    bundle.putString("category_name", category.name)
                }
                Analytics.logEventWithParams("result_more_style_click", bundle)
                StyleTracker.logMoreStyleSelected(styleModel, index!!)
                chooseStyleDialog.dismiss()
                applyStyle(styleModel)
            }
            // In video mode the video is paused before the dialog opens.
            if (!isPhotoResult) {
                pauseVideo()
            }
            chooseStyleDialog.setOnShowListener {
                Analytics.logEvent("save_photo_more_style_view")
            }
            chooseStyleDialog.show(
                supportFragmentManager,
                "ChooseStyleDialogFragment"
            )
        }
    }

    private fun loadNativeAd(){
        // The ad is requested only with a network connection, no premium status and the config
        // flag on; otherwise, and on a load failure, the container is hidden, and it is shown only
        // once an ad loads.
        if (NetworkUtils.isNetworkAvailable(this) && !PremiumManager.getInstance()
                .isPremium() && AdsConfig.getInstance().isNativeSaveSuccessEnabled()
        ) {
            val adManager = NativeAdManager.getInstance()
            adManager.requestNativeAd(
                this, "YOUR_NATIVE_AD_UNIT_ID",
                AppConstants.nativeAdLayout, object : NativeAdCallback() {
                    override fun onAdFailedToLoad(error: AdError?) {
                        super.onAdFailedToLoad(error)
                        binding.flAdNative.visibility = View.GONE
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        super.onNativeAdLoaded(nativeAd)
                        binding.flAdNative.visibility = View.VISIBLE
                        adManager.showNativeAd(
                            this@SaveSuccessfullyActivity, nativeAd,
                            binding.flAdNative,
                            binding.layoutNativeAd.nativeAdView
                        )
                    }
                })
        } else {
            binding.flAdNative.visibility = View.GONE
        }
    }

    private fun trackBackAction() {
        if (isPhotoResult) {
            SaveTracker.logPhotoBack()
        } else {
            SaveTracker.logVideoBack()
        }
    }

    /**
     * Nothing is logged when no style is selected.
     */
    private fun logShare(platform: String) {
        val styleModel = AppSettings.settings.getSelectedStyle()
        if (styleModel != null) {
            if (isPhotoResult) {
                StyleTracker.logPhotoShared(styleModel, platform)
            } else {
                StyleTracker.logVideoShared(styleModel, platform, templateName)
            }
        }
    }

    private fun logSaveViewed() {
        if (isPhotoResult) {
            SaveTracker.logView("photo_save_successfully_view")
        } else {
            StyleTracker.logVideoSaveViewed(templateName)
        }
    }

    private fun readIntentExtras() {
        // A missing flag gives true, and a missing extras bundle keeps the current default of
        // true.
        isPhotoResult = intent.extras?.getBoolean("IS_PHOTO_RESULT", true) ?: isPhotoResult
        templateName = intent.extras?.getString("template_name")
        // The uri extra is stored as videoUri in both modes; intentUri reads the same extra
        // separately.
        val uriPath = intent.extras?.getString("intent_key_uri")
        if (uriPath != null) {
            videoUri = Uri.parse(uriPath)
        }
    }
}
