/*
 * Runs a photo-picking screen. Device photos appear in a three-column grid with a folder picker,
 * the user can also take a camera photo, and the chosen photo goes to a next screen chosen by the
 * session's edit mode or by the expand-tool flag. onCreate binds the layout first, then builds the
 * adapters and lists, reads intent extras, logs the view, wires listeners and requests ads. Photo
 * loading depends on the inherited permission callbacks: a grant starts folder and photo
 * collection through the view model, and a denial shows a single default photo from SessionStore.
 * The photo is written to SessionStore before navigating, and the shared queryJob lets a folder
 * switch cancel the previous photo stream.
 */
package com.elrino.genius.classes.main.ui.selectphoto

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.genius.App
import app.R
import com.elrino.genius.classes.main.camerax.CameraXTakePhotoActivity
import com.elrino.genius.classes.main.remove_obj.ui.RemoveObjectActivity
import com.bumptech.glide.Glide
import com.main.coreai.model.Photo
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.adapter.PhotoAdapter
import config.ConfigManager
import app.analytics.OutpaintEvents
import app.analytics.RemoveObjectEvents
import app.remote.RemoteConfig
import app.core.AdsUtils
import app.core.AnalyticsTracker
import app.core.AppPreferences
import com.canhub.cropper.CropImageView.Guidelines
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.ScaleType
import crop.imageCropper
import databinding.ActivityAiGeneratorSelectionBinding
import loading.LoadingDialog
import ui.style.adapter.FolderAdapter
import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import gallery.PhotoFolder
import app.ads.AdHandle
import app.ads.AdRequest
import app.navigation.AppNavigator
import app.navigation.SubscriptionGate
import sample.CoreConfig
import sample.SampleConfig
import settings.EditMode
import session.SessionStore
import app.synevan.bitmap.DebugToast
import update.UserPropertiesLogger
import utils.NetworkUtils
import utils.RxUtils

/**
 * Hilt entry point. The base class supplies initData, requestPhotoPermission, the permission
 * callbacks, compositeDisposable, setupViews and isSamplePhotoMode used below.
 */
@AndroidEntryPoint
class AIGeneratorSelectionActivity : AIGeneratorSelectionHiltActivity<Any>() {
    /**
     * KEY_SCREEN is read in readIntentExtras and RC_APP_UPDATE is matched in onActivityResult.
     * PICK_DETAIL_PHOTO_REQUEST_CODE is passed to setResult in AI generator mode, and
     * KEY_REGENERATE_WITH_OTHER_STYLE is read in launchPhotoGenerate.
     */
    companion object {
        const val KEY_SCREEN = "from_screen"
        const val RC_APP_UPDATE = 1000
        const val PICK_DETAIL_PHOTO_REQUEST_CODE = 999
        const val KEY_REGENERATE_WITH_OTHER_STYLE = "REGENERATE_WITH_OTHER_STYLE"
    }

    private lateinit var binding: ActivityAiGeneratorSelectionBinding

    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var folderAdapter: FolderAdapter
    private val viewModel: AIGeneratorSelectionViewModel by viewModels()

    /**
     * Runs at construction, so CoreConfig is prepared before onCreate or any other lifecycle
     * callback.
     */
    init {
        CoreConfig.getInstance().prepare()
    }

    /**
     * False until onPermissionGranted sets it and reset by onPermissionDenied.
     * updateFolderVisibility reads it to decide whether the folder list may open.
     */
    private var hasPermission = false
    /**
     * Keeps "home" when the intent has no KEY_SCREEN extra, and is sent as the "source" of
     * image_select_view.
     */
    private var fromScreen: String = "home"
    private var fromPhotoExpandTool = false
    private val appPrefs = AppPreferences.getInstance()

    /**
     * Created on first use in showProgressDialog and reused afterwards.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Set only when the intent carries KEY_STYLE_ID, otherwise null. It is forwarded to
     * openPhotoGenerate.
     */
    private var styleId: String? = null
    /**
     * Holds the current photo-collection coroutine so queryPhotoById can cancel it before starting
     * another folder.
     */
    private var queryJob: Job? = null

    /**
     * Built on first access in initAds. createNativeAd reads binding views, so this must not be
     * touched before onCreate sets binding.
     */
    private val nativeAd by lazy { createNativeAd() }

