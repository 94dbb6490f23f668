/*
 * This activity shows a photo, detects objects in it, lets the user pick some, erases them, and
 * then saves or shares the result. The image path comes in as an intent extra and goes to
 * mainViewModel. Its bitmapLiveData sets the preview and starts detection. Its string events on
 * messageEvent and resultEvent then drive the progress dialog, the panels, the adapter and
 * removeView. Selections are mirrored between the adapter and removeView, and an overlay blocks
 * the remove button while nothing is selected. Two optional view models receive states copied from
 * those events; when both exist, their flows drive the same UI steps. Saving, sharing and leaving
 * go through ad gating based on preferences, purchase state and a free-save counter.
 */
package com.elrino.genius.classes.main.remove_obj.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics.RemoveObjectEvents
import bottomsheet.SaveBottomSheetDialog
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.genius.classes.main.remove_obj.ui.savesuccess.RemoveObjectSaveSuccessfullyActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.core.AdsUtils
import app.core.AppPreferences
import app.core.KeyboardUtils
import core.animateText
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityRemoveObjectBinding
import app.dialog2.UnsavedChangesDialog
import kotlinx.coroutines.launch
import loading.LoadingDialog
import detection.BoundingObject
import detection.DetectionState
import network.ConnectivityChecker
import ratio.RatioIconIds
import app.di.ResourceIdsSetOne
import app.di.ResourceIdsSetThree
import selection.ObjectSelectAdapter
import settings.AppSettings
import settings.EditMode
import share.ShareHelper
import ui.state.UiState
import viewmodel.DetectObjectsViewModel
import viewmodel.RemoveObjectsViewModel

/**
 * The layout id is a constructor parameter with a default, so Kotlin also emits the no-argument
 * constructor Android needs to create the activity.
 */
