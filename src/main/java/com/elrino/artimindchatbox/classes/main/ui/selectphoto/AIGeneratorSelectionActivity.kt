/*
 * Lets the user pick a photo from the device gallery, a sample set or the camera, then hands it to
 * an editing flow chosen from the stored screen direction. On create it builds both lists, loads
 * ads, reads intent extras and asks for photo access, first waiting for style data when a style id
 * is passed. The permission callbacks then either fill the grid from the view model's folder and
 * photo flows or fall back to one default photo. Picking a folder cancels the running photo
 * collection and starts a new one for that folder. The chosen photo is stored in AppSettings
 * before any navigation, so later screens share it through that singleton.
 */
package com.elrino.artimindchatbox.classes.main.ui.selectphoto

import adconfig.AdLayoutConfig
import album.PhotoFolder
import analytics.ExpandTracking
import analytics.RemoveObjectTracking
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import appdata.AppSettings
import appdata.ScreenDirection
import com.ads.control.admob.t_2
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.classes.main.camerax.CameraXTakePhotoActivity
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.RemoveObjectActivity
import com.bumptech.glide.Glide
import com.main.coreai.model.Photo
import common.AdLoader
import common.AdsConfig
import common.EventTracker
import core.CoreConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAiGeneratorSelectionBinding
import loading.LoadingDialog
import ext.showToast
import folderlist.FolderAdapter
import gallery.PhotoAdapter
import helper.AdManager
import helper.PremiumHelper
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mediation.MediationConfig
import mediation.MediationNetwork
import nativead.NativeAdConfig
import nativead.NativeAdHelper
import app.R
import update.UpdateManager
import util.NetworkUtil
import util.addTo
import util.clicks
import util.throttleClick
import app.R as CoreR

@AndroidEntryPoint
class AIGeneratorSelectionActivity : BaseSelectPhotoActivity<Any>() {

    private val viewModel: AIGeneratorSelectionViewModel by viewModels()

    /**
     * Runs at construction, before onCreate, so every new instance of this screen starts from a
     * reset CoreConfig.
     */
    init {
        CoreConfig.getInstance().reset()
    }

    private lateinit var binding: ActivityAiGeneratorSelectionBinding
    private lateinit var adapterPhoto: PhotoAdapter
    private lateinit var adapterFolder: FolderAdapter
    /**
     * Set only by the permission callbacks; updateFolderLabel reads it to decide whether the
     * folder list may be shown at all.
     */
    private var hasPermission = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Forwarded unchanged to the crop screen; stays null when the intent has no KEY_STYLE_ID.
     */
    private var styleId: String? = null

    /**
     * Lazy because the helper reads binding views, which exist only after setContentView in
     * onCreate; the first use is in loadNativeAd.
     */
    private val nativeAdHelper by lazy { createNativeAdHelper() }
    /**
     * Fallback source for the screen-view event when the intent carries no from_screen extra.
     */
    private var fromScreen = "home"
    private val remoteConfig = AdsConfig.getInstance()
    private var fromPhotoExpandTool = false

    companion object