    /**
     * Registered as a field because registerForActivityResult must be called before the activity
     * is started. The result carries a file name relative to cacheDir, not a full path.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // runCatching turns any exception from reading the extra into null. A missing name
                // ends the callback without navigating.
                val path = runCatching {
                    result.data?.getStringExtra("ARG_NAME_FILE")
                }.getOrNull() ?: return@registerForActivityResult
                val file = File(cacheDir, path)
                // The third argument is the file size as a string. For example, a 2048-byte file
                // gives "2048", and a file that doesn't exist gives "0" because File.length
                // returns 0.
                val photo = Photo(
                    file.name,
                    file.absolutePath,
                    file.length().toString()
                )
                SessionStore.getInstance().photo = photo
                // The camera photo goes on even when the grid has no photos.
                navigateToGeneratePhoto(photo)
            }
        }

    /**
     * A reward ad is requested only in ENHANCE mode, for non-premium users who are online, once
     * isTimeToShowAd reports the free generations used up.
     */
    private fun setupScreen() {
        if (SessionStore.getInstance().editMode == EditMode.ENHANCE && !isPremium() &&
            NetworkUtils.isNetworkAvailable(this) && isTimeToShowAd()
        ) {
            AdsUtils.requestRewardAd(
                this,
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002",
                appPrefs.isRewardInterstitialGenerate(),
                appPrefs.isRewardGen()
            )
        }
        if (SessionStore.getInstance().editMode == EditMode.AI_GENERATOR) {
            // AI generator mode needs no extra setup here
        }
        // Adapters must exist before updateFolderVisibility and before any permission callback
        // reaches updatePhotosForPermission.
        setupAdapters()
        setupRecyclerViews()
        updateFolderVisibility()
    }

    private fun showProgressDialog() {
        if (progressDialog == null) progressDialog =
            LoadingDialog(this, getString(R.string.generating_image))
        progressDialog?.show()
    }

    /**
     * Every toggle also scrolls the photo grid back to its first item.
     */
    private fun setFolderListVisible(visible: Boolean) {
        binding.rcvListPhoto.scrollToPosition(0)
        binding.rcvListFolder.isVisible = visible
    }

    /**
     * With KEY_STYLE_ID present, super.initData waits until App.readyFlag emits true. Without the
     * extra it runs at once.
     */
    private fun readIntentExtras() {
        fromScreen = intent.extras?.getString(KEY_SCREEN) ?: fromScreen
        fromPhotoExpandTool =
            intent.extras?.getBoolean("from_photo_expand_tool") ?: false
        if (intent.hasExtra("KEY_STYLE_ID")) {
            styleId = intent.getStringExtra("KEY_STYLE_ID")
            App.readyFlag.observe(this) {
                if (it) super.initData()
            }
        } else {
            super.initData()
        }
    }


    /**
     * Requests the select-photo reward ad using the two preference flags, then starts loading the
     * native ad. That first access to nativeAd is what builds it.
     */
    private fun initAds() {
        AdsUtils.apply {
            requestRewardAd(this@AIGeneratorSelectionActivity,
                "ca-app-pub-0000000000000000/0000000003",
                "ca-app-pub-0000000000000000/0000000004",
                AppPreferences.getInstance().isRewardInterstitialSelectPhoto,
                AppPreferences.getInstance().isRewardSelectPhoto)
        }
        nativeAd.requestAds(NativeAdParam.Request.create())
    }

    /**
     * True once the used count reaches the allowed free count and reward generation is enabled.
     * For example, 3 used of 3 free gives true, while 2 used of 3 gives false.
     */
    private fun isTimeToShowAd(): Boolean {
        val isTimeToShow =
            appPrefs.getCurrentEnhanceGenFreeTimes() >= appPrefs.enhanceGenFreeTimes && appPrefs.isRewardGen()
        return isTimeToShow
    }

    private fun isPremium(): Boolean {
        return SubscriptionGate.getInstance()
            .isPremium()
    }

    /**
     * Always logs image_select_view with the source screen, and logs the remove-object
     * choose-photo view as well in REMOVE_OBJ mode.
     */
    private fun trackScreenView() {
        AnalyticsTracker.logEventWithBundle(
            "image_select_view",
            bundleOf("source" to fromScreen)
        )
        if (SessionStore.getInstance().editMode == EditMode.REMOVE_OBJ) {
            RemoveObjectEvents.logRemoveChoosePhotoView()
        }
    }

