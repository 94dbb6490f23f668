/*
 * View model for an image enhance preview screen. It keeps one immutable UiState in a StateFlow,
 * seeded at construction with the picked photo from AppSettings, and every later change replaces
 * that state with a copy via update. Cropping comes first: setCropRequest resizes the source image
 * on an Rx io thread and merges the crop options, and saveImagePathAfterCrop writes the cropped
 * bitmap and stores its path. requestApiEnhanceImage needs that path and does nothing without it;
 * its outcome is left in public flags that reset clears.
 */
package com.elrino.artimindchatbox.classes.main.enhance.preview

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.AppSettings
import base.BaseViewModel
import com.main.coreai.model.Photo
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel
import crop.CropRequest
import cropview.CropViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import db.ServiceAIRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LocalFileRepository
import resize.ImageResizer
import resize.ResizedBitmap
import result.Result
import util.ImageFileHelper

@HiltViewModel
class EnhancePreviewViewModel @Inject constructor(
    private val serviceAIRepo: ServiceAIRepo,
    private val localFileRepository: LocalFileRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Held so reset can cancel the enhance call.
     */
    private var requestJob: Job? = null
    private var pendingDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()
    var enhancedImagePath: String? = null
        private set
    /**
     * Set from the error code of a finished request.
     */
    var isOutOfQuota = false
    /**
     * Becomes true once a request ends in success or error, and stays false while one is pending
     * or after it is cancelled.
     */
    var isRequestDone = false

    data class UiState(
        val pickedPhoto: Photo? = null,
        val resizedBitmap: ResizedBitmap? = null,
        val cropFragmentViewState: CropViewState? = null,
        val ratioOptions: List<RatioModel> = defaultRatioOptions(),
        val imageCropPath: String? = null
    ) {
        /**
         * first throws if no option is selected; the defaults select 1:1, so it holds until
         * selectRatio is given a ratio missing from the list.
         */
        val selectedRatio: RatioModel get() = ratioOptions.first { it.isSelected }

        companion object {
            private fun defaultRatioOptions(): List<RatioModel> =
                listOf(
                    RatioModel(false, RatioEnum.RATIO_FREE, false),
                    RatioModel(true, RatioEnum.RATIO_1_1, true),
                    RatioModel(true, RatioEnum.RATIO_4_5, false),
                    RatioModel(true, RatioEnum.RATIO_9_16, false),
                    RatioModel(true, RatioEnum.RATIO_16_9, false)
                )
        }
    }

    init {
        // Read once, so later changes to the picked photo in AppSettings do not reach this state.
        _uiState.update { it.copy(pickedPhoto = AppSettings.Companion.getInstance().getPickedPhoto()) }
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        pendingDisposable?.dispose()
    }

    fun requestApiEnhanceImage() {
        // With no cropped path yet, the call returns without starting a job.
        val imagePath = _uiState.value.imageCropPath ?: return
        requestJob = viewModelScope.launch(Dispatchers.IO) {
            val outputFile = localFileRepository.getOutputFile()
            val imageFile = File(imagePath)
            // first takes the first distinct value and then stops collecting the flow. If that
            // value is neither success nor error, no flag changes.
            val result = serviceAIRepo
                .enhanceImage(outputFile, imageFile, true)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .first()
            // The flags and path are written on the main thread.
            withContext(Dispatchers.Main) {
                if (result.isSuccess()) {
                    // The success payload is expected to be the output File.
                    val enhancedFile = (result as Result.Success<*>).data as File
                    isRequestDone = true
                    enhancedImagePath = enhancedFile.absolutePath
                }
                if (result.isError()) {
                    // The error payload is read as a Pair of code and message. For example,
                    // Pair(1000, "...") sets isOutOfQuota to true, while Pair(500, "...") sets it
                    // to false.
                    val (code, message) = (result as Result.Error<*>).error as Pair<*, *>
                    val errorCode = (code as Number).toInt()
                    // Error code 1000 marks an exhausted quota
                    isOutOfQuota = 1000 == errorCode
                    isRequestDone = true
                }
            }
        }
    }

    fun reset() {
        enhancedImagePath = null
        isRequestDone = false
        isOutOfQuota = false
        // The flags are cleared before the cancel, and any running job is then cancelled.
        requestJob?.cancel()
    }

    fun saveImagePathAfterCrop(context: Context, bitmapTmp: Bitmap?, onSaveSuccess: () -> Unit) {
        // A null bitmap returns early, and onSaveSuccess is not called.
        if (bitmapTmp == null) return
        // viewModelScope runs on the main dispatcher, so the bitmap is saved on the main thread.
        viewModelScope.launch {
            val pathImage = resolveCroppedImagePath(context, bitmapTmp)
            // An empty path means the save failed. Nothing is stored, and the callback is skipped.
            if (pathImage.isEmpty()) return@launch
            // The path goes to AppSettings as well as to the state, and the callback runs only
            // after both are set.
            AppSettings.Companion.getInstance().setImageCropPath(pathImage)
            updateImageCropPath(pathImage)
            onSaveSuccess()
        }
    }

    fun setCropRect(cropRect: RectF) {
        _uiState.update {
            // While cropFragmentViewState is null, the safe call leaves it null.
            it.copy(cropFragmentViewState = it.cropFragmentViewState?.withCropRect(cropRect))
        }
    }

    fun setCropRequest(cropRequest: CropRequest, app: Application) {
        val imageUri = cropRequest.sourceUri
        // The resized bitmap arrives on the main thread and replaces resizedBitmap. A failure is
        // only logged, so the earlier bitmap stays.
        compositeDisposable.add(
            ImageResizer.resize(imageUri, app.applicationContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resizedBitmap ->
                        _uiState.update { it.copy(resizedBitmap = resizedBitmap) }
                    },
                    { throwable ->
                        Log.e(logTag(), "setCropRequest:", throwable)
                    }
                )
        )
        // The crop options are merged at once, before the resize finishes.
        _uiState.update {
            it.copy(
                cropFragmentViewState =
                    it.cropFragmentViewState?.withCropOptions(cropRequest.cropOptions)
            )
        }
    }

    /**
     * The RatioModel objects are copied, so the state changes and is emitted: the one whose ratio
     * matches becomes selected and all others are cleared. A ratio absent from the list leaves none
     * selected, and selectedRatio then throws.
     */
    fun selectRatio(ratioModel: RatioModel) = _uiState.update { state ->
        state.copy(
            ratioOptions = state.ratioOptions.map { ratio ->
                ratio.copy(isSelected = ratio.ratio == ratioModel.ratio)
            },
        )
    }

    /**
     * The file name is the current time in milliseconds, e.g. "<millis>.jpg". An existing file
     * with that name is reused without writing. A failed save yields "", which the caller then
     * does not store or report as saved.
     */
    private fun resolveCroppedImagePath(context: Context, bitmap: Bitmap): String {
        val time = System.currentTimeMillis().toString()
        return if (ImageFileHelper.exists(context, time)) {
            ImageFileHelper.getImageDirPath(context) + "/" + time + ".jpg"
        } else {
            ImageFileHelper.saveBitmap(context, bitmap, time)?.absolutePath
        } ?: ""
    }

    private fun updateImageCropPath(imagePath: String?) {
        _uiState.update { it.copy(imageCropPath = imagePath) }
    }
}