    /**
     * Holds the current photo collection so queryPhotoById can cancel it before starting another;
     * the folder collector started in initObservers is not kept here.
     */
    private var searchJob: Job? = null

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onImagePickerResult(result)
    }

    private fun onImagePickerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // runCatching turns any exception from reading the extra into null, and a null file
            // name ends the handler without navigating.
            val fileName = runCatching {
                result.data?.getStringExtra("ARG_NAME_FILE")
            }.getOrNull() ?: return
            val file = File(cacheDir, fileName)
            // The third argument gets the file length as a decimal string; for a file that does
            // not exist, File.length() gives 0, so it becomes "0".
            val photo = Photo(file.name, file.absolutePath, file.length().toString())
            AppSettings.getInstance().setSelectedPhoto(photo)
            navigateToGeneratePhoto(photo)
        }
    }

    private fun setupListeners() {
        binding.tvFolderName.setOnClickListener(::onFolderToggleClick)

        binding.txtNext.clicks()
            .throttleClick()
            .subscribe(::onNextClick)
            .addTo(getDisposables())

        binding.imgBack.setOnClickListener(::onBackClick)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When this screen was reached with the SPLASH direction, home is opened first;
                // the activity finishes in every case.
                if (AppSettings.getInstance().getDirection() == ScreenDirection.SPLASH) {
                    AdManager.getInstance().openHome(this@AIGeneratorSelectionActivity)
                }
                this@AIGeneratorSelectionActivity.finish()
            }
        })
    }

    private fun onBackClick(view: View) {
        // Sends the back button through the dispatcher so it runs the same callback as system
        // back.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onFolderToggleClick(view: View) {
        val isFolderListVisible = binding.rcvListFolder.isVisible
        setFolderListVisible(!isFolderListVisible)
    }

    private fun onNextClick(unit: Unit) {
        if (fromPhotoExpandTool) {
            ExpandTracking.trackSelectNext()
        }
        EventTracker.logEvent("image_select_next_click")
        // getSelectedPhoto may return null, in which case navigateToGeneratePhoto only shows the
        // select-photo toast.
        navigateToGeneratePhoto(adapterPhoto.getSelectedPhoto())
    }

    private fun initAds() {
        // The interstitial is loaded only when all four checks pass: ENHANCE direction, no
        // purchase, a network connection and the frequency rule in shouldShowInterstitial.
        if (AppSettings.getInstance()
                .getDirection() == ScreenDirection.ENHANCE && isAdBlocked().not() && NetworkUtil.isNetworkAvailable(this) && shouldShowInterstitial()) {
            AdLoader.loadInterstitial(
                this,
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002",
                remoteConfig.isInterEnhanceHighEnabled(),
                remoteConfig.isInterEnhanceEnabled(),
            )
        }

        AppSettings.getInstance().getDirection()
        // Adapters must exist before setupRecyclerViews attaches them and before the permission
        // callbacks reach updatePhotoList; onCreate calls initAds ahead of handleIntentExtras for
        // this reason.
        setupAdapters()
        setupRecyclerViews()
        updateFolderLabel()
    }

    private fun shouldShowInterstitial(): Boolean {
        // For example, an enhance count of 3 with a frequency of 3 reaches the threshold, while a
        // count of 2 does not.
        val reachedFrequency = remoteConfig.getEnhanceCount() >= remoteConfig.getInterEnhanceFrequency()
        return remoteConfig.isInterEnhanceEnabled() && reachedFrequency
    }

    private fun isAdBlocked(): Boolean {
        return PremiumHelper.getInstance().isPurchased()
    }

    private fun showLoadingDialog() {
        // Created once and reused, so repeated navigation does not stack new dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, getString(R.string.loading))
        }
        loadingDialog?.show()
    }

    private fun handleIntentExtras() {
        // Keeps the current value, "home" by default, when there are no extras or the key is
        // missing.
        fromScreen = intent.extras?.getString("from_screen") ?: fromScreen
        fromPhotoExpandTool = intent.extras?.getBoolean("from_photo_expand_tool") ?: false
        if (intent.hasExtra("KEY_STYLE_ID")) {
            styleId = intent.getStringExtra("KEY_STYLE_ID")
            // Wait until the style data is ready before asking for photo access
            App.styleDataLoaded().observe(this) { isLoaded ->
                if (isLoaded) {
                    // The observer stays registered for the activity's lifetime, so every true
                    // emission from styleDataLoaded runs the permission check again.
                    super.checkPhotoPermission()
                }
            }
        } else {
            super.checkPhotoPermission()
        }
    }

    private fun getAdLayoutId(): Int {
        return if (AdLayoutConfig.getInstance().isLargeNativeLayout()) R.layout.native_ad_large else R.layout.native_ad_small
    }

    private fun logScreenView() {
        EventTracker.logEventWithParams("image_select_view", bundleOf("source" to fromScreen))
        if (AppSettings.getInstance().getDirection() == ScreenDirection.REMOVE_OBJ) {
            RemoveObjectTracking.trackSelectPhotoView()
        }
    }

    private fun navigateToCrop(photo: Photo?) {
        val picturePath = photo?.picturePath ?: return
        val uri = Uri.fromFile(File(picturePath))
        // The crop options are built with the fv.a_2 builder, and cropOptions.a() passes its
        // result to the crop screen.
        val cropOptions = fv.a_2.a(uri) {
            f(fv.e_2.ON)
            g(Bitmap.CompressFormat.PNG)
            d(fv.d_2.RECTANGLE)
            h(fv.g_2.FIT_CENTER)
            c(1.0f)
            b(1, 1)
            e(false)
        }
        AppSettings.getInstance().setSelectedPhoto(photo)
        // Is false when the intent has no extras or no such key.
        val isRegenerate = intent.extras?.getBoolean("REGENERATE_WITH_OTHER_STYLE", false) ?: false
        AdManager.getInstance().openCropScreen(this, uri, cropOptions.a(), styleId, isRegenerate)
    }

    private fun onPhotoChosen(photo: Photo?) {
        navigateToCrop(photo)
        // Finishes right after opening crop, so this screen is not left behind the crop screen.
        finish()
    }

    private fun createNativeAdHelper(): NativeAdHelper {
        val config = NativeAdConfig(
            "ca-app-pub-0000000000000000/0000000005",
            AdsConfig.getInstance().isNativeSelectPhotoEnabled(),
            true,
            getAdLayoutId(),
        )

        config.setMediationConfig(MediationConfig(MediationNetwork.FACEBOOK, AdLoader.isFacebookEnabled()))

        return NativeAdHelper(this, this, config)
            .setNativeContentView(binding.flNativeAds)
            .setShimmerLayoutView(binding.includeShimmer.shimmerContainerNative)
    }

    private fun navigateToGeneratePhoto(photo: Photo?) {
        // Navigation is gated on the photo argument, and shows a toast when no photo is given.
        if (photo == null) {
            showToast(getString(R.string.please_select_photo))
        } else {
            // Routing is checked in a fixed order. The expand flag wins over any direction: with
            // fromPhotoExpandTool true and direction ENHANCE, the photo goes to photo expand.
            // After that come ENHANCE, REMOVE_OBJ, AI_GENERATOR and then crop.
            lifecycleScope.launch {
                showLoadingDialog()
                AppSettings.getInstance().setSelectedPhoto(photo)
                loadingDialog?.dismiss()
                if (fromPhotoExpandTool) {
                    AdManager.getInstance()
                        .openPhotoExpand(this@AIGeneratorSelectionActivity, photo?.picturePath, true)
                } else if (AppSettings.getInstance()
                        .getDirection() == ScreenDirection.ENHANCE
                ) {
                    AdManager.getInstance().openEnhance(this@AIGeneratorSelectionActivity, photo?.picturePath, false)
                } else if (AppSettings.getInstance().getDirection() == ScreenDirection.REMOVE_OBJ) {
                    RemoveObjectTracking.trackSelectPhotoDone()
                    photo?.picturePath?.let { RemoveObjectActivity.start(this@AIGeneratorSelectionActivity, it, true) }
                } else if (AppSettings.getInstance()
                        .getDirection() == ScreenDirection.AI_GENERATOR
                ) {
                    // Returns result code 999 with no data intent, so the caller can get the photo
                    // only through the AppSettings value stored above.
                    setResult(999)
                    finish()
                } else {
                    // Any other direction, including one that is unset, goes through crop and then
                    // closes this screen.
                    onPhotoChosen(photo)
                }
            }
        }
    }

    private fun checkUpdateState() {
        // Turns off the update dialog before the check; the callback's flag then picks the t_2.Y()
        // call in applyUpdateAdConsent.
        UpdateManager.getInstance(this).setShowUpdateDialog(false)
        UpdateManager.getInstance(this@AIGeneratorSelectionActivity).checkUpdate(this) { adUpdateState ->
            applyUpdateAdConsent(adUpdateState)
        }
    }

    private fun applyUpdateAdConsent(isBlockAd: Boolean) {
        if (isBlockAd) {
            t_2.Y().P()
        } else {
            t_2.Y().S()
        }
    }

    private fun initObservers() {
        // Read once when the observers start, and every later emission uses this value.
        val hasAccess = isPhotoPermissionGranted()
        lifecycleScope.launch {
            viewModel.getFolders().collectLatest { folders ->
                if (folders.isEmpty()) return@collectLatest
                adapterFolder.setData(folders)
            }
        }
        searchJob = lifecycleScope.launch {
            viewModel.getPhotos().collectLatest { photos ->
                if (photos.isEmpty()) return@collectLatest
                // Sample photos go in ahead of the gallery photos only while nothing is selected
                // in the adapter.
                if (!adapterPhoto.hasSelectedPhoto()) {
                    adapterPhoto.addData(viewModel.getSamplePhotos(), hasAccess)
                }
                adapterPhoto.addData(photos, hasAccess)
            }
        }
    }

    private fun queryPhotoById(folderId: String? = null) {
        // The previous collection is cancelled first so emissions from the old folder cannot mix
        // into the new list.
        searchJob?.cancel()
        adapterPhoto.clearData()
        val hasAccess = isPhotoPermissionGranted()
        searchJob = lifecycleScope.launch {
            // Called with no argument from onAllPhotosSelected, and with a folder id from
            // onFolderSelected.
            viewModel.getPhotos(folderId).collect { finalList ->
                if (finalList.isEmpty()) return@collect
                if (!adapterPhoto.hasSelectedPhoto()) {
                    adapterPhoto.addData(viewModel.getSamplePhotos(), hasAccess)
                }
                adapterPhoto.addData(finalList, hasAccess)
            }
        }
    }

    private fun updatePhotoList(hasPermission: Boolean) {
        // Returns early when a permission callback arrives before setupAdapters has run.
        if (!::adapterPhoto.isInitialized) return
        if (hasPermission) {
            // With access, selection and items are cleared, folders reload, the label shows the
            // recent string and the flows are collected again.
            adapterPhoto.clearData()
            adapterPhoto.resetSelection()
            viewModel.loadFolders()
            binding.tvFolderName.isVisible = true
            binding.tvFolderName.setText(R.string.recent)
            initObservers()
        } else {
            // Without access, the grid holds exactly one item, the default photo from AppSettings.
            adapterPhoto.setData(
                mutableListOf(
                    AppSettings.getInstance().getDefaultPhoto(this)
                ), isPhotoPermissionGranted()
            )
        }
    }

    private fun setupAdapters() {
        adapterFolder = FolderAdapter(object : FolderAdapter.OnFolderClickListener {
            override fun onFolderSelected(folder: PhotoFolder, isManageVisible: Boolean) {
                setFolderListVisible(false)
                // When isManageVisible is true, only the folder list is hidden; the photos and the
                // label stay unchanged.
                if (isManageVisible) return
                adapterPhoto.clearData()
                binding.tvFolderName.text = folder.name
                queryPhotoById(folder.id)
            }

            override fun onAllPhotosSelected(folderName: String, isManageVisible: Boolean) {
                setFolderListVisible(false)
                if (isManageVisible) return
                adapterPhoto.clearData()
                queryPhotoById()
                binding.tvFolderName.text = folderName
            }
        })

        adapterPhoto = PhotoAdapter(Glide.with(this)).apply {
            setOnCameraClick { onCameraClick() }
            // The callback passes a position, which onPhotoItemClick ignores before it asks for
            // photo permission again.
            setOnRequestPermissionClick { onPhotoItemClick(it) }
        }
    }

    private fun onCameraClick() {
        EventTracker.logEvent("image_select_camera_click")
        openCameraWithPermission("com.artgenerator.texttoimage.alledor.outpaiting")
    }

    private fun onPhotoItemClick(position: Int) {
        t_2.Y().P()
        super.requestPhotoPermission()
    }

    private fun setFolderListVisible(visible: Boolean) {
        // Reset the photo list position before toggling the folder list
        binding.rcvPhoto.k1(0)
        binding.rcvListFolder.isVisible = visible
    }

    private fun updateFolderLabel() {
        val showAnyFolder = hasPermission
        // With hasPermission true, the folder list flips from its current state; with false, it is
        // always hidden.
        val isFolderListVisible = if (showAnyFolder) binding.rcvListFolder.isVisible.not() else false
        setFolderListVisible(isFolderListVisible)

        if (isPhotoPermissionGranted()) {
            binding.tvFolderName.isVisible = true
            binding.tvFolderName.setText(CoreR.string.all_photos)
        } else {
            binding.tvFolderName.isVisible = false
        }
    }

    private fun setupRecyclerViews() {
        val gridLayout = GridLayoutManager(this, 3)
        val listLayout = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcvListFolder.adapter = adapterFolder
        binding.rcvPhoto.adapter = adapterPhoto
        binding.rcvPhoto.layoutManager = gridLayout
        binding.rcvListFolder.layoutManager = listLayout
    }

    override fun openCamera() {
        super.openCamera()
        // The camera's result comes back through cameraLauncher to onImagePickerResult.
        CameraXTakePhotoActivity.start(cameraLauncher, this)
    }

    override fun onPermissionAccepted() {
        super.onPermissionAccepted()
        hasPermission = true
        EventTracker.logEvent("permission_photo_accept")
        checkUpdateState()
        // The granted and denied paths differ only in the flag, the event name and the argument
        // passed to updatePhotoList.
        updatePhotoList(true)
    }

    override fun onPermissionDenied() {
        super.onPermissionDenied()
        hasPermission = false
        EventTracker.logEvent("permission_photo_deny")
        checkUpdateState()
        updatePhotoList(false)
    }

    override fun onPermissionViewed() {
        super.onPermissionViewed()
        EventTracker.logEvent("permission_photo_view")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1000, RESULT_OK takes the first t_2.Y() branch. A cancelled result takes the
        // same branch only when the update type is force_update; otherwise it takes the other one.
        // UpdateManager's callback then applies its own choice through applyUpdateAdConsent.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                t_2.Y().P()
            } else {
                if (UpdateManager.getInstance(this@AIGeneratorSelectionActivity)
                        .getUpdateType() == "force_update"
                ) {
                    t_2.Y().P()
                } else {
                    t_2.Y().S()
                }
            }
            UpdateManager.getInstance(this@AIGeneratorSelectionActivity)
                .onActivityResult(requestCode, resultCode) { isBlockAd ->
                    applyUpdateAdConsent(isBlockAd)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, and every later step in this method reads
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_generator_selection)
        setupStatusBar(true)
        super.onCreate(savedInstanceState)
        setupWindowInsets()
        t_2.Y().S()
        // initAds sets up the adapters, so it has to run before handleIntentExtras starts the
        // permission check.
        initAds()
        handleIntentExtras()
        logScreenView()
        setupListeners()
        loadNativeAd()
        viewModel.loadSamplePhotos()
        viewModel.loadData()
    }

    private fun loadNativeAd() {
        AdLoader.loadInterstitial(
            this,
            "ca-app-pub-0000000000000000/0000000003",
            "ca-app-pub-0000000000000000/0000000004",
            AdsConfig.getInstance().isInterSelectPhotoHighEnabled(),
            AdsConfig.getInstance().isInterSelectPhotoEnabled(),
        )
        // Creating nativeAdHelper here is safe because the binding was set at the start of
        // onCreate.
        nativeAdHelper.requestAds(NativeAdParam.b_3.a.a())
    }

    override fun onResume() {
        super.onResume()
        UpdateManager.getInstance(this).onResume(this)
        // Runs on every resume after UpdateManager's own resume handling.
        t_2.Y().S()
    }
}