@AndroidEntryPoint
class RemoveObjectActivity(
    override val layoutId: Int = ResourceIdsSetOne.activityRemoveObject
) : RemoveObjectBaseActivity<ActivityRemoveObjectBinding>() {

    companion object {
        /**
         * Builds the intent carrying the image path and starts it; with isFinish true the caller
         * is finished, so back does not return to it.
         */
        fun start(from: Activity, pathImage: String, isFinish: Boolean) {
            val intent = newIntent(from, pathImage)
            from.startActivity(intent)
            if (isFinish) {
                from.finish()
            }
        }

        /**
         * Same as start, under a second name.
         */
        fun launch(from: Activity, pathImage: String, isFinish: Boolean) = start(from, pathImage, isFinish)

        /**
         * The path travels under a plain string key, so whatever reads it back must use the same
         * literal.
         */
        private fun newIntent(context: Activity, imagePath: String): Intent {
            return Intent(context, RemoveObjectActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "REMOVE_OBJ_PATH_IMAGE_KEY" to imagePath
                    )
                )
            }
        }
    }

    private val mainViewModel: RemoveObjectViewModel by viewModels { RemoveObjectViewModel.initializer }
    private val shareHelper: ShareHelper by lazy { ShareHelper(this, this) }
    private var saveDialog: UnsavedChangesDialog? = null
    /**
     * Null until setupUi creates it, which is why every use goes through a safe call.
     */
    private var objectAdapter: ObjectSelectAdapter? = null
    /**
     * Created on first use and then reused, so detection, removal and saving all show their
     * message in one dialog instance.
     */
    private var progressDialog: LoadingDialog? = null

    // New ViewModels (optional, can be null)
    private val objectDetectionViewModel: DetectObjectsViewModel? by lazy {
        // Resolved on first access; if creation throws, the error is logged and null is kept for
        // the activity's life, so the screen runs on mainViewModel alone.
        try {
            viewModels<DetectObjectsViewModel>().value
        } catch (e: Exception) {
            android.util.Log.w("RemoveObjectActivity", "Failed to create ObjectDetectionViewModel: ${e.message}")
            null
        }
    }
    private val removeViewModel: RemoveObjectsViewModel? by lazy {
        try {
            viewModels<RemoveObjectsViewModel>().value
        } catch (e: Exception) {
            android.util.Log.w("RemoveObjectActivity", "Failed to create RemoveObjectViewModel: ${e.message}")
            null
        }
    }

    /**
     * Shared preferences singleton read for ad gating and for the free-save counter.
     */
    private val appPrefs: AppPreferences = AppPreferences.instance

    override fun initData() {
        super.initData()
        // The intent extras are handed to the view model here, and the catch stops a failure in
        // the optional view models from aborting the rest of setup.
        mainViewModel.loadIntentExtras(this, intent)
        
        // Optionally observe new ViewModels if available
        try {
            observeNewViewModels()
        } catch (e: Exception) {
            android.util.Log.w("RemoveObjectActivity", "New ViewModels failed to initialize, using old ViewModel: ${e.message}")
        }
    }

    override fun initViews() {
        super.initViews()
        observeViewModels()

        // Taps on detected objects in removeView are forwarded to the adapter, so the list and the
        // canvas show the same selection.
        binding.removeView.onObjectDetectedClick = { id: String, isDisable: Boolean ->
            onObjectSelected(id, isDisable)
        }

        binding.btnRemoveObject.setOnClickListener(::onRemoveClick)
        binding.btnBack.setOnClickListener(::onBackClick)
        binding.txtSave.setOnClickListener(::onSaveClick)
        binding.viewPreview.setOnTouchListener(::onPreviewTouch)
        binding.viewDisableRemove.setOnClickListener(::onDisabledClick)
        // The callback is always enabled, so system back and the back button (through onBackClick)
        // both end in handleBack.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })
        binding.imgReport.setOnClickListener(::onShareClick)
    }

    override fun setupUi() {
        super.setupUi()
        setFullScreen(true)
        // The overlay starts visible to block removal until an object is selected.
        binding.viewDisableRemove.isVisible = true

        setupObjectAdapter()
        showInterstitialAd()
    }

    private fun onShareClick(view: View) {
        // Sharing needs a result file; after sharing, the report icon is deselected.
        mainViewModel.imageFile?.absolutePath?.let {
            shareHelper.shareFile(this, "report@company.example", it, "${getString(ResourceIdsSetThree.reportSubjectPrefix)} - Remove object")
            binding.imgReport.isSelected = false
        }
    }

    override fun onDestroy() {
        // The cache is cleared while the activity is still valid, before the super call. A
        // rotation keeps it, as the view model keeps the result file that Save reads.
        if (!isChangingConfigurations) mainViewModel.clearCache(this)
        super.onDestroy()
    }

    /**
     * Prompts only when a result exists and no save is running; otherwise it leaves through the
     * back interstitial path.
     */
    private fun handleBack() {
        if (!mainViewModel.isSaving && mainViewModel.imageFile != null) {
            showSavePhotoDialog()
        } else {
            showRewardInterToBack()
        }
    }

    private fun onObjectSelected(id: String, isDisable: Boolean) {
        objectAdapter?.updateSelection(id, isDisable)
        // When the adapter is null, null == false is false, so the overlay is hidden; it shows
        // only for an adapter with no selection.
        binding.viewDisableRemove.isVisible =
            objectAdapter?.hasSelection() == false
    }

    private fun setupObjectAdapter() {
        // The adapter gets a Glide request manager tied to this activity, and it reports each
        // toggle back through onObjectSelectionChanged.
        objectAdapter = ObjectSelectAdapter(Glide.with(this)) { item, isSelected ->
            onObjectSelectionChanged(item, isSelected)
        }
        with(binding.rvObjects) {
            // Without an item animator, selection changes redraw rows without change animations.
            itemAnimator = null
            adapter = objectAdapter
        }
    }

    private fun observeViewModels() {
        mainViewModel.apply {
            // Each preview bitmap becomes the origin in removeView and triggers a new detection on
            // the stored image path.
            bitmapLiveData.observe(this@RemoveObjectActivity) { bitmap: Bitmap? ->
                onPreviewBitmapChanged(bitmap)
            }

            messageEvent.observe(this@RemoveObjectActivity) { event ->
                onDetectStateChanged(event)
                // The new view models' states follow the detection and removal that this one runs.
                objectDetectionViewModel?.setState(when (event) {
                    "DETECT_OBJECT_LOADING" -> UiState.Idle
                    "DETECT_OBJECT_SUCCESS" -> UiState.Success(DetectionState(detectedObjects.toList()))
                    else -> UiState.Error(event)
                })
            }

            resultEvent.observe(this@RemoveObjectActivity) { event ->
                onRemoveStateChanged(event)
                // Success carries the result file, or the event string when no file is set. Errors
                // carry the already translated message, which is why the collector below can
                // display state.message directly.
                removeViewModel?.setState(when (event) {
                    "REMOVE_OBJECT_LOADING" -> UiState.Idle
                    "REMOVE_OBJECT_SUCCESS" -> UiState.Success(imageFile ?: event)
                    else -> UiState.Error(getString(if (event == "REMOVE_OBJECT_FAIL_BY_INTERNET") ResourceIdsSetThree.removeNoInternet else ResourceIdsSetThree.removeFailed))
                })
            }
        }
    }

    private fun onPreviewBitmapChanged(bitmap: Bitmap?) {
        binding.removeView.setBitmapOrigin(bitmap!!)
        mainViewModel.requestDetectObject(mainViewModel.imagePath)
    }

    /**
     * Mirrors an adapter toggle onto removeView by id, then recomputes the overlay the same way
     * onObjectSelected does.
     */
    private fun onObjectSelectionChanged(item: BoundingObject, _isFullCollection: Boolean) {
        binding.removeView.setObjectSelected(item.id, _isFullCollection)
        binding.viewDisableRemove.isVisible =
            objectAdapter?.hasSelection() == false
    }

    /**
     * Events that match no branch, including null, change nothing here.
     */
    private fun onDetectStateChanged(event: String?) {
        when (event) {
            "DETECT_OBJECT_LOADING" -> {
                showProgressDialog(getString(ResourceIdsSetThree.detectingObjects))
                setUiDetectObjectFailVisibility(false)
                setRemoveButtonVisibility(true)
                updateResultPanel(false)
            }

            "DETECT_OBJECT_SUCCESS" -> {
                progressDialog?.dismiss()
                // If either list is empty, there is nothing to offer. The result panel with its
                // edit-more button replaces the remove button, for example when detection finds
                // zero objects.
                if (mainViewModel.selectedObjects.isEmpty() || mainViewModel.detectedObjects.isEmpty()) {
                    updateResultPanel(true)
                    setRemoveButtonVisibility(false)
                } else {
                    setRemoveButtonVisibility(true)
                    binding.txtSave.isVisible = true
                    // Otherwise removeView draws the detected boxes and the adapter receives the
                    // selectable objects.
                    binding.removeView.setListObjDetected(mainViewModel.detectedObjects)
                    objectAdapter?.submit(mainViewModel.selectedObjects)
                }
            }

            "DETECT_OBJECT_FAIL" -> {
                // The second argument picks the no-internet text over the generic failure text.
                setUiDetectObjectFailVisibility(true, false)
                setRemoveButtonVisibility(false)
                progressDialog?.dismiss()
            }

            "DETECT_OBJECT_FAIL_BY_INTERNET" -> {
                setUiDetectObjectFailVisibility(true, true)
                setRemoveButtonVisibility(false)
                progressDialog?.dismiss()
            }
        }
    }

    private fun onRemoveStateChanged(event: String?) {
        // The report icon shows only after a successful removal and is hidden on every other
        // event.
        binding.imgReport.isVisible = event == "REMOVE_OBJECT_SUCCESS"
        when (event) {
            "REMOVE_OBJECT_LOADING" -> {
                // Temporary share files are deleted before a new result is produced, so a later
                // share cannot pick up files from an earlier one.
                shareHelper.clearTempFiles()
                RemoveObjectEvents.logRemoveLoadingView()
                showProgressDialog(getString(ResourceIdsSetThree.removingObjects))
            }

            "REMOVE_OBJECT_SUCCESS" -> {
                RemoveObjectEvents.logRemoveObjectGenerateSuccess()
                loadResultImage()
                binding.viewPreview.isVisible = true
                // Removed objects leave the detected list, removeView and the adapter are
                // refreshed, and the overlay returns so another removal needs a new selection.
                mainViewModel.removeDetectedObjects(objectAdapter?.getSelectedObjects() ?: emptyList())
                binding.removeView.setListObjDetected(mainViewModel.detectedObjects)
                objectAdapter?.notifyDataSetChanged()
                progressDialog?.dismiss()
                binding.viewDisableRemove.isVisible = true
                binding.imgReport.isVisible = true
                binding.imgReport.isSelected = true
            }

            "REMOVE_OBJECT_FAIL", "REMOVE_OBJECT_FAIL_BY_INTERNET" -> {
                progressDialog?.dismiss()
                binding.tvGenFailed.animateText(
                    this,
                    if (event == "REMOVE_OBJECT_FAIL_BY_INTERNET")
                        getString(ResourceIdsSetThree.removeNoInternet)
                    else
                        getString(ResourceIdsSetThree.removeFailed)
                )
            }
        }
    }

    private fun loadResultImage() {
        // The result is decoded at the current preview size so it lines up with the original in
        // removeView. For example, a 1080x1440 preview makes Glide load the file as 1080x1440;
        // with no preview, 100x100 is used.
        val height = mainViewModel.bitmapLiveData.value?.height ?: 100
        val width = mainViewModel.bitmapLiveData.value?.width ?: 100
        Glide.with(this)
            .asBitmap()
            .override(width, height)
            .load(mainViewModel.imageFile)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.removeView.setBitmapRemoved(resource)
                    // Kept on the view model as well as shown, so the latest result stays
                    // available across configuration changes.
                    mainViewModel.maskBitmap = resource
                }

                // Nothing to release here, because removeView and the view model keep their own
                // references to the bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Removal chains on earlier results. The first request sends the original imagePath; once a
     * result file exists, its absolute path is sent, so a second removal starts from the already
     * edited image.
     */
    private fun removeObject() {
        val selectedObjects = objectAdapter?.getSelectedObjects()
        val maskBitmap = if (mainViewModel.maskBitmap != null) {
            mainViewModel.maskBitmap
        } else {
            mainViewModel.bitmapLiveData.value
        }
        val maskPath = if (mainViewModel.imageFile != null) {
            mainViewModel.imageFile?.absolutePath
        } else {
            mainViewModel.imagePath
        }
        mainViewModel.requestRemoveObject(maskPath, this, selectedObjects)
    }

    /**
     * Losing the changes leaves through the back interstitial; saving runs the gated save flow.
     * The ad icon appears only when ads would be shown.
     */
    private fun showSavePhotoDialog() {
        saveDialog = UnsavedChangesDialog(
            context = this,
            onLostResult = ::showRewardInterToBack,
            onSave = ::showDialogSavingAndDownloadPhoto,
        )
        saveDialog?.apply {
            showIcon = shouldShowAds()
            show()
        }
    }

    private fun onRemoveClick(view: View) {
        removeObject()
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showSaveBottomSheet() {

        // Declared before assignment, so the listener's lambda can refer to the sheet and dismiss
        // it after saving.
        var saveBottomSheet: SaveBottomSheetDialog? = null
        saveBottomSheet =  SaveBottomSheetDialog (
            listener = object  : SaveBottomSheetDialog.Listener{
                override fun onSaveClick() {
                    runAfterInterstitial{
                        pickImage(true)
                        saveBottomSheet?.dismiss()
                    }
                }
            }
        )
        saveBottomSheet.apply {
            setShowAds(shouldShowAds())
            // The sheet previews whatever removeView currently renders.
            setPreviewBitmap(binding.removeView.getPreviewBitmap())
        }.show(supportFragmentManager, "bottom_sheet_tag")
    }

    private fun onPreviewTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        // performClick keeps accessibility click handling working, because the listener consumes
        // the events itself.
        view.performClick()
        // ACTION_MASK strips the pointer index, so the press is seen as DOWN/UP regardless of
        // pointer. Holding shows the original image, and releasing or cancelling returns to the
        // edited one.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                binding.removeView.setShowOrigin(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.removeView.setShowOrigin(false)
            }
        }
        // Returning true consumes DOWN, so the matching UP or CANCEL is delivered here and the
        // original view is always switched back.
        return true
    }

    private fun onSaveClick(view: View) {
        showSaveBottomSheet()
    }

    private fun runAfterInterstitial(callback: () -> Unit) {
        // Premium users and users under the free limit skip the ad and the callback runs
        // immediately.
        if (isPremium() || !shouldShowAds()) {
            callback()
            return
        }
        showInterstitialThen {
            callback()
        }
    }

    /**
     * onFinished runs whether the rewarded ad succeeds or fails, so a failing ad never blocks
     * saving.
     */
    private fun showInterstitialThen(onFinished: () -> Unit) {
        AdsUtils.showRewardAction(
            context = this,
            onRewardedSuccess = {
                onFinished()
            },
            onRewardedFailed = {
                onFinished()
            },
            rewardHigh = "YOUR_REWARD_HIGH_AD_UNIT_ID",
            rewardOne = "YOUR_REWARD_AD_UNIT_ID",
            isRewardHigh = appPrefs.isShow851DowORewardHigh(),
            isReward = appPrefs.isShow851DowOReward(),
        )
    }

    private fun showInterstitialAd() {
        // Only requests the back interstitial when the preference enables it, matching the check
        // in showRewardInterToBack.
        if (!AppPreferences.instance.isInterBackResult()) return
        AdsUtils.requestBackInter(this)
    }

    private fun showRewardInterToBack() {
        // With the back interstitial enabled, finish runs when the ad finishes; otherwise it runs
        // at once.
        if (AppPreferences.instance.isInterBackResult()) {
            AdsUtils.showBackInter(this, ::finish)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a reward ad is requested again each time the user returns to
        // the screen.
        preloadInterstitialAd()
    }

    private fun preloadInterstitialAd() {
        // Requests only for non-premium users who are online and past the free limit.
        if (!isPremium() && ConnectivityChecker.isConnected(this) && shouldShowAds()) {
            AdsUtils.requestRewardAd(
                context = this,
                autoHighRewardId = "YOUR_REWARD_HIGH_AD_UNIT_ID",
                autoRewardId = "YOUR_REWARD_AD_UNIT_ID",
                showAutoHigh = appPrefs.isShow851DowORewardHigh(),
                showAuto = appPrefs.isShow851DowOReward(),
            )
        }
    }

    private fun shouldShowAds(): Boolean {
        // For example, with removeDownFreeTimes 3 the count 2 is under the limit and no ad shows;
        // at 3 ads start, provided the reward preference is on and the app is not purchased.
        val isOverLimit = appPrefs.getCurrentRemoveDownFreeTimes() >= appPrefs.removeDownFreeTimes
        return appPrefs.isShow851DowOReward() && isOverLimit && !AppPreferences.instance.isAppPurchased
    }

    private fun isPremium(): Boolean {
        return AppPreferences.instance.isAppPurchased
    }

    /**
     * Uses the same gating as runAfterInterstitial and passes isSave through to pickImage.
     */
    private fun showDialogSavingAndDownloadPhoto(isSave: Boolean = false) {
        if (isPremium() || !shouldShowAds()) {
            pickImage(isSave)
            return
        }
        showInterstitialThen {
            pickImage(isSave)
        }
    }

    private fun pickImage(isSave: Boolean) {
        // The progress dialog stays up until onImagePicked dismisses it after the save succeeds.
        showProgressDialog(getString(ResourceIdsSetThree.savingPhoto))
        mainViewModel.savePhoto(
            context = this,
            quality = RatioIconIds.removeObjectRatio,
            onSuccess = { uri ->
                onImagePicked(uri)
            },
            isOption = isSave
        )
    }

    private fun onImagePicked(uri: Uri) {
        // Each successful save raises the counter that shouldShowAds compares with the free limit,
        // then the saved Uri is handed to the success screen as a string.
        appPrefs.setCurrentRemoveDownFreeTimes(appPrefs.getCurrentRemoveDownFreeTimes() + 1)
        RemoveObjectSaveSuccessfullyActivity.start(this, uri.toString())
        progressDialog?.dismiss()
    }

    private fun showProgressDialog(message: String) {
        // Reuses the existing dialog and only swaps its message, so repeated stages never stack
        // dialogs.
        if (progressDialog == null) {
            progressDialog = LoadingDialog(this, message)
        } else {
            progressDialog?.setMessage(message)
        }
        progressDialog?.show()
    }

    private fun setRemoveButtonVisibility(isShow: Boolean) {
        binding.btnRemoveObject.isVisible = isShow
        // The button and its overlay are toggled together, so showing the button also blocks it
        // until a selection hides the overlay.
        binding.viewDisableRemove.isVisible = isShow
    }

    /**
     * The click listener makes the overlay clickable, so taps on it are consumed instead of
     * reaching the button underneath.
     */
    private fun onDisabledClick(view: View) {
        /*NO-OP*/
    }

    private fun setUiDetectObjectFailVisibility(isShow: Boolean, isShowNoInternet: Boolean = false) {
        binding.detectFailPanel.root.isVisible = isShow
        // Hiding stops here. Showing also hides Save, sets the matching text and wires the panel's
        // buttons.
        if (!isShow) return
        binding.txtSave.visibility = View.GONE
        binding.detectFailPanel.tvDetectFail.text = if (isShowNoInternet) {
            getString(ResourceIdsSetThree.detectNoInternet)
        } else {
            getString(ResourceIdsSetThree.detectFailed)
        }
        binding.detectFailPanel.root.setOnClickListener(::onFailBannerClick)
        binding.detectFailPanel.btnRetryDetect.setOnClickListener(::onFailRetryClick)
        // The thumbnail loads in lifecycleScope, so the load is cancelled if the activity is
        // destroyed; a missing image path skips it.
        lifecycleScope.launch {
            val imagePath = mainViewModel.imagePath ?: return@launch
            val bitmap = mainViewModel.loadBitmap(this@RemoveObjectActivity, imagePath)
            binding.detectFailPanel.imgDetectFail.setImageBitmap(bitmap)
        }
    }

    private fun onFailRetryClick(view: View) {
        // Retrying repeats the detection request; its loading event hides this panel again through
        // onDetectStateChanged.
        mainViewModel.requestDetectObject(mainViewModel.imagePath)
    }

    private fun onFailBannerClick(view: View) {
        /*NO-OP*/
    }

    override fun onStart() {
        super.onStart()
        this.window?.let {
            // Applied on every start, so edge-to-edge and keyboard handling are set again after
            // the activity returns from the background.
            KeyboardUtils.enableEdgeToEdge(it)
            KeyboardUtils.setupKeyboard(it)
        }
    }

    private fun updateResultPanel(show: Boolean) {
        // Save is always set to the opposite of the result panel's visibility.
        binding.resultPanel.root.isVisible = show
        binding.txtSave.isVisible = !show
        if (!show) return
        binding.resultPanel.root.setOnClickListener(::onLoadingBannerClick)
        binding.resultPanel.btnEditMore.setOnClickListener(::onSelectPhotoClick)
        // When shown, the panel displays the current preview bitmap.
        binding.resultPanel.imgResult.setImageBitmap(mainViewModel.bitmapLiveData.value)
    }

    private fun onLoadingBannerClick(view: View) {
        /*NO-OP*/
    }

    private fun onSelectPhotoClick(view: View) {
        val intent = Intent(this, INAIGeneratorSelectionActivity::class.java)
        // The shared edit mode is set to REMOVE_OBJ before the selection screen opens, and this
        // activity is then finished.
        AppSettings.instance.setEditMode(EditMode.REMOVE_OBJ)
        startActivity(intent)
        finish()
    }
    
    // New ViewModels observation (optional - only if new ViewModels are available)
    private fun observeNewViewModels() {
        // Copied into locals because lazily delegated properties cannot be smart cast after the
        // null check.
        val detectViewModel = objectDetectionViewModel
        val removeObjectsViewModel = removeViewModel
        if (detectViewModel == null || removeObjectsViewModel == null) {
            android.util.Log.w("RemoveObjectActivity", "One or more ViewModels are null, skipping new ViewModel observation")
            return
        }
        
        // Observe Object Detection UI State
        lifecycleScope.launch {
            // Every detection event reaches the UI twice, once through onDetectStateChanged and
            // once through this collector, since the messageEvent observer sets this state too.
            // The steps here repeat those in onDetectStateChanged.
            detectViewModel.uiState.collect { state ->
                when (state) {
                    is UiState.Idle -> {
                        showProgressDialog(getString(ResourceIdsSetThree.detectingObjects))
                        setUiDetectObjectFailVisibility(false)
                        setRemoveButtonVisibility(true)
                        updateResultPanel(false)
                    }
                    is UiState.Success -> {
                        progressDialog?.dismiss()
                        // An empty list shows the result panel and hides removal, matching the
                        // empty case in onDetectStateChanged.
                        if (state.data.detectedObjects.isEmpty()) {
                            updateResultPanel(true)
                            setRemoveButtonVisibility(false)
                        } else {
                            setRemoveButtonVisibility(true)
                            binding.txtSave.isVisible = true
                        }
                    }
                    is UiState.Error -> {
                        // The error state was built from the raw event name, so the no-internet
                        // check compares against that literal.
                        setUiDetectObjectFailVisibility(true, state.message == "DETECT_OBJECT_FAIL_BY_INTERNET")
                        setRemoveButtonVisibility(false)
                        progressDialog?.dismiss()
                    }
                }
            }
        }
        
        // Observe Remove Object UI State
        lifecycleScope.launch {
            removeObjectsViewModel.uiState.collect { state ->
                when (state) {
                    is UiState.Idle -> {
                        showProgressDialog(getString(ResourceIdsSetThree.removingObjects))
                    }
                    is UiState.Success -> {
                        progressDialog?.dismiss()
                        // Repeats the success steps in onRemoveStateChanged, without reloading the
                        // image or updating the object lists.
                        binding.viewPreview.visibility = View.VISIBLE
                        binding.viewDisableRemove.isVisible = true
                        binding.imgReport.isVisible = true
                        binding.imgReport.isSelected = true
                    }
                    is UiState.Error -> {
                        progressDialog?.dismiss()
                        binding.tvGenFailed.animateText(this@RemoveObjectActivity, state.message)
                    }
                }
            }
        }
    }
}
