/*
 * Lets the user pick a photo from the device gallery, a chosen folder or the camera, then routes
 * it to the expand, enhance, remove-object, AI-generator or crop-editor flow. onCreate binds the
 * layout, builds the folder and photo adapters, reads intent extras, preloads ads for the current
 * screen direction and asks the view model for folders and photos. Once the photo permission is
 * granted, collection coroutines fill the adapters. photoJob is the only photo collector: it is
 * cancelled in onStop and restarted in onStart for currentFolderId. The chosen photo is stored in
 * AppSettings before handlePhotoResult decides where it goes, using fromPhotoExpandTool first and
 * the screen direction second.
 */
package com.elrino.artimindchatbox.classes.india.selectphoto

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adfactory.NativeAdFactory
import appstate.AppSettings
import appstate.ScreenDirection
import billing.PremiumChecker
import com.ads.control.admob.t_2
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.artimindchatbox.App
import app.R
import com.elrino.artimindchatbox.classes.main.camerax.CameraXTakePhotoActivity
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.RemoveObjectActivity
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel
import com.bumptech.glide.Glide
import com.main.coreai.model.Photo
import common.AdPreloader
import common.AdsConfig
import common.Analytics
import core.AppStateManager
import core.ResourceText
import cropper.CropGuideMode
import cropper.CropScaleType
import cropper.CropShape
import cropper.ImageCropper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAiGeneratorSelectionBinding
import folder.FolderAdapter
import gallery.PhotoAdapter
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import media.PhotoGroup
import navigation.AdManager
import navigation.AppInitializer
import toast.ToastHelper
import tracking.PhotoSelectionTracker

@AndroidEntryPoint
class INAIGeneratorSelectionActivity : BaseSelectionActivity<ActivityAiGeneratorSelectionBinding>() {
    private val viewModel by viewModels<AIGeneratorSelectionViewModel>()

    init {
        // Runs at construction, before onCreate, so shared app state is cleared before any setup
        // below reads it.
        AppStateManager.getInstance().reset()
    }

    private val preferences = AdsConfig.getInstance()

    private lateinit var binding: ActivityAiGeneratorSelectionBinding

    private lateinit var adapterPhoto: PhotoAdapter
    private lateinit var adapterFolder: FolderAdapter
    private var photoJob: Job? = null
    private var currentFolderId: String? = null
    private var photoJobStopped = false
    private var styleId: String? = null
    private var isPermissionGranted = false
    private var fromPhotoExpandTool = false

