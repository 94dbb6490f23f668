/*
 * Runs a screen where the user picks objects detected in a photo, removes them, then saves or
 * reports the result. The view model drives it through LiveData. When the original bitmap arrives,
 * detection starts, and the detection status strings switch the loading dialog, the failure panels
 * and the object list. The removal status strings then load the edited file into the preview. The
 * list adapter and the preview view mirror each other's selection, and an overlay view blocks the
 * remove button while nothing is selected. Saving and leaving can first pass through an
 * interstitial ad, depending on purchase state, preferences and a save counter.
 */
package com.elrino.artimindchatbox.classes.main.remove_obj.ui

import databinding.RemoveObjectBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.elrino.artimindchatbox.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.artimindchatbox.classes.main.remove_obj.ui.savesuccess.RemoveObjectSaveSuccessfullyActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch
import app.resources.LayoutRes
import app.res.StringRes
import utils.AdsHelper
import utils.AppPreferences
import settings.AppSettings
import settings.ScreenDirection
import purchase.PurchaseManager
import base.BaseActivity
import dialog.SaveOptionsDialog
import adapter.ObjectAdapter
import loading.LoadingDialog
import bottomsheet.SaveBottomSheetDialog
import share.ShareHelper
import analytics.RemoveObjectAnalytics
import network.NetworkUtils
import utils.SystemBarsHelper
import utils.showErrorText
import model.ImageType

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the platform needs to create the activity.
 */
