/*
 * Holds the crop-preview screen's state and runs the crop-then-enhance flow. Screen state lives in
 * one immutable UiState inside a StateFlow and changes only through copy-based updates.
 * submitCropRequest loads a resized bitmap with RxJava. saveCroppedImage writes the cropped bitmap
 * to the file cache in a coroutine and records its path. requestApiEnhanceImage sends that path to
 * the enhance repository, so it does nothing until a save has succeeded. The outcome is kept in
 * volatile flags that callers poll through getters, and resetState clears them and cancels the
 * request.
 */
package com.elrino.genius.classes.main.enhance.preview

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.main.coreai.model.Photo
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.alledor.repository.LocalFileRepository
import app.core.FileCache
import app.crop.CropFragmentViewState
import app.ratio.CropRatio
import cropper.CropRequest
import cropper.CropResult
import cropper.ImageCropper
import result.Result
import settings.AppSettings
import base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class EnhancePreviewViewModel @Inject constructor(
    private val aiServiceRepository: EnhanceRepository,
    private val localFileRepository: LocalFileRepository
) : BaseViewModel() {
    /**
     * These flags are volatile because the enhance coroutine writes them on Dispatchers.IO while
     * callers read them from other threads.
     */
    @Volatile
    private var resultReady = false
    @Volatile
    private var enhancedImagePath: String? = null
    @Volatile
    private var enhanceSucceeded = false

    fun setEnhanceSucceeded(value: Boolean) {
        enhanceSucceeded = value
    }

    fun getEnhanceSucceeded(): Boolean = enhanceSucceeded

    /**
     * Immutable snapshot of the screen. Every change builds a new copy, so the StateFlow emits it.
     */
    data class UiState(
        val pickedPhoto: Photo? = null,
        val resizedBitmap: CropResult? = null,
        val cropFragmentViewState: CropFragmentViewState? = CropFragmentViewState(aspectRatio = CropRatio.ASPECT_FREE),
        val ratioOptions: List<RatioModel> = RatioDefaults.defaultRatioOptions(),
        val imageCropPath: String? = null
    ) {
        // Get the currently selected ratio
        fun getSelectedRatio(): RatioModel = ratioOptions.first { it.isSelected }

        /**
         * The default list is built fresh on each call, so each UiState created without options
         * gets its own list.
         */
        companion object RatioDefaults {
            private fun defaultRatioOptions(): List<RatioModel> {
                return listOf(
                    RatioModel(false, RatioEnum.RATIO_FREE, false),
                    RatioModel(true, RatioEnum.RATIO_1_1, true),
                    RatioModel(true, RatioEnum.RATIO_4_5, false),
                    RatioModel(true, RatioEnum.RATIO_9_16, false),
                    RatioModel(true, RatioEnum.RATIO_16_9, false),
                )
            }
        }
    }

    /**
     * The picked photo is read from AppSettings once, when the ViewModel is constructed.
     */
    private val _uiState = MutableStateFlow(
        UiState(pickedPhoto = AppSettings.instance.getPickedPhoto())
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    private val _disposables = CompositeDisposable()
    private var _cropDisposable: Disposable? = null
    private var enhanceJob: Job? = null

    /**
     * Updates the crop rectangle in the UI state.
     */
    fun updateCropRect(cropRect: RectF) {
        // update retries its lambda until the compare-and-set succeeds. If cropFragmentViewState
        // is null, it stays null and the rect is dropped.
        _uiState.update { current ->
            current.copy(
                cropFragmentViewState = current.cropFragmentViewState?.withCropRect(cropRect)
            )
        }
    }

    /**
     * Selects a ratio option and updates the UI state.
     */
    fun selectRatio(ratioModel: RatioModel) {
        // The options are copied, so the state changes and is emitted, and matched by their ratio
        // enum. A ratio not in the list deselects every option, and getSelectedRatio then throws.
        _uiState.update { current ->
            val updatedOptions = current.ratioOptions.map { option ->
                option.copy(isSelected = option.ratio == ratioModel.ratio)
            }
            current.copy(ratioOptions = updatedOptions)
        }
    }

    /**
     * A null bitmap does nothing, and onSaveSuccess is never called. The work runs in
     * viewModelScope, so clearing the ViewModel cancels it along with the callback.
     */
    fun saveCroppedImage(context: Context, bitmap: Bitmap?, onSaveSuccess: () -> Unit) {
        if (bitmap != null) {
            viewModelScope.launch {
                // The path is "" when saving fails. Then nothing is stored and onSaveSuccess does
                // not run.
                val theAbsolutePath = saveBitmapWithTimestamp(context, bitmap)
                if (theAbsolutePath.isNotEmpty()) {
                    // The path goes both to AppSettings and into uiState. requestApiEnhanceImage
                    // reads it from uiState.
                    AppSettings.instance.setImagePath(theAbsolutePath)
                    updateCropPath(theAbsolutePath)
                    onSaveSuccess()
                }
            }
        }
    }

    fun submitCropRequest(cropRequest: CropRequest, app: Application) {
        val targetUri = cropRequest.uri

        // The bitmap loads on the io scheduler and is delivered on the main thread, where it lands
        // in resizedBitmap. Errors are only logged, so resizedBitmap keeps its previous value.
        val disposable = ImageCropper.loadResizedBitmap(targetUri, app.applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCropBitmapLoaded(it) },
                { onCropError(it) }
            )

        // Adding the subscription to the composite lets onCleared dispose it. The theme is applied
        // at once, before the bitmap arrives.
        _disposables.add(disposable)
        // Update UI state with cropFragmentViewState
        _uiState.update { current ->
            current.copy(
                cropFragmentViewState = current.cropFragmentViewState?.withTheme(cropRequest.theme)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (!_disposables.isDisposed) _disposables.dispose()
        _cropDisposable?.dispose()
    }

    private fun saveBitmapWithTimestamp(context: Context, bitmap: Bitmap): String {
        // The file name is the current time in milliseconds. A time of 12345 gives a file
        // 12345.jpg in the cropped-image directory. A failed save becomes "".
        val currentTimeMillis = System.currentTimeMillis().toString()
        return saveBitmapFile(context, bitmap, currentTimeMillis) ?: ""
    }

    private fun saveBitmapFile(context: Context, bitmap: Bitmap, fileName: String): String? {
        val fileCache = FileCache
        // If a file with this name is already cached, its path is returned without writing the
        // bitmap again.
        return if (fileCache.hasCachedImage(context, fileName)) {
            "${fileCache.getCroppedImageDir(context)}/$fileName.jpg"
        } else {
            fileCache.saveCroppedImage(context, bitmap, fileName)?.absolutePath
        }

    }

    private fun updateCropPath(filePath: String?) {
        _uiState.update { current ->
            current.copy(imageCropPath = filePath)
        }
    }

    private fun onCropBitmapLoaded(cropResult: CropResult) {
        _uiState.update { current ->
            current.copy(resizedBitmap = cropResult)
        }
    }

    private fun onCropError(throwable: Throwable) {
        Log.e(logTag(), "setCropRequest:", throwable)
    }

    fun requestApiEnhanceImage() {
        // Without a saved crop path nothing is launched, and resultReady stays false.
        val filePath = uiState.value.imageCropPath ?: return
        enhanceJob = viewModelScope.launch(Dispatchers.IO) {
            // On success the path that was sent is stored as the enhanced path, and
            // enhanceSucceeded is left unchanged. On error enhanceSucceeded becomes true only when
            // the code is 1000. In both branches resultReady is written last. Because the fields
            // are volatile, a reader that sees it true also sees the writes made before it.
            when (val result = aiServiceRepository.genEnhanceImageAi(filePath)) {
                is Result.Success -> {
                    setEnhancedImagePath(filePath)
                    setResultReady(true)
                }

                is Result.Error -> {
                    setEnhanceSucceeded(result.code == 1000)
                    setResultReady(true)
                }
            }
        }
    }

    fun getEnhancedImagePath(): String? {
        return enhancedImagePath
    }

    private fun setEnhancedImagePath(imagePath: String) {
        enhancedImagePath = imagePath
    }

    fun isResultReady(): Boolean {
        return resultReady
    }

    fun setResultReady(ready: Boolean) {
        resultReady = ready
    }

    /**
     * All three flags return to their initial values before the job is cancelled.
     */
    fun resetState() {
        enhancedImagePath = null
        resultReady = false
        enhanceSucceeded = false
        enhanceJob?.cancel()
    }
}
