/*
 * Lets the user pick one photo from the device's folders or from the camera, then sends it to the
 * next screen chosen by the current edit mode. onCreate inflates the layout, builds the adapters
 * and reads the intent extras. Reading the extras starts the base class permission check, either
 * at once or after an ad click when a style id is present. The permission callbacks then call
 * applyPermissionState, which either fills the folder and photo lists from the view model or shows
 * one placeholder photo. loadJob and currentFolderId track the single photo load in progress:
 * onStop cancels it and onStart starts it again for the same folder. The Next button and the
 * camera result both end in handleSelectedPhoto.
 */
package com.elrino.genius.classes.india.selectphoto

import network.ConnectivityChecker
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PhotoAdapter
import app.analytics.RemoveObjectEvents
import app.binding.ActivityBinding2
import app.core.AdsUtils
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.di.AppResources
import app.R
import app.navigation.AppNavigator
import app.navigation.SubscriptionGate
import app.ads.nativead.NativeAdFactory
import app.synevan.bitmap.DebugToast
import gallery.PhotoFolder
import com.elrino.genius.App
import com.elrino.genius.classes.main.camerax.CameraXTakePhotoActivity
import com.elrino.genius.classes.main.remove_obj.ui.RemoveObjectActivity
import com.elrino.genius.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel
import com.bumptech.glide.Glide
import com.main.coreai.model.Photo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import config.ConfigManager
import config.AppConfig
import config.Labels
import ui.style.adapter.FolderAdapter
import settings.AppSettings
import settings.EditMode
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import java.io.File
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.Guidelines
import com.canhub.cropper.CropImageView.ScaleType
import crop.options

@AndroidEntryPoint
class INAIGeneratorSelectionActivity : BaseSelectPhotoActivity<ActivityBinding2>() {
    
    /**
     * Assigned first thing in onCreate; adHandle and every setup step read it, so none of them may
     * run before that.
     */
    private lateinit var binding: ActivityBinding2
    private val viewModel: AIGeneratorSelectionViewModel by viewModels()

    init {
        // Runs when the activity object is constructed, before onCreate.
        AppConfig.getInstance().refresh()
    }

    private val appPrefs = AppPreferences.getInstance()
    
    // Reusable native ad handle
    private val adHandle by lazy {
        // Built on first use, which is setupBannerAds; by then binding is set and readIntentExtras
        // has set fromExpandTool, so resolveToolType sees the right tool.
        NativeAdFactory
            .createNativeAdHelper(this, resolveToolType())
            .setAdContainer(binding.flNativeAds)
            .setShimmerLayout(binding.includeNative.shimmerContainerNative)
    }

    private lateinit var adapterFolder: FolderAdapter
    private lateinit var adapterPhoto: PhotoAdapter

    /**
     * Taken from the KEY_STYLE_ID extra and handed to openPhotoGenerate; stays null when the extra
     * is absent.
     */
    private var styleId: String? = null

    // Whether the photo permission was granted
    private var photoPermissionGranted = false
    
    // Track if launched from expand tool
    private var fromExpandTool = false

    // Track photo loading job for proper cancellation
    private var loadJob: Job? = null
    // The folder that loadJob loads, and whether onStop cut that load short.
    private var currentFolderId: String? = null
    /**
     * True only when a load was still running at onStop, so a load that had already finished is
     * not repeated on start.
     */
    private var loadJobStopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflate the layout with data binding
        binding = DataBindingUtil.setContentView(this, AppResources.ResourceIdsSetOne.activity_generator_selection)

        setupToStatusBar()

        // Set before super.onCreate so the value is already in place for the base class during
        // that call.
        requestPermissionWithoutPopup = true
        super.onCreate(savedInstanceState)

        logImageSelectView()

        setupAdapters()

        // Read intent extras
        readIntentExtras()
        
        // Setup tool-specific UI
        setupToolUi()
        
        // Setup listeners and ads
        setupListeners()
        
        // First use of adHandle, so the native ad helper is created here with the tool type
        // resolved from the extras read above.
        setupBannerAds()
        