class RemoveObjectActivity(
    private val layoutId: Int = LayoutRes.activity_remove_object
) : BaseActivity<RemoveObjectBinding>() {
    /**
     * The view model is built by its own factory and is scoped to this activity, so it keeps the
     * image path, the bitmaps and the detection lists across configuration changes.
     */
    private val viewModel: RemoveObjectViewModel by viewModels { RemoveObjectViewModel.provideFactory() }
    /**
     * This dialog is created on the first showLoading call and reused after that, with only its
     * message changed.
     */
    private var loadingDialog: LoadingDialog? = null
    private var objectAdapter: ObjectAdapter? = null
    private var saveOptionsDialog: SaveOptionsDialog? = null
    /**
     * The share helper is created on first use and is reset at the start of every removal.
     */
    private val shareHelper by lazy { ShareHelper(this, this@RemoveObjectActivity) }

    private val appPrefs = AppPreferences.getInstance()
    override fun getLayoutResId(): Int = layoutId
    override fun initIntentData() {
        super.initIntentData()
        // Passes the launching intent, whose extras come from createRemoveObjectIntent, to the
        // view model.
        viewModel.fetchDataIntent(this, intent)
    }

    override fun bindListeners() {
        super.bindListeners()
        // The observers are registered first, so status changes reach the UI once the listeners
        // below are active.
        observeViewModel()
        // Taps on objects drawn in the preview go through onObjectDetectedClick, which updates the
        // list adapter and the overlay.
        binding.preview.onObjectDetectedClick = { id, isSelected ->
            onObjectDetectedClick(id, isSelected)
        }
        binding.apply {
            btnRemoveObject.setOnClickListener { onRemoveClick(it) }
            iconBack.setOnClickListener { onBackClick(it) }
            txtSave.setOnClickListener { onSaveClick(it) }
            // While previewBefore is held down, the preview shows the original image.
            previewBefore.setOnTouchListener { view, motionEvent ->
                onPreviewTouch(view, motionEvent)
            }
            viewDisableRemove.setOnClickListener { onDisabledRemoveClick(it) }
            onBackPressedDispatcher.addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // value is true once a removed file exists.
                        val value = viewModel.fileImgRemoved != null
                        // The screen closes directly, through the back ad, when nothing has been
                        // removed yet or actionSaveInTool is set. Otherwise the user is first
                        // asked whether to save, so an unsaved edit is not silently lost.
                        if (viewModel.actionSaveInTool || !value) {
                            showRewardInterToBack()
                        } else {
                            showBackConfirm()
                        }
                    }
                },
            )
            imgReport.setOnClickListener { onReportClick(it) }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupStatusBar(true)
        // The overlay starts visible, so removal is blocked until an object is selected.
        binding.viewDisableRemove.visibility = View.VISIBLE
        setupObjectList()
        loadBannerAd()
    }

    private fun observeViewModel() {
        // Each new original bitmap goes into the preview and restarts detection on the stored
        // image path.
        viewModel.bitmapOriginalObject.observe(this@RemoveObjectActivity) { bitmap ->
            binding.preview.bitmapOrigin = bitmap!!
            viewModel.detectObject(viewModel.pathImage)
        }

        viewModel.statusLiveData.observe(this@RemoveObjectActivity) { status ->
            when (status) {
                "DETECT_OBJECT_SUCCESS" -> {
                    loadingDialog?.dismiss()
                    // Both lists must be non-empty to show the picker. An empty result shows the
                    // remove-failed panel, which points the user to the AI generator.
                    if (viewModel.listObjDetect.isNotEmpty() && viewModel.listObjDetected.isNotEmpty()) {
                        setRemoveButtonVisible(true)
                        binding.txtSave.visibility = View.VISIBLE
                        binding.preview.listObjDetected = viewModel.listObjDetected
                        objectAdapter?.submitObjects(viewModel.listObjDetect)
                    } else {
                        setRemoveFailVisibility(true)
                        setRemoveButtonVisible(false)
                    }
                }

                "DETECT_OBJECT_FAIL" -> {
                    // The second argument picks the failure message: false gives the generic text,
                    // true gives the no-internet text.
                    setUiDetectObjectFailVisibility(true, false)
                    setRemoveButtonVisible(false)
                    loadingDialog?.dismiss()
                }

                "DETECT_OBJECT_FAIL_BY_INTERNET" -> {
                    setUiDetectObjectFailVisibility(true, true)
                    setRemoveButtonVisible(false)
                    loadingDialog?.dismiss()
                }

                "DETECT_OBJECT_LOADING" -> {
                    // Loading hides both failure panels, so a retry from either panel returns to a
                    // clean state.
                    val message = getString(StringRes.detecting_object)
                    showLoading(message)
                    setUiDetectObjectFailVisibility(false)
                    setRemoveButtonVisible(true)
                    setRemoveFailVisibility(false)
                }

                else -> {
                    // do nothing
                }
            }
        }
        viewModel.statusRemoveObjectLiveData.observe(this@RemoveObjectActivity) { status ->
            binding.imgReport.visibility = if (status == "REMOVE_OBJECT_SUCCESS") View.VISIBLE else View.GONE
            when (status) {
                "REMOVE_OBJECT_LOADING" -> {
                    shareHelper.reset()
                    RemoveObjectAnalytics.log_loading()
                    val message = getString(StringRes.removing_object)
                    showLoading(message)
                }

                "REMOVE_OBJECT_FAIL", "REMOVE_OBJECT_FAIL_BY_INTERNET" -> {
                    loadingDialog?.dismiss()
                    // Both failure statuses share this branch, and only the internet case gets the
                    // no-internet text.
                    val errorMessage =
                        if (status == "REMOVE_OBJECT_FAIL_BY_INTERNET") getString(StringRes.no_internet_connection) else getString(
                            StringRes.remove_object_failed
                        )
                    binding.tvGenFailed.apply {
                        showErrorText(this, this@RemoveObjectActivity, errorMessage)
                    }
                }

                "REMOVE_OBJECT_SUCCESS" -> {
                    RemoveObjectAnalytics.log_removing_successful()
                    loadRemovedBitmap()
                    binding.previewBefore.visibility = View.VISIBLE
                    // The objects selected for this removal become the preview's detected list.
                    // The adapter selection is then cleared, and the overlay blocks the button
                    // until a new pick.
                    viewModel.listObjDetected = objectAdapter?.getSelectedObjects() ?: emptyList()
                    binding.preview.listObjDetected = viewModel.listObjDetected
                    objectAdapter?.clearSelection()
                    loadingDialog?.dismiss()
                    binding.viewDisableRemove.visibility = View.VISIBLE
                    binding.imgReport.visibility = View.VISIBLE
                    binding.imgReport.isSelected = true
                }
            }
        }
    }

    private fun loadRemovedBitmap() {
        // The removed image is scaled to the original bitmap's size, so the before and after views
        // line up. It falls back to 100 by 100 when there is no original.
        val processH = viewModel.bitmapOriginalObject.value?.height ?: 100
        val processW = viewModel.bitmapOriginalObject.value?.width ?: 100
        Glide.with(this)
            .asBitmap()
            .override(processW, processH)
            .load(viewModel.fileImgRemoved)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.preview.bitmapRemoved = resource
                    viewModel.setBitmapRemoved(resource)
                }

                // Nothing to release here, because the loaded bitmap is owned by the preview and
                // the view model.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun loadBannerAd() {
        // The banner loads only when the remove-object ads preference is on.
        if (!AppPreferences.getInstance().isRemoveObjectAdsEnabled()) {
            return
        }

        AdsHelper.loadBanner(this)
    }

    override fun onDestroy() {
        // The view model deletes the detection file before the activity is torn down.
        viewModel.deleteFileDetected(this)
        super.onDestroy()
    }


    private fun loadAds() {
        // The save interstitial is preloaded only for non-premium users with a network connection,
        // and only once shouldShowAds passes.
        if (!isPremium() && NetworkUtils.isNetworkAvailable(this) && shouldShowAds()) {
            AdsHelper.loadInterSave(
                this,
                "YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2",
                appPrefs.isEnableInterSaveHigh(),
                appPrefs.isEnableInterSave()
            )

        }
    }

    companion object {
        /**
         * Opens this screen for the given image path and optionally closes the caller, so back
         * does not return to it.
         */
        fun start(from: Activity, pathImage: String, isFinishCurrentActivity: Boolean) {
            from.startActivity(
                createRemoveObjectIntent(from, pathImage)
            )
            if (isFinishCurrentActivity) {
                from.finish()
            }
        }

        private fun createRemoveObjectIntent(
            fromActivity: Activity,
            keyPathImg: String
        ): Intent {
            return Intent(fromActivity, RemoveObjectActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "REMOVE_OBJ_PATH_IMAGE_KEY" to keyPathImg
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the interstitial is preloaded again after returning from
        // another screen.
        loadAds()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, because the system bars can reappear while the activity is in the
        // background.
        hideSystemBars()
    }

    private fun hideSystemBars() {
        window?.let { window ->
            SystemBarsHelper.hideStatusBar(window)
            SystemBarsHelper.hideNavigationBar(window)
        }
    }

    /**
     * Thiết lập adapter cho danh sách obj có thể xóa
     * */
    private fun setupObjectList() {

        // Each list tap is mirrored onto the preview, then the overlay is updated. It shows only
        // when the adapter reports false for hasSelectedObject, and a null adapter leaves it
        // hidden.
        objectAdapter = ObjectAdapter(Glide.with(this)) { objectDetect, isSelected ->
            binding.preview.setObjectSelected(objectDetect.id, isSelected)
            binding.viewDisableRemove.visibility =
                if (objectAdapter?.hasSelectedObject() == false) View.VISIBLE else View.GONE
        }
        // Turns off the default item animations when selection changes rebind rows.
        binding.rvDetectedObj.itemAnimator = null
        binding.rvDetectedObj.adapter = objectAdapter
    }

    private fun showSaveBottomSheet() {
        // Declared lateinit so the listener created inside the constructor call can dismiss the
        // same dialog.
        lateinit var bottomSheetDialog: SaveBottomSheetDialog
        bottomSheetDialog = SaveBottomSheetDialog(object : SaveBottomSheetDialog.Listener {
            override fun onSaveClick() {
                // Saving from the sheet goes through the ad gate and always asks for the save
                // dialog (true).
                runWithAdGate {

                    saveImageToGallery(true)
                    bottomSheetDialog.dismiss()
                }
            }
        })
        bottomSheetDialog.setCanShowAds(shouldShowAds())
        bottomSheetDialog.setPreviewBitmap(binding.preview.previewBitmap)
        bottomSheetDialog.show(supportFragmentManager, "bottom_sheet_tag")
    }

    /**
     * enable disable btn remove obj
     * */
    private fun setRemoveButtonVisible(isVisible: Boolean) {
        // The button and the overlay follow the same flag. When shown, the button is still covered
        // until a selection hides the overlay.
        binding.btnRemoveObject.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.viewDisableRemove.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hiển thị UI khi detect object thất bại
     * */
    private fun setUiDetectObjectFailVisibility(isVisible: Boolean, byInternet: Boolean = false) {
        binding.layoutDetectFailed.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) return // Không cần xử lý nếu ẩn
        // A visible failure panel also hides the save action, because no edited result exists.
        binding.txtSave.visibility = View.GONE

        binding.layoutDetectFailed.apply {
            messageRetry.text =
                if (byInternet) getString(StringRes.detect_object_failed_no_internet) else getString(
                    StringRes.detect_object_failed
                )

            // The empty listener consumes taps so they do not reach the views beneath the panel.
            root.setOnClickListener { }
            imTry.setOnClickListener {
                // Retry runs detection again, which emits the loading status and hides this panel.
                viewModel.detectObject(viewModel.pathImage)
            }

            // The thumbnail is decoded in lifecycleScope, so the work is cancelled if the activity
            // is destroyed. It is skipped when the path is null.
            lifecycleScope.launch {
                viewModel.pathImage?.let { path ->
                    val bitmap = viewModel.decodeScaledBitmap(this@RemoveObjectActivity, path)
                    binding.layoutDetectFailed.imImage.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun setRemoveFailVisibility(visible: Boolean) {
        binding.layoutRemoveFailed.root.visibility = if (visible) View.VISIBLE else View.GONE
        // The save action is the inverse of the panel, so hiding the panel during loading makes
        // save visible again.
        binding.txtSave.visibility = if (visible) View.GONE else View.VISIBLE

        if (!visible) return
        binding.layoutRemoveFailed.apply {
            // The empty listener again stops taps from falling through the panel.
            root.setOnClickListener { }
            btnGenerateAi.setOnClickListener { openGeneratorSelection() }

            imImage.setImageBitmap(viewModel.bitmapOriginalObject.value)
        }
    }

    private fun RemoveObjectActivity.openGeneratorSelection() {
        // The screen direction is set to REMOVE_OBJ before the generator opens, and this screen
        // then finishes.
        val intent = Intent(this, INAIGeneratorSelectionActivity::class.java)
        AppSettings.getInstance().setScreenDirection(ScreenDirection.REMOVE_OBJ)
        startActivity(intent)
        finish()
    }

    private fun onObjectDetectedClick(
        id: String,
        isSelected: Boolean
    ) {
        objectAdapter?.setObjectSelected(id, isSelected)
        // Same overlay rule as the adapter callback, applied after a tap on the preview.
        binding.viewDisableRemove.visibility =
            if (objectAdapter?.hasSelectedObject() == false) View.VISIBLE else View.GONE
    }

    private fun onRemoveClick(view: View) {
        // The remove button does not save to the gallery. saveImage asks the view model to run
        // removal on the current image.
        saveImage()
    }

    private fun onBackClick(view: View) = onBackPressedDispatcher.onBackPressed()
    private fun onSaveClick(view: View) {
        showSaveBottomSheet()
    }

    private fun onPreviewTouch(view: View, event: MotionEvent): Boolean {
        view.performClick() // Handle click accessibility

        when (event.actionMasked) {
            // The original is shown only while a finger is down, and releasing or cancelling the
            // gesture switches back.
            MotionEvent.ACTION_DOWN -> binding.preview.showOrigin = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.preview.showOrigin = false
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to receive the
        // matching ACTION_UP or ACTION_CANCEL.
        return true
    }

    private fun onDisabledRemoveClick(view: View) {
        // do nothing
    }

    private fun onReportClick(view: View) {
        // Reporting needs an edited file. After the email is sent, the icon is deselected.
        viewModel.fileImgRemoved?.absolutePath?.let {
            shareHelper
                .sendEmail(
                    this@RemoveObjectActivity,
                    "report@feedback.example",
                    it,
                    "${getString(StringRes.report_subject)} - Remove object"
                )
            binding.imgReport.isSelected = false
        }
    }


    private fun saveImage() {
        val listObjDetected = objectAdapter?.getSelectedObjects()

        // Removal works on the latest result when there is one, so edits stack up. For example, a
        // second removal starts from the first removed file and bitmap, not from the original.
        val bitmap = viewModel.getBitmapRemoved() ?: viewModel.bitmapOriginalObject.value

        val pathImg = if (viewModel.fileImgRemoved != null) {
            viewModel.fileImgRemoved?.absolutePath
        } else {
            viewModel.pathImage
        }
        viewModel.saveRemovedImage(
            pathImage = pathImg,
            initialBitmap = bitmap,
            context = this@RemoveObjectActivity,
            listObjectDetected = listObjDetected
        )
    }

    private fun runWithAdGate(action: () -> Unit) {
        // Non-premium users who pass shouldShowAds see the save interstitial before the action.
        // All others run the action at once.
        val shouldInterverInter = !isPremium() && shouldShowAds()
        if (shouldInterverInter) {
            val invokeAction = { action.invoke() }
            showInterstitialThen(invokeAction)
        } else {
            action()
        }
    }

    private fun showRewardInterToBack() {
        if (AppPreferences.getInstance().isRemoveObjectAdsEnabled()) {
            // finish is passed as the callback, so the screen closes after the back ad is handled.
            AdsHelper.showInterBack(this, ::finish)
        } else {
            finish()
        }
    }

    private fun showInterstitialThen(onNextAction: () -> Unit) {
        // The same action is passed for both callbacks, so the follow-up runs in either outcome of
        // the ad.
        AdsHelper.showInterSave(
            this,
            { onNextAction.invoke() },
            { onNextAction.invoke() },
            "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_2",
            appPrefs.isEnableInterSaveHigh(),
            appPrefs.isEnableInterSave()
        )
    }

    private fun shouldShowAds(): Boolean {
        // Ads start once the save count reaches the threshold. For example, with a threshold of 3,
        // counts 0 to 2 give false and 3 or more give true, provided save ads are enabled and the
        // user is not premium.
        val conditionInterResume = appPrefs.getSaveImageCount() >= appPrefs.getSaveCountToShowInter()
        return appPrefs.isEnableInterSave() && conditionInterResume && !isPremium()
    }

    private fun isPremium(): Boolean {
        val isPurPlan = PurchaseManager.getInstance().isPurchased()
        return isPurPlan
    }

    private fun showBackConfirm() {

        // The first callback leaves the screen, possibly through the back ad. The second saves the
        // photo, possibly after an interstitial.
        saveOptionsDialog = SaveOptionsDialog(
            this,
            ::showRewardInterToBack,
            ::showDialogSavingAndDownloadPhoto
        )
        saveOptionsDialog?.setCanShowInter(shouldShowAds())
        saveOptionsDialog?.show()
    }

    private fun showDialogSavingAndDownloadPhoto(isShowDialog: Boolean = false) {
        if (!isPremium() && shouldShowAds()) {
            // The save goes through the interstitial and keeps the caller's isShowDialog value.
            showInterstitialThen { saveImageToGallery(isShowDialog) }
        } else {
            saveImageToGallery(isShowDialog)
        }
    }

    private fun saveImageToGallery(isShowDialog: Boolean) {
        val message = getString(StringRes.saving_photo)
        showLoading(message)
        // A successful save increases the counter that shouldShowAds checks, opens the success
        // screen with the saved result and closes the loading dialog.
        viewModel.saveImageToGallery(
            this,
            ImageType.REMOVE_OBJECT,
            onSuccess = {
                appPrefs.setSaveImageCount(appPrefs.getSaveImageCount() + 1)
                RemoveObjectSaveSuccessfullyActivity.start(
                    this,
                    it.toString(),
                )
                loadingDialog?.dismiss()
            },
            isShowDialog = isShowDialog
        )
    }

    private fun showLoading(message: String) {
        // An existing dialog only gets the new message. Otherwise a dialog is created with it, and
        // in both cases it is then shown.
        loadingDialog?.run {
            updateMessage(message)
        } ?: run {
            this.loadingDialog = LoadingDialog(this, message)
        }
        loadingDialog?.show()
    }
}
