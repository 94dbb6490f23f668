/*
 * Shows the result a user has just saved, as either a still image or a looping-back video, and
 * offers share buttons, a style list and a native ad. The intent extras are read first and decide
 * the photo or video branch, which every share handler and analytics call then follows. The
 * current video position is kept in one field: pause, the completion callback and the prepared
 * callback all write or read it, so playback can resume where it stopped. Picking a style, from
 * the list or the dialog, opens the selection screen, and whatever that screen returns sends the
 * user home and closes this one.
 */
package com.elrino.genius.classes.india.savesuccess

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel
import com.bumptech.glide.Glide
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapters.StyleAdapter
import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import app.ads.AdHandle
import app.ads.AdRequest
import app.analytics.SaveEvents
import app.analytics.StyleEvents
import config.ConfigManager
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.core.ShareHelper
import databinding.ActivityInSaveSuccessfullyBinding
import app.dialogs.ChooseStyleDialogFragment
import app.extensions.hide
import extensions.showView
import app.navigation.AppNavigator
import config.AppConfig
import app.remote.RemoteConfig
import res.Drawables
import coreresources.Layouts
import settings.AppSettings
import settings.EditMode
import helpers.BitmapLoader
import util.RateDialogHelper
import util.RatePrefs

@AndroidEntryPoint
class INSaveSuccessfullyActivity : BaseBindingActivity<ActivityInSaveSuccessfullyBinding>() {

    /**
     * Builds the view binding and sets it as content; every later use of binding, including the ad
     * setup in onCreate, depends on this having run first.
     */
    override fun inflateLayout() {
        super.inflateLayout()
        binding = ActivityInSaveSuccessfullyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private lateinit var binding: ActivityInSaveSuccessfullyBinding
    private val preferences = AppConfig.getInstance()
    private var mediaPlayer: MediaPlayer? = null
    private var currentVideoPosition = 0
    private val viewModel: SaveSuccessfullyViewModel by viewModels()

    private var videoUri: Uri? = null
    private var isPhotoResult = true
    private var templateName: String? = null
    private var bitmap: Bitmap? = null
    /**
     * Both this and videoUri come from the same "intent_key_uri" extra; this one is used for
     * images, videoUri for videos.
     */
    private val resultUri by lazy { parseIntentUri() }
    private val styleAdapter by lazy { createStyleAdapter() }
    private var styleIds = emptyList<Int>()
    private val saveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onEditResult(result) }