        // Sync style selection and screen direction
        viewModel.syncStyleSelection()
        viewModel.syncScreenDirection()
    }

    /**
     * Reads intent extras, starts the permission check and determines if launched from expand tool.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("KEY_STYLE_ID")) {
            styleId = intent.getStringExtra("KEY_STYLE_ID")
            // With a style id, the permission check waits for the ad-click LiveData; every true
            // emission calls checkPhotoPermission again, and the observer stops with this
            // activity's lifecycle.
            App.adClickedLiveData().observe(this) { isClickedAd ->
                if (isClickedAd) {
                    super.checkPhotoPermission()
                }
            }
        } else {
            super.checkPhotoPermission()

        }
        // A missing extras bundle or a missing key both give false.
        fromExpandTool = intent.extras?.getBoolean("from_photo_expand_tool") ?: false
    }

    /**
     * The expand flag takes priority over the edit mode, so fromExpandTool true with REMOVE_OBJ
     * still gives Expand. Every mode other than REMOVE_OBJ and ENHANCE maps to AlleDor.
     */
    private fun resolveToolType(): AiToolType = when {
        fromExpandTool -> AiToolType.Expand
        else -> when (AppSettings.getInstance().editModeCurrent) {
            EditMode.REMOVE_OBJ -> AiToolType.RemoveObject
            EditMode.ENHANCE -> AiToolType.Enhance
            else -> AiToolType.AlleDor
        }
    }

    /**
     * Hides the content section, preloads reward ads for the current tool and sets up the lists.
     */
    private fun setupToolUi() {
        // The content section starts hidden on every path.
        binding.includeContent.clRoot.visibility = View.GONE
        // Request reward ad for enhance tool
        if (AppSettings.getInstance().editModeCurrent == EditMode.ENHANCE
            && !SubscriptionGate.getInstance().isPremium()
            && ConnectivityChecker.isNetworkConnected(this)
            && hasEnhanceFreeTimeLeft()) {
            // The enhance reward ad is preloaded only when the mode is ENHANCE, the user is not
            // premium, a network is connected and hasEnhanceFreeTimeLeft returns true.
            AdsUtils.requestRewardAd(
                this,
                "YOUR_ENHANCE_REWARD_AD_UNIT_ID",
                "YOUR_ENHANCE_REWARD_HIGH_AD_UNIT_ID",
                appPrefs.isShow721GenORewardHigh(),
                appPrefs.isShow721GenOReward()
            )
        }

        // Request reward ad for remove object tool
        if (isRemoveObjectMode()) {
            // The remove-object reward ad is requested whenever the mode is REMOVE_OBJ, without
            // the premium or network checks used for enhance.
            AdsUtils.requestRewardAd(
                this,
                "YOUR_REMOVE_OBJ_REWARD_AD_UNIT_ID",
                "YOUR_REMOVE_OBJ_REWARD_HIGH_AD_UNIT_ID",
                appPrefs.isShow851DowORewardHigh(),
                appPrefs.isShow851DowOReward()
            )
        }

        when (AppSettings.getInstance().editModeCurrent) {
            EditMode.REMOVE_OBJ -> {
            }

            EditMode.ENHANCE -> {}
            EditMode.AI_GENERATOR -> {}
            else -> {}
        }

        // The adapters already exist because setupAdapters ran earlier in onCreate.
        setupRecyclers()
        updateFolderLabel()
    }

    /**
     * Sets up button and back press listeners.
     */
    private fun setupListeners() {
        // Folder selection
        binding.tvFolderName.setOnClickListener {
            // Each tap flips the folder list between shown and hidden.
            setFolderListVisible(binding.rcvListFolder.visibility != View.VISIBLE)
        }

        // Next button
        binding.btnNext.setOnClickListener {
            AnalyticsTracker.logEvent("image_select_next_click")
            // If the adapter has no photos, a toast is shown and the screen stays open.
            if (!adapterPhoto.hasPhotos()) {
                DebugToast.show(this, this@INAIGeneratorSelectionActivity.getString(R.string.toast_doenotselect_photo))
            } else {
                val selectedPhoto = adapterPhoto.getSelectedPhoto()
                // The choice is stored in AppSettings before navigation, so the next screen can
                // read it there.
                AppSettings.getInstance().setPhoto(selectedPhoto)
                handleSelectedPhoto(selectedPhoto)
            }
        }

        // Back button - triggers system back
        binding.btnBack.setOnClickListener {
            // Goes through the dispatcher so the callback registered below handles both the button
            // and the system back.
            onBackPressedDispatcher.onBackPressed()
        }

        // System back press handler
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In SPLASH mode the main screen opens first; in every mode the activity then
                // finishes.
                when (AppSettings.getInstance().editModeCurrent) {
                    EditMode.SPLASH -> {
                        AppNavigator.getInstance().openMain(this@INAIGeneratorSelectionActivity)
                    }
                    else -> {
                    }
                }
                finish()
            }
        })
    }

    /**
     * Sets up adapters with click handlers.
     */
    private fun setupAdapters() {
        adapterFolder = FolderAdapter(
            object : FolderAdapter.FolderSelectListener {
                override fun onFolderSelected(folder: PhotoFolder, isSelected: Boolean) {
                    setFolderListVisible(false)
                    // Tapping the folder that is already selected only closes the list. Any other
                    // folder clears the grid, updates the label and loads that folder's photos.
                    if (isSelected) return
                    adapterPhoto.clearPhotos()
                    binding.tvFolderName.text = folder.name
                    queryPhotoById(folder.id)
                }

                override fun onCustomFolderSelected(folderName: String, isSelected: Boolean) {
                    setFolderListVisible(false)
                    if (isSelected) return
                    adapterPhoto.clearPhotos()
                    // A custom folder loads with a null folder id, and the label is set after the
                    // load has started.
                    queryPhotoById()
                    binding.tvFolderName.text = folderName
                }
            })

        adapterPhoto = PhotoAdapter(Glide.with(this)).apply {
            setOnAddClickListener { onAddPhotoClick("com.artgenerator.texttoimage.alledor.outpaiting") }
            // App resume is disabled before the base class handles the tap; onResume turns it back
            // on.
            setOnPhotoClickListener { position: Int ->
                ConfigManager.getInstance().disableAppResume()
                super.handlePhotoItemClick()
            }
        }
    }

    /**
     * Sets up RecyclerViews with layout managers.
     */
    private fun setupRecyclers() {
        binding.rcvListFolder.adapter = adapterFolder
        binding.rcvListPhoto.adapter = adapterPhoto
        // Photos show in a three-column grid, and folders in a vertical list.
        binding.rcvListPhoto.layoutManager = GridLayoutManager(this, 3)
        binding.rcvListFolder.layoutManager = LinearLayoutManager(this)
    }

    private fun setupBannerAds() {
        // Re-enables app resume, requests the native ad through adHandle and hides the banner
        // container.
        ConfigManager.getInstance().enableAppResume()
        adHandle.requestAds(com.ads.control.helper.adnative.params.NativeAdParam.Request.create())
        binding.flBannerAds.visibility = View.GONE
    }



    /**
     * Does nothing without photo permission. Otherwise it starts a folder collector that ignores
     * empty lists; a non-empty list sets the access_granted label and fills the folder adapter.
     */
    private fun initObservers() {
        val hasPermission = this@INAIGeneratorSelectionActivity.hasPhotoPermission()
        if (!hasPermission) return
        adapterPhoto.clearPhotos()
        lifecycleScope.launch {
            viewModel.folders.collectLatest {
                if (it.isEmpty()) {
                    return@collectLatest
                }
                binding.tvFolderName.setText(R.string.access_granted)
                adapterFolder.setFolders(it)
            }
        }
        // Replaces any running photo load. currentFolderId is reset to null, so a restart after
        // onStop loads the default folder again.
        loadJob?.cancel()
        currentFolderId = null
        loadJob = lifecycleScope.launch {
            viewModel.loadPhotosByIdFolder().collectLatest {
                // When the grid is empty, viewModel.photos goes in before the first emitted batch.
                // For example, an empty grid and a batch B gives viewModel.photos followed by B.
                if (!adapterPhoto.hasPhotos()) {
                    adapterPhoto.appendPhotos(viewModel.photos, hasPermission)
                }
                adapterPhoto.appendPhotos(it, hasPermission)
            }
        }

    }

    /**
     * Updates folder label based on permission state.
     */
    private fun updateFolderLabel() {
        // The folder label is shown with the default folder name only while permission is held.
        val hasPermission = this@INAIGeneratorSelectionActivity.hasPhotoPermission()
        if (hasPermission) {
            binding.tvFolderName.visibility = View.VISIBLE
            binding.tvFolderName.setText(Labels.defaultFolder)
        } else {
            binding.tvFolderName.visibility = View.GONE
        }
    }

    /**
     * Applies permission state changes to UI.
     */
    private fun applyPermissionState(granted: Boolean) {
        // Does nothing until setupAdapters has assigned adapterPhoto in onCreate.
        if (!::adapterPhoto.isInitialized) return

        if (granted) {
            adapterPhoto.clearPhotos()
            binding.tvFolderName.visibility = View.VISIBLE
            initObservers()
        } else {
            adapterPhoto.clearPhotos()
            val folder = AppSettings.getInstance().getPlaceholderPhoto(this@INAIGeneratorSelectionActivity)
            // Without permission the grid holds just one placeholder photo, passed with the
            // permission flag false.
            adapterPhoto.setPhotos(arrayListOf(folder), false)
        }
    }

    /**
     * Toggles folder list visibility.
     */
    private fun setFolderListVisible(visible: Boolean) {
        // Every show or hide of the folder list also reloads the photo adapter and scrolls the
        // grid to the top.
        adapterPhoto.reload()
        binding.rcvListPhoto.scrollToPosition(0)
        binding.rcvListFolder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Handles navigation based on selected photo and edit mode.
     */
    private fun handleSelectedPhoto(selectedPhoto: Photo?) {
        // The expand flag takes priority over the edit mode. Unlike the AI_GENERATOR and default
        // branches, the expand, REMOVE_OBJ and ENHANCE paths leave this activity open.
        if (fromExpandTool) {
            AppNavigator.getInstance()
                .openExpand(
                    this,
                    selectedPhoto?.picturePath,
                    true
                )
            return
        }

        val settings = AppSettings.getInstance()
        when (settings.editModeCurrent) {
            EditMode.REMOVE_OBJ -> {
                RemoveObjectEvents.logRemoveChoosePhotoClickNext()
                // RESULT_OK is set even when the photo has no path; in that case no editor is
                // opened.
                setResult(RESULT_OK)
                selectedPhoto?.picturePath?.let { path ->
                    RemoveObjectActivity.start(this, path, true)
                }
            }

            EditMode.ENHANCE -> {
                AppNavigator.getInstance().openEnhancePreview(
                    this,
                    selectedPhoto?.picturePath,
                    false
                )
            }

            EditMode.AI_GENERATOR -> {
                // The caller receives result code 999 and no photo; the photo was already stored
                // in AppSettings by the Next handler.
                setResult(999)
                finish()
            }

            else -> finishWithPhoto(selectedPhoto)
        }
    }

    private fun finishWithPhoto(photo: Photo?) {
        openGenerate(photo)
        finish()
    }

    private fun openGenerate(photo: Photo?) {
        // A null photo or path opens nothing, but finishWithPhoto still finishes the activity.
        val path = photo?.picturePath ?: return
        val uri = Uri.fromFile(File(path))
        // The crop is fixed to a 1:1 rectangle with free crop off, zoom capped at 1.0 and PNG
        // output.
        val options = options(uri) {
            setGuidelines(Guidelines.ON)
            setCompressFormat(Bitmap.CompressFormat.PNG)
            setCropShape(CropShape.RECTANGLE)
            setScaleType(ScaleType.FIT_CENTER)
            setMaxZoom(1.0f)
            setAspectRatio(1, 1)
            setFreeCrop(false)
        }
        AppSettings.getInstance().setPhoto(photo)
        AppNavigator.getInstance().openPhotoGenerate(
            this@INAIGeneratorSelectionActivity,
            uri,
            options.build(),
            styleId,
            intent.extras?.getBoolean("REGENERATE_WITH_OTHER_STYLE",false) ?: false
        )
    }

    /**
     * Checks if current mode is REMOVE_OBJ.
     */
    private fun isRemoveObjectMode(): Boolean {
        return AppSettings.getInstance().editModeCurrent == EditMode.REMOVE_OBJ
    }

    /**
     * True when the enhance reward flag is on and the used free times reached the allowed count.
     */
    private fun hasEnhanceFreeTimeLeft(): Boolean {
        // The reward flag must be on and the current count must be at least enhanceGenFreeTimes.
        // For example, 3 used with 3 allowed gives true, and 2 with 3 gives false.
        return appPrefs.isShow721GenOReward() &&
                appPrefs.getCurrentEnhanceGenFreeTimes() >= appPrefs.enhanceGenFreeTimes
    }

    /**
     * Logs screen view analytics.
     */
    private fun logImageSelectView() {
        AnalyticsTracker.logEvent("image_select_view")

        if (AppSettings.getInstance().editModeCurrent == EditMode.REMOVE_OBJ) {
            RemoveObjectEvents.logRemoveChoosePhotoView()
        }
    }

    /**
     * A photo load cut short on stop starts again, for the same folder, on start. The folder
     * collector lives until lifecycleScope ends.
     */
    override fun onStart() {
        super.onStart()
        // The flag is cleared before restarting, so a later start does not reload again unless
        // another stop cuts a load short.
        if (loadJobStopped) {
            loadJobStopped = false
            adapterPhoto.clearPhotos()
            queryPhotoById(currentFolderId)
        }
    }

    override fun onStop() {
        super.onStop()
        // The active state is read before cancelling, because cancel would make it inactive.
        loadJobStopped = loadJob?.isActive == true
        loadJob?.cancel()
        // Runs after every stop, whether or not a load was cancelled.
        System.gc()
    }

    override fun onResume() {
        super.onResume()
        ConfigManager.getInstance().enableAppResume()
    }

    private val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) return@ActivityResultCallback
            // A missing extra or any exception while reading it ends the callback without
            // selecting a photo.
            val fileName = runCatching {
                result.data?.getStringExtra("ARG_NAME_FILE")
            }.getOrNull() ?: return@ActivityResultCallback

            // The camera file is looked up in cacheDir by the returned name, and its byte length
            // becomes the third Photo argument as a string.
            val file = File(cacheDir, fileName)
            val newPhoto = Photo(file.name, file.absolutePath, file.length().toString())
            AppSettings.getInstance().setPhoto(newPhoto)
            handleSelectedPhoto(newPhoto)

        })

    override fun onPermissionRequestShown() {
        super.onPermissionRequestShown()
        AnalyticsTracker.logEvent("permission_photo_view")
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        photoPermissionGranted = true
        // The folder load starts before applyPermissionState launches the collectors that show the
        // folders.
        viewModel.loadFolder()
        AnalyticsTracker.logEvent("permission_photo_accept")
        applyPermissionState(true)
    }

    override fun onPermissionDenied() {
        super.onPermissionDenied()
        photoPermissionGranted = false
        AnalyticsTracker.logEvent("permission_photo_deny")
        // Also runs when permission is denied again later, replacing the grid with the placeholder
        // each time.
        applyPermissionState(false)
    }

    override fun openCamera() {
        super.openCamera()
        // Camera results come back through cameraLauncher, which builds a Photo and passes it to
        // handleSelectedPhoto.
        CameraXTakePhotoActivity.launch(this.cameraLauncher, this)
    }


    /**
     * Cancels the previous load and records the folder so onStart can repeat it. Unlike
     * initObservers, this uses collect and skips empty batches, so an empty batch never adds
     * viewModel.photos.
     */
    private fun queryPhotoById(folderId: String? = null) {
        loadJob?.cancel()
        currentFolderId = folderId
        loadJob = lifecycleScope.launch {
            val hasPermission = this@INAIGeneratorSelectionActivity.hasPhotoPermission()
            viewModel.loadPhotosByIdFolder(folderId).collect {
                if (it.isEmpty()) return@collect
                if (!adapterPhoto.hasPhotos()) {
                    // This prefix is added only while the grid is empty, so it appears once, ahead
                    // of the first non-empty batch.
                    adapterPhoto.appendPhotos(viewModel.photos, hasPermission)
                }
                adapterPhoto.appendPhotos(it, hasPermission)
            }
        }
    }

    companion object

}