    /**
     * The edit mode is captured once, on first access in initAds, so fromPhotoExpandTool must
     * already be read from the intent by then; handleIntentData runs before initAds in onCreate
     * for this reason.
     */
    private val nativeAdHelper by lazy {
        NativeAdFactory.createNativeAdHelper(
            context = this,
            editMode = getEditMode()
        )
            .setNativeContentView(binding.flNativeAds)
            .setShimmerLayoutView(binding.layoutNativeAd.shimmerContainerNative)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing or unreadable file-name extra ends the callback silently, so no photo
                // is selected.
                val nameFile = runCatching {
                    result.data?.getStringExtra("ARG_NAME_FILE")
                }.getOrNull() ?: return@registerForActivityResult
                val inputFile = File(cacheDir, nameFile)

                // The cached camera file becomes a Photo whose id is the file name; it then takes
                // the same routing path as a gallery pick.
                val photo = Photo(
                    id = inputFile.name,
                    picturePath = inputFile.absolutePath,
                    addedDate = inputFile.length().toString()
                )
                AppSettings.getInstance().setSelectedPhoto(photo)
                handlePhotoResult(photo)
            }
        }

    private fun handleIntentData() {
        // With a style id, the base intent handling is deferred until the purchase LiveData emits
        // true and runs again on every later true emission; without one, it runs immediately.
        if (intent.hasExtra("KEY_STYLE_ID")) {
            styleId = intent.getStringExtra("KEY_STYLE_ID")

            App.purchaseStateLiveData().observe(this) { isPurchased ->
                if (!isPurchased) return@observe
                super@INAIGeneratorSelectionActivity.initIntentData()
            }
        } else {
            super.initIntentData()
        }

        fromPhotoExpandTool = intent.extras?.getBoolean("from_photo_expand_tool") ?: false
    }

    /**
     * Expand wins over the screen direction, so an expand launch in REMOVE_OBJ direction still
     * yields EditMode.Expand; any direction other than REMOVE_OBJ or ENHANCE falls back to
     * AlleDor.
     */
    private fun getEditMode(): EditMode {
        return when {
            fromPhotoExpandTool -> EditMode.Expand
            AppSettings.getInstance().getScreenDirection() == ScreenDirection.REMOVE_OBJ -> EditMode.RemoveObject
            AppSettings.getInstance().getScreenDirection() == ScreenDirection.ENHANCE -> EditMode.Enhance
            else -> EditMode.AlleDor
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate runs, and initLayout is called right after
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_generator_selection)
        initLayout()
        enableEdgeToEdge(isBlackTextColor = true)
        super.onCreate(savedInstanceState)

        Analytics.logEvent("image_select_view")
        if (AppSettings.getInstance().getScreenDirection() == ScreenDirection.REMOVE_OBJ) {
            PhotoSelectionTracker.logSelectView()
        }

        // The adapters must exist before setupInitialState, because setupRecyclerViews attaches
        // them and reading an unassigned lateinit throws.
        setupAdapters()
        handleIntentData()
        setupInitialState()
        setupClickListeners()

        initAds()

        viewModel.fetchFolders()
        viewModel.fetchPhotos()
    }

    override fun onResume() {
        super.onResume()
        t_2.Y().S()
    }

    override fun onStart() {
        super.onStart()
        // Only a collection that was still active when the activity stopped is restarted; the grid
        // is cleared first so addPhotos does not append onto stale items.
        if (photoJobStopped) {
            photoJobStopped = false
            adapterPhoto.clearPhotos()
            queryPhotoById(currentFolderId)
        }
    }

    override fun onStop() {
        super.onStop()
        // Photo collection stopped here is restarted in onStart for the current folder.
        photoJobStopped = photoJob?.isActive == true
        photoJob?.cancel()
        System.gc()
    }

    private fun initAds() {
        t_2.Y().S()
        // Requested after handleIntentData so the lazy helper sees the final fromPhotoExpandTool.
        nativeAdHelper.requestAds(NativeAdParam.b_3.a.a())
        binding.flBannerAds.isVisible = false
    }

    private fun initObservers() {
        // Without permission nothing is collected; setPhotoPermission(false) shows only the camera
        // item instead.
        val hasPermission = hasPhotoPermission()
        if (!hasPermission) return

        adapterPhoto.clearPhotos()

        lifecycleScope.launch {
            // An empty folder list leaves the label and folder adapter unchanged.
            viewModel.getFolders().collectLatest { list ->
                if (list.isEmpty()) return@collectLatest
                binding.tvFolderName.setText(R.string.folder_all)
                adapterFolder.submitFolders(list)
            }
        }

        photoJob?.cancel()
        // Resetting to null means a stop and restart reloads "all photos" rather than the last
        // folder.
        currentFolderId = null
        photoJob = lifecycleScope.launch {
            viewModel.getPhotos().collectLatest { list ->
                if (adapterPhoto.hasData().not()) {
                    adapterPhoto.addPhotos(viewModel.getDefaultPhotos(), hasPermission)
                }
                adapterPhoto.addPhotos(list, hasPermission)
            }
        }
    }

    private val isRemoveObjectMode: Boolean
        get() = AppSettings.getInstance().getScreenDirection() == ScreenDirection.REMOVE_OBJ

    /**
     * Example: a usage count of 3 against a limit of 3 counts as reached, so ads show if the
     * enhance interstitial is available; a count of 2 does not.
     */
    private val shouldShowAds: Boolean
        get() {
            val isUsageReached = preferences.getEnhanceUsageCount() >= preferences.getEnhanceUsageLimit()
            return preferences.isEnhanceInterAvailable() && isUsageReached
        }

    private val isSubscribed: Boolean
        get() = AppInitializer.getInstance().isSubscribed()

    private fun setupInitialState() {
        binding.includeLayout.clRoot.isVisible = false

        // Enhance ads are preloaded only for non-subscribers who are eligible and have reached
        // their usage limit; remove-object ads below are preloaded with no such checks.
        if (AppSettings.getInstance().getScreenDirection() == ScreenDirection.ENHANCE && isSubscribed.not() && PremiumChecker.isEligible(this) && shouldShowAds) {
            AdPreloader.preloadAds(
                context = this,
                bannerSelfId = "ENHANCE_BANNER_AD_UNIT_ID",
                interSelfId = "ENHANCE_INTER_AD_UNIT_ID",
                interVal = preferences.getEnhanceInterVal(),
                interAvailable = preferences.isEnhanceInterAvailable()
            )
        }

        if (isRemoveObjectMode) {
            AdPreloader.preloadAds(
                context = this,
                bannerSelfId = "REMOVE_OBJ_BANNER_AD_UNIT_ID",
                interSelfId = "REMOVE_OBJ_INTER_AD_UNIT_ID",
                interVal = preferences.getRemoveObjInterVal(),
                interAvailable = preferences.isRemoveObjInterAvailable()
            )
        }

        AppSettings.getInstance().getScreenDirection()

        setupRecyclerViews()
        updateFolderLabel()
    }

    private fun setupAdapters() {
        adapterFolder = FolderAdapter(object : FolderAdapter.Listener {
            // Tapping the folder that is already selected only closes the list, so the photos are
            // not reloaded.
            override fun onFolderClick(folder: PhotoGroup, isSelected: Boolean) {
                setFolderListVisible(false)
                if (isSelected) return
                adapterPhoto.clearPhotos()
                binding.tvFolderName.text = folder.name
                queryPhotoById(folder.id)
            }

            override fun onAllPhotosClick(folderName: String, isSelected: Boolean) {
                setFolderListVisible(false)
                if (isSelected) return
                adapterPhoto.clearPhotos()
                // A null id asks the view model for photos from every folder.
                queryPhotoById(null)
                binding.tvFolderName.text = folderName
            }
        })

        adapterPhoto = PhotoAdapter(Glide.with(this))
            .apply {
                setOnToolClickListener {
                    openTool("com.artgenerator.texttoimage.alledor.outpaiting")
                }
            }

        // The camera tile only starts the base permission check; the camera opens later through
        // the openCamera override.
        adapterPhoto.setOnCameraClickListener { position ->
            t_2.Y().P()
            super.checkCameraPermission()
        }
    }

    private fun updateFolderLabel() {
        // Hides the folder label when permission is missing, since there are no folders to choose
        // from.
        if (hasPhotoPermission()) {
            binding.tvFolderName.isVisible = true
            binding.tvFolderName.setText(ResourceText.defaultFolderName)
        } else {
            binding.tvFolderName.isVisible = false
        }
    }

    private fun setupRecyclerViews() {
        // The photo grid uses three columns and the folder list a plain vertical list.
        val gridLayoutManager = GridLayoutManager(this, 3)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.rcvListFolder.adapter = adapterFolder
        binding.rcvListPhoto.adapter = adapterPhoto
        binding.rcvListPhoto.layoutManager = gridLayoutManager
        binding.rcvListFolder.layoutManager = layoutManager
    }

    private fun setupClickListeners() {
        binding.tvFolderName.setOnClickListener {
            // The label toggles the folder list, and each toggle also clears the photo selection
            // through setFolderListVisible.
            setFolderListVisible(binding.rcvListFolder.isVisible.not())
        }

        binding.btnNext.setOnClickListener {
            Analytics.logEvent("image_select_next_click")
            onNextClicked()
        }

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Coming from the splash direction, home is opened before finishing so the
                    // user does not leave the app.
                    if (AppSettings.getInstance().getScreenDirection() == ScreenDirection.SPLASH) {
                        AdManager.getInstance().openHome(this@INAIGeneratorSelectionActivity)
                    }
                    finish()
                }
            }
        )
    }

    private fun setFolderListVisible(visible: Boolean) {
        // Any folder-list toggle drops the current selection and scrolls the grid back to the top.
        adapterPhoto.clearSelection()
        binding.rcvListPhoto.scrollToPosition(0)
        binding.rcvListFolder.isVisible = visible
    }

    override fun onPermissionAccepted() {
        super.onPermissionAccepted()
        isPermissionGranted = true
        viewModel.refreshData()
        Analytics.logEvent("permission_photo_accept")
        setPhotoPermission(true)
    }

    override fun onPermissionDenied() {
        super.onPermissionDenied()
        isPermissionGranted = false
        Analytics.logEvent("permission_photo_deny")
        setPhotoPermission(false)
    }

    override fun onPermissionViewed() {
        super.onPermissionViewed()
        Analytics.logEvent("permission_photo_view")
    }

    private fun setPhotoPermission(hasPermission: Boolean) {
        // Returns early if a permission callback arrives before setupAdapters has assigned the
        // adapter, which would otherwise throw.
        if (!::adapterPhoto.isInitialized) return

        if (hasPermission) {
            adapterPhoto.clearPhotos()
            binding.tvFolderName.isVisible = true
            initObservers()
        } else {
            adapterPhoto.clearPhotos()
            // Without permission the grid holds only the camera item, so the camera flow still
            // works.
            adapterPhoto.setPhotos(
                mutableListOf(AppSettings.getInstance().getCameraItem(this)),
                isResetData = false
            )
        }
    }

    private fun onNextClicked() {
        checkSelectionThen {
            val selected = adapterPhoto.getSelectedPhoto()
            AppSettings.getInstance().setSelectedPhoto(selected)
            val selectedPhoto = selected
            handlePhotoResult(selectedPhoto)
        }
    }

    private fun handlePhotoResult(photo: Photo?) {
        // The expand flag takes priority over the screen direction, as in getEditMode.
        if (fromPhotoExpandTool) {
            AdManager.getInstance().openExpand(this, photo?.picturePath, true)
        } else {
            if (AppSettings.getInstance().getScreenDirection() == ScreenDirection.ENHANCE) {
                AdManager.getInstance().openEnhance(this, photo?.picturePath, false)
            } else if (AppSettings.getInstance().getScreenDirection() == ScreenDirection.REMOVE_OBJ) {
                PhotoSelectionTracker.logSelectNext()
                // RESULT_OK is set, and the remove-object screen starts only when the path is
                // non-null; this activity is not finished here.
                setResult(RESULT_OK)
                photo?.picturePath?.let {
                    RemoveObjectActivity.start(
                        this,
                        it,
                        true
                    )
                }
            } else if (AppSettings.getInstance().getScreenDirection() == ScreenDirection.AI_GENERATOR) {
                // Finishes with result code 999 and no photo data; the caller can read the
                // selection from AppSettings, where every path into this method stored it.
                setResult(999)
                finish()
            }
            else {
                finishWithPhoto(photo)
            }
        }
    }

    private fun finishWithPhoto(photo: Photo?) {
        navigateToEditor(photo)
        finish()
    }

    private fun navigateToEditor(photo: Photo?) {
        // A photo with a null path does nothing, and this activity still finishes in
        // finishWithPhoto.
        photo?.picturePath?.let { imagePath ->
            val uri = Uri.fromFile(File(imagePath))

            // The crop starts at a 1:1 ratio, but because the ratio is not fixed the user can
            // change it.
            val options = ImageCropper.createOptions(uri) {
                setGuidelines(CropGuideMode.ON)
                setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                setCropShape(CropShape.RECTANGLE)
                setScaleType(CropScaleType.FIT_CENTER)
                setInitialScale(1.0f)
                setAspectRatio(1, 1)
                setAspectRatioFixed(false)
            }

            AppSettings.getInstance().setSelectedPhoto(photo)

            AdManager.getInstance().openEditor(
                activity = this,
                uri = uri,
                options = options.build(),
                styleId = styleId,
                isScratch = intent.extras?.getBoolean("REGENERATE_WITH_OTHER_STYLE", false) ?: false
            )
        }
    }

    override fun openCamera() {
        super.openCamera()

        // The camera result comes back through cameraLauncher, which reads the file name from the
        // result.
        CameraXTakePhotoActivity.start(cameraLauncher, this)
    }

    private fun checkSelectionThen(action: () -> Unit) {
        // Shows a toast instead of running the action when the grid is empty or nothing is
        // selected.
        if (adapterPhoto.hasData().not() || adapterPhoto.getSelectedPhoto() == null) {
            ToastHelper.show(this, getString(R.string.select_image_to_continue))
        } else {
            action.invoke()
        }
    }

    private fun queryPhotoById(id: String?) {
        // Cancelling the previous collector keeps only one folder query filling the adapter at a
        // time.
        photoJob?.cancel()
        currentFolderId = id
        photoJob = lifecycleScope.launch {
            // Permission is read once when the query starts, and every emission of this query uses
            // that value.
            val isPermissionGranted = hasPhotoPermission()
            viewModel.getPhotosByFolder(id).collect { list ->
                if (list.isEmpty()) return@collect
                if (adapterPhoto.hasData().not()) {
                    adapterPhoto.addPhotos(viewModel.getDefaultPhotos(), isPermissionGranted)
                }
                adapterPhoto.addPhotos(list, isPermissionGranted)
            }
        }
    }

    companion object
}
