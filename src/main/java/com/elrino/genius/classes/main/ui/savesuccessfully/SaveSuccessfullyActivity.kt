/*
 * Shows a just-saved AI result, either a photo or a looping-capable video, and offers sharing,
 * more styles, an optional native ad and a rating prompt. onCreate reads the intent extras first,
 * because isPhotoResult decides whether setupView shows the image or the video and which share
 * helpers each button calls. Picking a style from the inline list or the dialog stores it in the
 * session and view model, then opens the selection screen; whatever that screen returns sends the
 * user home and closes this one. Video playback position is kept in currentVideoPosition across
 * pause, completion and resume.
 */
package com.elrino.genius.classes.main.ui.savesuccessfully

import adapters.StyleAdapter
import app.ads.AdLoadResult
import app.ads.NativeAd
import app.analytics.SaveEvents
import app.analytics.StyleEvents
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
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import config.ConfigManager
import bundles.BundleBuilder
import app.dialogs.ChooseStyleDialogFragment
import com.bumptech.glide.Glide
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel
import config.AppConfig
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.core.ShareHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.SaveSuccessfullyBinding
import helpers.BitmapLoader
import network.ConnectivityChecker
import feedback.FeedbackHelper
import helpers.ReviewHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ads.AdCallback
import app.ads.AdService
import app.navigation.AppNavigator
import app.navigation.SubscriptionGate
import app.di.DrawableRes
import app.di.ResourceIdsSetOne
import settings.AppSettings
import settings.EditMode
import views.ViewVisibility

@AndroidEntryPoint
class SaveSuccessfullyActivity : SaveSuccessfullyHiltActivity<SaveSuccessfullyBinding>() {

    private lateinit var binding: SaveSuccessfullyBinding
    /**
     * Log tag used by the video playback diagnostics below.
     */
    private val tag = "SaveSuccessfullyActivity"

    /**
     * Read from the same "intent_key_uri" extra as imageUri, so photo and video results share one
     * key and isPhotoResult decides which interpretation is used.
     */
    private var videoUri: Uri? = null
    /**
     * Playback position in milliseconds, saved by pauseVideo and by the completion listener and
     * used to seek when playback resumes.
     */
    private var currentVideoPosition: Int = 0
    /**
     * Captured in the prepared listener only so onDestroy can release it; it stays null if the
     * video never prepares.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var isPhotoResult: Boolean = true
    private var templateName: String? = ""

    /**
     * Decoded copy of the photo, used by the share methods only when imageUri is null.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Lazy so the extra is parsed once, on first use by showPhotoResult or a share button.
     */
    private val imageUri: Uri? by lazy { extractImageUri() }

    private val viewModel: SaveSuccessfullyViewModel by viewModels()
    private var ratingPrompts: List<Int> = listOf()

    private val appConfig: AppConfig = AppConfig.getInstance()

    /**
     * Lazy so the adapter is built only when setupView attaches it; each item tap logs the tap
     * with its position and then goes through the same path as a dialog pick.
     */
    private val styleAdapter: StyleAdapter by lazy {
        StyleAdapter(this) { model, position ->
            StyleEvents.logSavePhotoCreateMore(model, position)
            onStyleSelected(model)
        }
    }