    /**
     * Created lazily on first use in onCreate, once the binding already exists.
     */
    private val nativeAdPresenter by lazy { createNativeAd() }
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSettingResult(result) }

    /**
     * The result is ignored: coming back from the selection screen by any route always opens home
     * and finishes this screen.
     */
    private fun onSettingResult(result: ActivityResult) {
        AppNavigator.getInstance().openHome(this)
        finish()
    }

    /**
     * A null data intent returns at once, even when the result code is not OK, so the screen stays
     * open in that case. With data and RESULT_OK, the chosen feedback options, images and text go
     * to the feedback sender along with device model and SDK level; any other code with data
     * closes the screen.
     */
    private fun onEditResult(result: ActivityResult) {
        val data = result.data ?: return
        if (result.resultCode == RESULT_OK) {
            val listSelectedOption = data.getStringArrayListExtra("LIST_OPTION")
            val listSelectedImage = data.getStringArrayListExtra("LIST_IMAGE")
            val descriptionOption = data.getStringExtra("TEXT_FEEDBACK")
            val metaData = "App v3.5.0(1062), Model: ${Build.MODEL}, OS: ${Build.VERSION.SDK_INT}"
            RateDialogHelper.sendFeedback(
                listSelectedOption,
                listSelectedImage,
                descriptionOption,
                metaData,
                this
            )
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(true)
        super.onCreate(savedInstanceState)
        // Binding must already be inflated here, so the ad container and shimmer are attached only
        // after super.onCreate.
        nativeAdPresenter
            .bindContainer(binding.flNativeAds)
            .bindShimmer(binding.nativeShimmer.shimmerContainerNative)
        nativeAdPresenter.setNativeParams(NativeAdParam.Request.create())

        // The enter transition is held back until the intent is read and the image or video is set
        // up, so the screen does not animate in empty.
        postponeEnterTransition()
        readIntentExtras()
        setupContent()
        startPostponedEnterTransition()
        setupViews()
        logScreenView()
        observeStyleChanges()
    }

    override fun onPause() {
        super.onPause()
        // Only the video branch has playback to stop; pausing also stores the current position for
        // a later resume.
        if (!isPhotoResult) {
            pauseVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player saved in the prepared callback, if the video was ever prepared.
        mediaPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        Log.d(
            TAG,
            "onResume: currentVideoPosition $currentVideoPosition "
        )
    }

    /**
     * Setup UI Component
     */
    override fun setupViews() {
        setupShareButtons()
        setupMoreStyleButton()
    }

    fun setupContent() {
        adjustVideoLayoutOnLayout()

        // The configured list is a comma-separated string of show counts, for example "2,5" gives
        // [2, 5]; any entry that is not a plain integer makes toInt throw. With no config the
        // defaults 1, 3, 6 and 9 apply.
        styleIds = if (preferences.getStyleIdsConfig().isNullOrEmpty()) {
            listOf(1, 3, 6, 9)
        } else {
            preferences.getStyleIdsConfig()!!.split(",").map { it.toInt() }
        }

        if (isPhotoResult) {
            showImageResult()
        } else {
            showVideoResult()
        }
        binding.imgHome.setOnClickListener { onHomeClick() }
        binding.rvStyles.adapter = styleAdapter
        // Seeds the list with the current state straight away; observeStyleChanges refreshes it
        // only while the screen is resumed.
        styleAdapter.updateStyles(viewModel.uiState.value.listStyle)
        // The rate dialog appears only when the stored show count is one of the listed values and
        // the user has not rated yet; its result comes back through onEditResult.
        if (styleIds.contains(RatePrefs(this).getShowCount()) && !RatePrefs(this).isRated()) {
            RateDialogHelper.showRateDialog(
                context = this,
                flow = false,
                resultLauncher = saveLauncher
            )
        }

        // A remote flag makes exactly one of the TikTok and Twitter buttons visible.
        if (AppPreferences.getInstance().getRemoteEnableShareTiktok()) {
            binding.imgShareTikTok.isVisible = true
            binding.imgShareTwitter.isVisible = false
        } else {
            binding.imgShareTikTok.isVisible = false
            binding.imgShareTwitter.isVisible = true
        }
    }

    private fun showImageResult() {
        binding.flVideoView.hide()
        binding.imgResult.showView()
        // This bitmap is kept only as the share fallback used when resultUri is null.
        bitmap = BitmapLoader.loadBitmap(resultUri, this)
        Glide.with(this).load(resultUri).into(binding.imgResult)
    }

    private fun showVideoResult() {
        binding.imgResult.hide()
        binding.flVideoView.showView()
        binding.imgHome.showView()
        binding.btnBack.setImageResource(Drawables.backIcon)
        binding.videoView.setVideoURI(videoUri)

        // The pause icon being visible marks the paused state: a tap then resumes from the saved
        // position, otherwise it pauses.
        binding.videoView.setOnClickListener {
            Log.d(
                TAG,
                "setupUiForVideo:OnClickListener: currentVideoPosition $currentVideoPosition "
            )
            if (binding.imgPause.isVisible) {
                binding.videoView.seekTo(currentVideoPosition)
                binding.videoView.start()
                binding.imgPause.hide()
            } else {
                pauseVideo()
            }
        }
        binding.videoView.setOnPreparedListener { mp ->
            Log.i(TAG, "On Video Prepared currentVideoPositionInMSec $currentVideoPosition")
            mediaPlayer = mp
            // Seeks the freshly prepared player to the saved position with SEEK_CLOSEST for an
            // exact frame; on first start the position is 0.
            mp?.seekTo(currentVideoPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
        }
        binding.videoView.start()
        binding.imgPause.hide()
        binding.videoView.setOnCompletionListener { mediaPlayer ->
            binding.imgPause.showView()
            Log.d(TAG, "On Video Complete")
            // After playback ends the position is reset to 1 ms rather than 0, and the pause icon
            // is shown so the next tap replays from the start.
            currentVideoPosition = 1
            mediaPlayer.seekTo(1)
        }
        binding.imgPause.setOnClickListener {
            binding.videoView.seekTo(currentVideoPosition)
            binding.videoView.start()
            it.hide()
        }
    }

    private fun setupShareButtons() {
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.imgShareFacebook.setOnClickListener { onFacebookShareClick() }
        binding.imgShareInstagram.setOnClickListener { onInstagramShareClick() }
        binding.imgShareTwitter.setOnClickListener { onTwitterShareClick() }
        binding.imgShareTikTok.setOnClickListener { onTikTokShareClick() }
        binding.imgShareOthers.setOnClickListener { onOthersShareClick() }

        // Back only finishes this screen, without going through home.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun onHomeClick() {
        AppNavigator.getInstance().openHome(this)
    }

    private fun onFacebookShareClick() {
        logStyleClick("facebook")
        // Each share button logs its network name, notifies ConfigManager, then branches on photo
        // or video.
        ConfigManager.getInstance().onShareClicked()
        if (isPhotoResult) {
            shareImageDefault()
        } else {
            shareVideoDefault()
        }
    }

    private fun onInstagramShareClick() {
        logStyleClick("instagram")
        ConfigManager.getInstance().onShareClicked()
        if (isPhotoResult) {
            shareImageToInstagram()
        } else {
            shareVideoToInstagram()
        }
    }

    private fun onTwitterShareClick() {
        logStyleClick("twitter")
        ConfigManager.getInstance().onShareClicked()

        if (isPhotoResult) {
            shareImageToTwitter()
        } else {
            shareVideoToTwitter()
        }
    }

    private fun onTikTokShareClick() {
        logStyleClick("tiktok")
        ConfigManager.getInstance().onShareClicked()

        if (isPhotoResult) {
            shareImageToTikTok()
        } else {
            shareVideoToTikTok()
        }
    }

    private fun onOthersShareClick() {
        logStyleClick("others")
        ConfigManager.getInstance().onShareClicked()

        if (isPhotoResult) {
            shareImageToOthers()
        } else {
            shareVideoToOthers()
        }
    }

    private fun shareImageDefault() {
        // A stored URI is shared directly; the bitmap loaded in showImageResult is only a
        // fallback, and when both are null nothing is shared.
        val imageUri = resultUri
        if (imageUri != null) {
            ShareHelper.shareUriToFacebookDefault(this, imageUri)
        } else {
            // fallback: share bitmap gốc nếu có
            bitmap?.let { ShareHelper.shareBitmapToFacebook(this, it) }
        }
    }

    private fun shareImageToInstagram() {
        val imageUri = resultUri
        if (imageUri != null) {
            ShareHelper.shareUriToInstagram(this, imageUri, "image/*")
        } else {
            bitmap?.let { ShareHelper.shareBitmapToInstagram(this, it) }
        }
    }

    private fun shareImageToOthers() {
        val imageUri = resultUri
        if (imageUri != null) {
            ShareHelper.shareUriToApp(this, imageUri, pkg = "", type = "image/*")
        } else {
            bitmap?.let { ShareHelper.shareBitmapToApp(this, it, pkg = "") }
        }
    }

    private fun shareImageToTikTok() {
        val imageUri = resultUri
        if (imageUri != null) {
            ShareHelper.shareUriToTikTok(this, imageUri, "image/*")
        } else {
            bitmap?.let { ShareHelper.saveAndShareBitmap(this, it) }
        }
    }

    private fun shareImageToTwitter() {
        val imageUri = resultUri
        if (imageUri != null) {
            ShareHelper.shareUriToTwitter(this, imageUri, "image/*")
        } else {
            bitmap?.let { ShareHelper.shareBitmapToTwitter(this, it) }
        }
    }

    private fun shareVideoDefault() {
        // Video sharing needs videoUri; when it is null the tap does nothing.
        videoUri?.let { ShareHelper.shareUriToFacebook(this, it, isPhoto = false) }
    }

    private fun shareVideoToInstagram() {
        videoUri?.let { ShareHelper.shareUriToInstagram(this, it, "video/*") }
    }

    private fun shareVideoToOthers() {
        videoUri?.let { ShareHelper.shareUriToApp(this, it, pkg = "", type = "video/*") }
    }

    private fun shareVideoToTikTok() {
        videoUri?.let { ShareHelper.shareUriToTikTok(this, it, "video/*") }
    }

    private fun shareVideoToTwitter() {
        videoUri?.let { ShareHelper.shareUriToTwitter(this, it, "video/*") }
    }

    private fun createStyleAdapter(): StyleAdapter {
        return StyleAdapter(this) { style, position ->
            onStyleSelected(style, position)
        }
    }

    /**
     * Logs the pick with its list position, then leaves through the same path as the style dialog.
     */
    private fun onStyleSelected(style: StyleModel, position: Int) {
        StyleEvents.logSavePhotoCreateMore(style, position)
        applyStyle(style)
    }


    private fun logScreenView() {
        // Photo results log one event at once plus a second one in a coroutine, because reading
        // the style category suspends; video results log one event carrying the template name.
        if (isPhotoResult) {
            SaveEvents.logSaveSuccessEvent("photo_save_successfully_view")
            lifecycleScope.launch {
                logEventNameScreenAfterSavePhoto()
            }
        } else {
            StyleEvents.logVideoSaveSuccessfullyView(templateName)
        }
    }

    /**
     * Any exception thrown while parsing the extra yields null, which routes image sharing to the
     * bitmap fallback.
     */
    private fun parseIntentUri(): Uri? {
        return try {
            Uri.parse(intent.getStringExtra("intent_key_uri"))
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun logEventNameScreenAfterSavePhoto() {
        val params = getGeneratedStyleInfoForTrackingEvent()
        // Outside the US region an ad_style flag is added: "no" only for a style of type "free",
        // "yes" for any other type or when no style is selected.
        if (!AppPreferences.getInstance().isUsRegion) {
            val selectedStyle = viewModel.selectedStyle
            params.putString("ad_style", if (selectedStyle?.type == "free") "no" else "yes")
        }
        AnalyticsTracker.logEventWithBundle("save_photo_successfully_view", params)
    }

    /**
     * With no selected style an empty bundle is returned and the category is not fetched.
     */
    private suspend fun getGeneratedStyleInfoForTrackingEvent(): Bundle {
        val selectedStyle = viewModel.selectedStyle ?: return bundleOf()

        val category = viewModel.fetchStyleCategory(selectedStyle)
        return bundleOf(
            "style_name" to selectedStyle.name,
            "category_name" to category?.name,
            "ratio_size" to AnalyticsTracker
                .getRatioLabel(AppSettings.getInstance().getRatio())
        )
    }

    private fun logStyleClick(keyNetworkClick: String) {
        // Uses the style stored in AppSettings, not the view model's; with none stored, no share
        // event is logged.
        val selectedStyle = AppSettings.getInstance().getSelectedStyle() ?: return
        if (isPhotoResult) {
            StyleEvents.logSavePhotoSuccessfullyShare(
                selectedStyle,
                keyNetworkClick
            )
        } else {
            StyleEvents.logVideoSaveSuccessfullyShare(
                selectedStyle,
                keyNetworkClick,
                templateName
            )
        }
    }

    private fun createNativeAd(): AdHandle {
        // The main layout is large or small according to a remote flag, while the added Facebook
        // network always uses the large layout.
        val request = AdRequest(
            "ca-app-pub-0000000000000000/0000000000",
            AppPreferences.getInstance().getNativeSaveSuccess(),
            true,
            if (RemoteConfig.getInstance().isNativeStyleEnabled()) {
                Layouts.nativeLayoutLarge
            } else {
                Layouts.nativeLayoutSmall
            }
        ).apply {
            addNetwork(NetworkConfig(AdNetwork.FACEBOOK, Layouts.nativeLayoutLarge))
        }

        return AdHandle(this, this, request)
    }

    private fun showStyleList(list: List<StyleModel>) {
        styleAdapter.updateStyles(list)
    }

    private fun applyStyle(style: StyleModel) {
        saveStyleAndFinish(style)
    }

    /**
     * Marks the edit mode as RESULT and stores the style before opening the selection screen, so
     * that screen starts from this style; its return is handled by onSettingResult.
     */
    private fun saveStyleAndFinish(style: StyleModel) {
        AppSettings.getInstance().setEditMode(EditMode.RESULT)
        viewModel.selectStyle(style)
        val intent = AppNavigator.getInstance().createSelectionIntent(this)
        settingsLauncher.launch(intent)
    }

    private fun observeStyleChanges() {
        lifecycleScope.launch {
            // Collection runs only while resumed and restarts on each resume; collectLatest drops
            // an older list when a newer state arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collectLatest { state ->
                    showStyleList(state.listStyle)
                }
            }
        }
    }

    /**
     * Handle Video Support
     */
    private fun adjustVideoLayoutOnLayout() {
        // Posted so the container already has its measured width; reading it directly in onCreate
        // would give 0.
        binding.videoContainer.post {
            applyVideoRatio()
        }
    }

    private fun pauseVideo() {
        binding.imgPause.showView()
        // A current position of 0 keeps the previously saved value, so a pause before playback
        // starts does not lose the resume point.
        currentVideoPosition =
            binding.videoView.currentPosition.takeIf { it > 0 } ?: currentVideoPosition
        binding.videoView.pause()
        Log.d(TAG, "onPause: currentVideoPosition $currentVideoPosition")
    }

    private fun applyVideoRatio() {
        // Sizes are integer arithmetic on the container width. With a width of 1080: 9:16 gives
        // 607 by 1080, 1:1 gives 1080 by 1080, 4:5 gives 864 by 1080, 16:9 gives 1080 by 607, and
        // any other ratio gives 720 by 1080.
        val videoViewWidth = binding.videoContainer.width
        val currentFrameRatio = AppSettings.getInstance().getRatio()
        when (currentFrameRatio) {
            RatioEnum.RATIO_9_16 -> {
                binding.videoView.layoutParams.width = videoViewWidth * 9 / 16
                binding.videoView.layoutParams.height = videoViewWidth
            }

            RatioEnum.RATIO_1_1 -> {
                binding.videoView.layoutParams.width = videoViewWidth
                binding.videoView.layoutParams.height = videoViewWidth
            }

            RatioEnum.RATIO_4_5 -> {
                binding.videoView.layoutParams.width = videoViewWidth * 4 / 5
                binding.videoView.layoutParams.height = videoViewWidth
            }

            RatioEnum.RATIO_16_9 -> {
                binding.videoView.layoutParams.width = videoViewWidth
                binding.videoView.layoutParams.height = videoViewWidth * 9 / 16
            }

            else -> {
                binding.videoView.layoutParams.width = videoViewWidth * 2 / 3
                binding.videoView.layoutParams.height = videoViewWidth
            }
        }
    }

    private fun readIntentExtras() {
        // IS_PHOTO_RESULT defaults to true, and with no extras at all the field keeps its initial
        // true, so a bare intent shows the image branch.
        isPhotoResult = intent.extras?.getBoolean("IS_PHOTO_RESULT", true) ?: isPhotoResult
        templateName = intent.extras?.getString("template_name")
        // videoUri stays null when the extra is missing, which makes every video share a no-op.
        intent.extras?.getString("intent_key_uri")?.let {
            videoUri = Uri.parse(it)
        }
    }

    /**
     * Change Style and apply
     */
    private fun setupMoreStyleButton() {
        binding.btnMoreStyle.setOnClickListener { onMoreStyleClick() }
    }

    private fun onMoreStyleClick() {
        val tracker = AnalyticsTracker
        // Opening the dialog logs two view events.
        tracker.logEvent("ai_result_view_more_style")
        tracker.logEvent("result_more_style_view")

        val chooseStyleDialog = ChooseStyleDialogFragment()
        // A pick logs the template name, plus the category name only when one is stored, then
        // dismisses the dialog and opens the selection screen.
        chooseStyleDialog.setOnStyleSelected { selectedStyle, index ->
            val params = Bundle().apply {
                putString("template_name", selectedStyle.name)
                if (AppSettings.getInstance().getStyleCategory() != null) {
                    val category = AppSettings.getInstance().getStyleCategory()
                    putString("category_name", category?.name)
                }
            }
            tracker.logEventWithBundle("result_more_style_click", params)

            StyleEvents.logSavePhotoMoreStyleClick(selectedStyle, index)
            chooseStyleDialog.dismiss()
            applyStyle(selectedStyle)
        }
        // The video is paused first so it does not keep playing behind the dialog.
        if (!isPhotoResult) {
            pauseVideo()
        }
        chooseStyleDialog.show(supportFragmentManager, "ChooseStyleDialogFragment")
    }

    companion object {
        private const val TAG = "INSaveSuccessfullyActivity"
    }
}