    /**
     * Returns silently when the photo or its path is null. Otherwise it builds square 1:1 PNG crop
     * options with guidelines on and auto zoom off, and passes them with the file URI to
     * openPhotoGenerate. The regenerate flag defaults to false when the extra is absent.
     */
    private fun launchPhotoGenerate(photo: Photo?) {
        val imageFile = File(photo?.picturePath ?: return)
        val uri = imageFile.toUri()
        val cropped = imageCropper(uri) {
            cropMode = Guidelines.ON
            outputCompressFormat = Bitmap.CompressFormat.PNG
            cropShape = CropShape.RECTANGLE
            scaleType = ScaleType.FIT_CENTER
            scale = 1f
            aspectRatio(1, 1)
            isAutoZoomEnabled = false
        }
        SessionStore.getInstance().photo = photo
        val regenerateWithOtherStyle =
            intent.extras?.getBoolean(KEY_REGENERATE_WITH_OTHER_STYLE, false) ?: false
        AppNavigator.getInstance().openPhotoGenerate(
            this@AIGeneratorSelectionActivity,
            uri,
            cropped.options,
            styleId,
            regenerateWithOtherStyle
        )
    }

    /**
     * Used only by the fallback branch of navigateToGeneratePhoto, so this screen closes behind
     * the generate screen.
     */
    private fun finishWithPhoto(photo: Photo?) {
        launchPhotoGenerate(photo)
        finish()
    }

    /**
     * Facebook is added as an extra network using the same layout as the main request. The view is
     * attached to flNativeAds, with shimmerAds shown while it loads.
     */
    private fun createNativeAd(): AdHandle {
        val nativeRequest = AdRequest(
            adUnitId = "ca-app-pub-0000000000000000/0000000005",
            canShowAds = AppPreferences.getInstance().getNativeSelectPhotoUs(),
            canReloadAds = true,
            layoutId = nativeLayoutId()
        ).apply {
            addNetworkConfig(
                NetworkConfig(
                    adNetwork = AdNetwork.FACEBOOK,
                    layoutId = nativeLayoutId()
                )
            )
        }
        return AdHandle(this, this, nativeRequest)
            .setContainer(binding.flNativeAds)
            .setShimmerLayout(binding.shimmerAds.shimmerContainerNative)
    }

    /**
     * Guards the Next button: an empty grid shows a toast and skips the block.
     */
    private fun runIfPhotosLoaded(block: () -> Unit) {
        if (!photoAdapter.hasPhotos()) {
            DebugToast.show(this, getString(R.string.image_list_is_empty))
            return
        }
        block()
    }

    /**
     * The branches are checked in order, so the expand-tool flag wins over any edit mode. For
     * example, ENHANCE with fromPhotoExpandTool set opens the expand screen, not the enhance
     * preview.
     */
    private fun navigateToGeneratePhoto(photo: Photo?) {
        lifecycleScope.launch {
            showProgressDialog()
            SessionStore.getInstance().photo = photo
            progressDialog?.dismiss()
            when {
                fromPhotoExpandTool -> {
                    AppNavigator.getInstance().openExpand(
                        this@AIGeneratorSelectionActivity,
                        photo?.picturePath, true
                    )
                }

                SessionStore.getInstance().editMode == EditMode.ENHANCE -> {
                    AppNavigator.getInstance().openEnhancePreview(
                        this@AIGeneratorSelectionActivity,
                        photo?.picturePath,
                        false
                    )
                }

                // The click is logged even when the photo or its path is null, but the remove
                // screen opens only when both are present.
                SessionStore.getInstance().editMode == EditMode.REMOVE_OBJ -> {
                    RemoveObjectEvents.logRemoveChoosePhotoClickNext()
                    val filePath = photo?.picturePath
                    if (photo != null && filePath != null) {
                        RemoveObjectActivity.launch(this@AIGeneratorSelectionActivity, filePath, true)
                    }
                }

                // Returns PICK_DETAIL_PHOTO_REQUEST_CODE as the result code to the caller and
                // closes. The photo has already been stored in SessionStore above.
                SessionStore.getInstance().editMode == EditMode.AI_GENERATOR -> {
                    setResult(PICK_DETAIL_PHOTO_REQUEST_CODE)
                    finish()
                }

                else -> {
                    finishWithPhoto(photo)
                }
            }
        }
    }

    /**
     * Marks the subscription as disabled, then pauses app-open handling while the observed value
     * is true and resumes it when false. Both permission callbacks call this.
     */
    private fun setupUserProperties() {
        UserPropertiesLogger.getInstance(this).setSubscriptionEnabled(false)
        UserPropertiesLogger.getInstance(this).observeSubscription(this) { isEnabled ->
            if (isEnabled) {
                ConfigManager.getInstance().pauseAppOpen()
            } else {
                ConfigManager.getInstance().resumeAppOpen()
            }
        }
    }