    /**
     * Any result from the selection screen, including cancel, sends the user home and closes this
     * screen so it is not left on the back stack.
     */
    private val selectionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            AppNavigator.getInstance().openHome(this)
            finish()
        }

    /**
     * Result of the rating/feedback flow: with no data nothing happens, RESULT_OK sends the chosen
     * options, images and text together with the device model and SDK level, and any other code
     * with data closes this screen.
     */
    private val feedbackLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val data = it.data
            when {
                data == null -> {
                    return@registerForActivityResult
                }

                it.resultCode == Activity.RESULT_OK -> {
                    val listOption: ArrayList<String>? =
                        data.getStringArrayListExtra("LIST_OPTION")
                    val listImage: ArrayList<String>? =
                        data.getStringArrayListExtra("LIST_IMAGE")
                    val textInput = data.getStringExtra("TEXT_FEEDBACK")
                    FeedbackHelper.sendFeedback(
                        listOption, listImage, textInput,
                        "App v3.5.0(1062), Model: ${Build.MODEL}, OS: ${Build.VERSION.SDK_INT}",
                        this
                    )
                }

                else -> {
                    finish()
                }
            }
        }


    /**
     * The binding must be inflated here before setupView and setupListeners run in onCreate, since
     * they all read views from it.
     */
    override fun setupContentView() {
        super.setupContentView()
        binding = SaveSuccessfullyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Edge-to-edge is enabled before super.onCreate, and the extras are read before setupView so
     * the photo or video branch and the analytics choices see the right isPhotoResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupEdgeToEdge(isEnableEdgeToEdge = true)
        super.onCreate(savedInstanceState)
        readIntentExtras()
        setupView()
        setupListeners()
        logScreenView()
        observeUiState()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
    }

    /**
     * Pausing records the current position, so the video can be resumed from the same point; photo
     * results have nothing to pause.
     */
    override fun onPause() {
        super.onPause()
        if (!isPhotoResult) {
            pauseVideo()
        }
    }

    /**
     * Playback is not restarted here; the pause overlay stays visible until the user taps it.
     */
    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume: currentVideoPosition $currentVideoPosition ")
    }

    private fun showPhotoResult() {
        ViewVisibility.hide(binding.cvVideoView)
        ViewVisibility.show(binding.imgResult)

        // The bitmap is decoded up front so the share methods have a fallback, while Glide loads
        // the same Uri into the view separately.
        resultBitmap = BitmapLoader.loadBitmap(imageUri, this)

        Glide.with(this)
            .load(imageUri)
            .into(binding.imgResult)
    }

    private fun showVideoResult() {
        ViewVisibility.hide(binding.imgResult)
        ViewVisibility.show(binding.cvVideoView)
        ViewVisibility.show(binding.imgHome)
        // The video layout also shows a home button and swaps the back icon.
        binding.btnBack.setImageResource(DrawableRes.videoBackIcon)

        binding.videoView.setVideoURI(videoUri)
        // Tapping the video toggles playback, using the pause overlay's visibility as the
        // playing/paused flag: visible means paused, so the tap seeks to the saved position and
        // starts.
        binding.videoView.setOnClickListener {
            Log.d(tag, "setupUiForVideo:OnClickListener: currentVideoPosition $currentVideoPosition ")
            when {
                binding.imgPause.isVisible -> {
                    binding.videoView.seekTo(currentVideoPosition)
                    binding.videoView.start()
                    ViewVisibility.hide(binding.imgPause)
                }

                else -> pauseVideo()
            }
        }

        binding.videoView.setOnPreparedListener {
            Log.i(tag, "On Video Prepared currentVideoPositionInMSec ${currentVideoPosition}")
            mediaPlayer = it
            // SEEK_CLOSEST seeks to the exact saved millisecond rather than the nearest key frame,
            // so resuming after pause or a re-prepare continues where it stopped.
            it?.seekTo(currentVideoPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
        }
        // Playback starts immediately and the overlay is hidden to match the playing state.
        binding.videoView.start()
        ViewVisibility.hide(binding.imgPause)

        // On completion the overlay is shown and the position is set to 1 and sought to, so the
        // next tap on the overlay or video replays from there.
        binding.videoView.setOnCompletionListener {
            ViewVisibility.show(binding.imgPause)
            Log.d(tag, "On Video Complete")
            currentVideoPosition = 1
            it.seekTo(currentVideoPosition)
        }

        binding.imgPause.setOnClickListener {
            binding.videoView.seekTo(currentVideoPosition)
            binding.videoView.start()
            ViewVisibility.hide(it)
        }
    }

    /**
     * Photo shares prefer the Uri; only when it is null is the decoded bitmap shared, and if both
     * are null the tap does nothing.
     */
    private fun shareToFacebook() {
        if (imageUri != null) {
            ShareHelper.shareUriToFacebookDefault(this, imageUri!!)
        } else {
            resultBitmap?.let {
                ShareHelper.shareBitmapToFacebook(this, it)
            }
        }
    }

    private fun shareToInstagram() {
        if (imageUri != null) {
            ShareHelper.shareUriToInstagram(this, imageUri!!, mimeType = "image/*")
        } else {
            resultBitmap?.let {
                ShareHelper.shareBitmapToInstagram(this, it)
            }
        }
    }

    private fun shareToTwitter() {
        if (imageUri != null) {
            ShareHelper.shareUriToTwitter(this, imageUri!!, mimeType = "image/*")
        } else {
            resultBitmap?.let {
                ShareHelper.shareBitmapToTwitter(this, it)
            }
        }
    }

    private fun shareToOthers() {
        if (imageUri != null) {
            ShareHelper.shareUriToApp(this, imageUri!!, "", "image/*")
        } else {
            resultBitmap?.let {
                ShareHelper.shareBitmapToApp(this, it, "")
            }
        }
    }

    /**
     * Unlike the other photo shares, the bitmap fallback here goes through saveAndShareBitmap
     * rather than a TikTok-specific bitmap method.
     */
    private fun shareToTikTok() {
        if (imageUri != null) {
            ShareHelper.shareUriToTikTok(this, imageUri!!, mimeType = "image/*")
        } else {
            resultBitmap?.let {
                ShareHelper.saveAndShareBitmap(this, it)
            }
        }
    }

    /**
     * Video shares need videoUri; with no Uri the tap does nothing, as there is no bitmap fallback
     * for video.
     */
    private fun shareVideoToFacebook() {
        videoUri?.let {
            ShareHelper.shareUriToFacebook(this, it, isPhoto = false)
        }
    }

    private fun shareVideoToInstagram() {
        videoUri?.let {
            ShareHelper.shareUriToInstagram(this, it, "video/*")
        }
    }

    private fun shareVideoToTwitter() {
        videoUri?.let {
            ShareHelper.shareUriToTwitter(this, it, "video/*")
        }
    }

    private fun shareVideoToOthers() {
        videoUri?.let {
            ShareHelper.shareUriToApp(this, it, "", "video/*")
        }
    }

    private fun shareVideoToTikTok() {
        videoUri?.let {
            ShareHelper.shareUriToTikTok(this, it, "video/*")
        }
    }

    /**
     * The edit mode is set in the session before the style is handed to the view model and the
     * selection screen is opened, so the next screen sees both.
     */
    private fun onStyleSelected(style: StyleModel) {
        AppSettings.store.getSession().setEditMode(EditMode.RESULT)
        viewModel.selectStyle(style)
        launchSelectionScreen()
    }

    /**
     * Any exception from parsing the extra, including a missing value, yields null instead of
     * crashing.
     */
    private fun extractImageUri(): Uri? = try {
        Uri.parse(intent.getStringExtra("intent_key_uri"))
    } catch (_: Exception) {
        null
    }

    private fun readIntentExtras() {
        // IS_PHOTO_RESULT defaults to true, and when the intent has no extras the field keeps its
        // initial true.
        isPhotoResult = intent.extras?.getBoolean("IS_PHOTO_RESULT", true) ?: isPhotoResult
        templateName = intent.extras?.getString("template_name")
        intent.extras?.getString("intent_key_uri")?.let {
            videoUri = Uri.parse(it)
        }
    }


    /**
     * The ad is requested only when online, not premium and the native-success preference is on;
     * otherwise, and when loading fails, the container is hidden so no empty space remains.
     */
    private fun loadNativeAd() {
        if (ConnectivityChecker.isConnected(this) && !SubscriptionGate.getInstance().isPremium() && AppPreferences.getInstance().getNativeSuccess()) {
            val adsInstance = AdService.getInstance()
            adsInstance.loadNativeAd(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                ResourceIdsSetOne.nativeAdLayout,
                object : AdCallback() {
                    override fun onAdFailedToLoad(result: AdLoadResult) {
                        super.onAdFailedToLoad(result)
                        binding.flAdNative.visibility = View.GONE
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        super.onNativeAdLoaded(nativeAd)
                        // The container is made visible before the ad is populated into it.
                        binding.flAdNative.visibility = View.VISIBLE
                        adsInstance.populateNativeAd(
                            this@SaveSuccessfullyActivity, nativeAd, binding.flAdNative, binding.nativeAdLayout.nativeAdView
                        )
                    }
                },
            )
        } else {
            binding.flAdNative.visibility = View.GONE
        }
    }

    private fun logBackClick() {
        if (isPhotoResult) {
            SaveEvents.logSavePhotoBackClick()
        } else {
            SaveEvents.logSaveSuccessBackClick()
        }
    }

    private fun logScreenView() {
        if (isPhotoResult) {
            SaveEvents.logSaveSuccessEvent("photo_save_successfully_view")
        } else {
            StyleEvents.logVideoSaveSuccessfullyView(templateName)
        }
    }

    /**
     * Share clicks are logged only when the session has a selected style; the video event also
     * carries the template name.
     */
    private fun logShare(pkgName: String) {
        val style = AppSettings.store.getSession().getSelectedStyle()
        if (style != null) {
            if (isPhotoResult) {
                StyleEvents.logSavePhotoSuccessfullyShare(style, pkgName)
            } else {
                StyleEvents.logVideoSaveSuccessfullyShare(style, pkgName, templateName)
            }
        }
    }

    private fun launchSelectionScreen() {
        val bundle = BundleBuilder.of("from_screen" to "save")
        selectionLauncher.launch(AppNavigator.getInstance().createSelectionIntent(this).putExtras(bundle))
    }

    /**
     * Collection runs only while the screen is resumed and restarts on each resume; collectLatest
     * drops an in-progress adapter update when a newer state arrives.
     */
    private fun observeUiState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest {
                    styleAdapter.updateStyles(it.listStyle)
                }
            }
        }
    }

    /**
     * A reported position of 0 does not overwrite the saved one, so pausing before playback has
     * advanced keeps the earlier resume point.
     */
    private fun pauseVideo() {
        ViewVisibility.show(binding.imgPause)
        val currentPosition =
            if (binding.videoView.currentPosition > 0) binding.videoView.currentPosition else currentVideoPosition
        currentVideoPosition = currentPosition
        binding.videoView.pause()
        Log.d(tag, "onPause: currentVideoPosition $currentVideoPosition")
    }

    fun setupListeners() {
        setupButtons()
        setupMoreStyle()
    }

    private fun setupButtons() {
        // Routed through the dispatcher so the callback below logs the back click and finishes in
        // one place.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each share button logs the share, records the click with the config manager, then picks
        // the photo or video variant.
        binding.btnFacebook.setOnClickListener {
            logShare("facebook")
            ConfigManager.getInstance().recordShareClick()
            if (isPhotoResult) shareToFacebook() else shareVideoToFacebook()
        }
        binding.btnInstagram.setOnClickListener {
            logShare("instagram")
            ConfigManager.getInstance().recordShareClick()
            if (isPhotoResult) shareToInstagram() else shareVideoToInstagram()
        }
        binding.imgShareTwitter.setOnClickListener {
            logShare("twitter")
            ConfigManager.getInstance().recordShareClick()
            if (isPhotoResult) shareToTwitter() else shareVideoToTwitter()
        }

        binding.imgShareTikTok.setOnClickListener {
            logShare("tiktok")
            ConfigManager.getInstance().recordShareClick()
            if (isPhotoResult) shareToTikTok() else shareVideoToTikTok()
        }

        binding.btnOthers.setOnClickListener {
            logShare("others")
            ConfigManager.getInstance().recordShareClick()
            if (isPhotoResult) shareToOthers() else shareVideoToOthers()
        }

        // Registered as enabled, so it intercepts every back press while this screen is active
        // instead of the default behavior.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logBackClick()
                finish()
            }
        })

        binding.imgHome.setOnClickListener {
            AppNavigator.getInstance().openHome(this)
        }
    }

    private fun applyRatioLayout() {
        // The video frame is resized only in the new result flow; otherwise the layout's own
        // sizing is used.
        if (!AppPreferences.getInstance().isResultFlowNew()) return

        // Posted so the frame has been measured and width is non-zero; for width 1080, 4:5 gives
        // 864 by 1080, 9:16 gives 607 by 1080, 16:9 gives 1080 by 607 and any other ratio gives
        // 720 by 1080.
        binding.videoFrame.post {
            val width = binding.videoFrame.width

            val session = AppSettings.store.getSession()
            when (session.getRatio()) {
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

                RatioEnum.RATIO_16_9 -> {
                    binding.videoView.layoutParams.width = width
                    binding.videoView.layoutParams.height = width * 9 / 16
                }

                else -> {
                    binding.videoView.layoutParams.width = width * 2 / 3
                    binding.videoView.layoutParams.height = width
                }
            }
        }
    }

    private fun setupMoreStyle() {
        binding.btnMoreStyle.setOnClickListener {
            val analyticsTracker = AnalyticsTracker.instance
            analyticsTracker.logEvent("save_photo_more_style")
            analyticsTracker.logEvent("ai_result_view_more_style")
            analyticsTracker.logEvent("result_more_style_view")

            // A style picked in the dialog logs a click bundle with the template name and, when
            // present, the selected category, then dismisses the dialog before taking the same
            // path as the inline list.
            val chooseStyleDialog = ChooseStyleDialogFragment().apply {
                setOnStyleSelected { style, position ->
                    val bundle = Bundle().apply {
                        putString("template_name", style.name)
                        val category = AppSettings.store.getSession().getSelectedCategory()
                        if (category != null) {
                            putString("category_name", category.name)
                        }
                    }
                    AnalyticsTracker.instance.logEventWithBundle("result_more_style_click", bundle)
                    StyleEvents.logSavePhotoMoreStyleClick(style, position!!)
                    dismiss()
                    onStyleSelected(style)
                }
                setShowCallback {
                    AnalyticsTracker.instance.logEvent("save_photo_more_style_view")
                }
            }
            // The video is paused before the dialog covers it, saving the position for later.
            if (!isPhotoResult) {
                pauseVideo()
            }

            chooseStyleDialog.show(supportFragmentManager, "ChooseStyleDialogFragment")
        }
    }

    fun setupView() {
        applyRatioLayout()

        // The fashion save event is logged only when the session has a category, a selected style
        // and a style name; the premium flag is true when the style's type is "premium".
        AppSettings.store.getSession().getSelectedCategory()?.let { category ->
            val selectedStyle =
                AppSettings.store.getSession().getSelectedStyle() ?: return@let
            selectedStyle.name?.let {
                SaveEvents.logFashionSaveSuccessView(
                    category.name,
                    selectedStyle.type == "premium",
                    false
                )
            }
        }

        // Rating prompts come from config as comma-separated counts, for example "2,5" becomes [2,
        // 5]; without a value the defaults 1, 3, 6 and 9 are used.
        val ratingString = appConfig.getRatingPrompts()
        if (!ratingString.isNullOrEmpty()) {
            ratingPrompts = ratingString.split(",").map {
                it.toInt()
            }
        } else {
            ratingPrompts = listOf(1, 3, 6, 9)
        }

        // The ad request and the photo or video display come before the adapter is attached, all
        // after the ratio layout is scheduled.
        loadNativeAd()

        if (isPhotoResult) {
            showPhotoResult()
        } else {
            showVideoResult()
        }

        binding.rvStyles.adapter = styleAdapter

        // The rating dialog opens only when the review count equals one of the prompt values and
        // the user has not rated; with the defaults and a count of 3 it shows, with 4 it does not.
        if (ratingPrompts.any { it == ReviewHelper(this).count() } && !ReviewHelper(this).isRated) {
            FeedbackHelper.showRateDialog(this, false, feedbackLauncher)
        }

        // Exactly one of the TikTok and Twitter share buttons is visible, chosen by the remote
        // flag.
        if (AppPreferences.getInstance().getRemoteEnableShareTiktok()) {
            binding.imgShareTikTok.visibility = View.VISIBLE
            binding.imgShareTwitter.visibility = View.GONE
        } else {
            binding.imgShareTikTok.visibility = View.GONE
            binding.imgShareTwitter.visibility = View.VISIBLE
        }
    }


}