    /**
     * A null folderId loads all folders. Cancelling the previous job first stops a slower earlier
     * folder from appending into the new list.
     */
    private fun queryPhotoById(folderId: String? = null) {
        queryJob?.cancel()
        photoAdapter.clearPhotos()

        // Complete with the permission: only without it does the grid add the access tile.
        val complete = hasPhotoPermission()
        queryJob = lifecycleScope.launch {
            // Empty emissions are ignored. On the first non-empty one, while the grid is still
            // empty, viewModel.photos is appended before the emitted list.
            viewModel.loadPhotosByIdFolder(folderId).collect { list ->
                if (list.isNotEmpty()) {
                    if (!photoAdapter.hasPhotos()) {
                        photoAdapter.appendPhotos(viewModel.photos, complete)
                    }
                    photoAdapter.appendPhotos(list, complete)
                }
            }
        }
    }

    /**
     * Returns early if a permission callback arrives before setupAdapters has run. A grant resets
     * the grid and the label to "All" and starts collection; a denial shows only SessionStore's
     * default photo.
     */
    private fun updatePhotosForPermission(granted: Boolean) {
        if (!::photoAdapter.isInitialized) return
        if (granted) {
            photoAdapter.clearPhotos()
            photoAdapter.resetSelection()
            viewModel.loadFolder()
            binding.tvFolderName.isVisible = true
            binding.tvFolderName.setText(R.string.all)
            initObservers()
        } else {
            val defaultPhoto = SessionStore.getInstance().loadPhoto(this)
            photoAdapter.setPhotos(arrayListOf(defaultPhoto), hasPhotoPermission())
        }
    }

    private fun setupAdapters() {
        folderAdapter = FolderAdapter(object : FolderAdapter.OnFolderClickListener {
            // withSame means the already-chosen entry was tapped again, so the list only closes
            // and nothing reloads.
            override fun onFolderSelected(folder: PhotoFolder, withSame: Boolean) {
                setFolderListVisible(false)
                if (withSame) return
                photoAdapter.clearPhotos()
                binding.tvFolderName.text = folder.name
                queryPhotoById(folder.id)
            }

            override fun onAllFoldersSelected(folderName: String, withSame: Boolean) {
                setFolderListVisible(false)
                if (withSame) return
                photoAdapter.clearPhotos()
                queryPhotoById()
                binding.tvFolderName.text = folderName
            }
        })

        val glide = Glide.with(this)
        photoAdapter = PhotoAdapter(glide)
        // The add tile logs the camera click and asks for camera permission. The camera itself is
        // launched from onPermissionRequest.
        photoAdapter.setOnAddClickListener {
            AnalyticsTracker.logEvent("image_select_camera_click")
            requestCameraPermission("com.artgenerator.texttoimage.alledor.outpaiting")
        }
        // App-open handling is paused before the photo permission request, and onResume resumes
        // it.
        photoAdapter.setOnRequestPermissionClickListener { _ ->
            ConfigManager.getInstance().pauseAppOpen()
            super.requestPhotoPermission()
        }
    }

    private fun setupRecyclerViews() {
        val photoLayoutManager = GridLayoutManager(this, 3)
        val folderLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcvListFolder.adapter = folderAdapter
        binding.rcvListPhoto.adapter = photoAdapter
        binding.rcvListPhoto.layoutManager = photoLayoutManager
        binding.rcvListFolder.layoutManager = folderLayoutManager
    }

    /**
     * Opens the folder list only with permission and only while it is hidden. The folder label is
     * visible only in sample-photo mode, showing SampleConfig.folderName.
     */
    private fun updateFolderVisibility() {
        val isFolderVisible = hasPermission && !binding.rcvListFolder.isVisible
        setFolderListVisible(isFolderVisible)
        if (isSamplePhotoMode()) {
            binding.tvFolderName.isVisible = true
            binding.tvFolderName.setText(SampleConfig.folderName)
        } else {
            binding.tvFolderName.isVisible = false
        }
    }

    private fun setupListeners() {
        binding.tvFolderName.setOnClickListener {
            setFolderListVisible(!binding.rcvListFolder.isVisible)
        }
        // Next taps are throttled, and the subscription is added to compositeDisposable so it is
        // disposed with the base activity.
        RxUtils
            .addTo(
                RxUtils.throttleClicks(RxUtils.clicks(binding.txtNext)).subscribe {
                    if (fromPhotoExpandTool) OutpaintEvents.logOutpaintSelectPhotoNextClick()
                    AnalyticsTracker.logEvent("image_select_next_click")
                    runIfPhotosLoaded { navigateToGeneratePhoto(photoAdapter.getSelectedPhoto()) }
                },
                compositeDisposable
            )
        // The back button goes through the dispatcher so it shares the callback below with system
        // back.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In SPLASH mode, home is opened before this screen finishes, so the user lands
                // there instead of on whatever was below.
                if (SessionStore.getInstance().editMode == EditMode.SPLASH) {
                    AppNavigator.getInstance().openHome(this@AIGeneratorSelectionActivity)
                }
                finish()
            }
        })
    }

    /**
     * complete is captured once when this runs, not read again on each emission. Folders replace
     * the folder list only when non-empty, and collectLatest drops handling of an older emission
     * when a newer one arrives.
     */
    private fun initObservers() {
        // Complete with the permission: only without it does the grid add the access tile.
        val complete = hasPhotoPermission()
        lifecycleScope.launch {
            viewModel.folders.collectLatest {
                if (it.isNotEmpty()) {
                    folderAdapter.setItems(it)
                }
            }
        }
        queryJob = lifecycleScope.launch {
            viewModel.loadPhotosByIdFolder().collectLatest { list ->
                if (list.isNotEmpty()) {
                    if (!photoAdapter.hasPhotos()) {
                        photoAdapter.appendPhotos(viewModel.photos, complete)
                    }
                    photoAdapter.appendPhotos(list, complete)
                }
            }
        }
    }

    /**
     * The remote config flag picks the media layout, otherwise the heavy layout. The same id is
     * used for both ad networks.
     */
    private fun nativeLayoutId(): Int {
        return if (RemoteConfig.getInstance()
                .isNativeLayoutEnabled()
        ) R.layout.native_ad_layout_media_select_photo else R.layout.native_ad_layout_heavy_select_photo
    }

    /**
     * Calls the base first, then launches the CameraX screen with cameraLauncher so its result
     * returns to the callback above.
     */
    override fun onPermissionRequest() {
        super.onPermissionRequest()
        CameraXTakePhotoActivity.launch(cameraLauncher, this)
    }

    /**
     * hasPermission is set before updatePhotosForPermission loads the folders and photos.
     */
    override fun onPermissionGranted() {
        super.onPermissionGranted()
        hasPermission = true
        AnalyticsTracker.logEvent("permission_photo_accept")
        setupUserProperties()
        updatePhotosForPermission(true)
    }

    /**
     * Clears hasPermission and falls back to the single default photo.
     */
    override fun onPermissionDenied() {
        super.onPermissionDenied()
        hasPermission = false
        AnalyticsTracker.logEvent("permission_photo_deny")
        setupUserProperties()
        updatePhotosForPermission(false)
    }

    override fun onPermissionViewed() {
        super.onPermissionViewed()
        AnalyticsTracker.logEvent("permission_photo_view")
    }

    /**
     * Only the app-update request code is handled. A successful or forced update pauses app-open
     * handling and anything else resumes it, and handleActivityResult's callback can then pause or
     * resume again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode == RESULT_OK) {
                ConfigManager.getInstance().pauseAppOpen()
            } else if (UserPropertiesLogger.getInstance(this).getUpdateType() == "force_update") {
                ConfigManager.getInstance().pauseAppOpen()
            } else {
                ConfigManager.getInstance().resumeAppOpen()
            }
            UserPropertiesLogger.getInstance(this).handleActivityResult(
                requestCode,
                resultCode
            ) { isUpdate ->
                if (isUpdate) {
                    ConfigManager.getInstance().pauseAppOpen()
                } else {
                    ConfigManager.getInstance().resumeAppOpen()
                }
            }
        }
    }

    /**
     * The content view is set before super.onCreate, so binding is ready for setupViews,
     * setupScreen and createNativeAd. setupScreen runs before readIntentExtras, so the adapters
     * exist before initData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_generator_selection)
        setupStatusBar(true)
        super.onCreate(savedInstanceState)
        setupViews()
        ConfigManager.getInstance().resumeAppOpen()
        setupScreen()
        readIntentExtras()
        trackScreenView()
        setupListeners()
        initAds()
        viewModel.syncStyleSelection()
        viewModel.syncScreenDirection()
    }

    /**
     * Resumes app-open handling on every return, undoing the pause made before a permission
     * request.
     */
    override fun onResume() {
        super.onResume()
        UserPropertiesLogger.getInstance(this).attach(this)
        ConfigManager.getInstance().resumeAppOpen()
    }

}
