package com.elrino.genius.classes.main.enhance.result

import result.Result
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.alledor.repository.LocalFileRepository
import app.result.ReportState

@HiltViewModel
class EnhanceResultViewModel @Inject constructor(
    private val aiServiceRepository: EnhanceRepository,
    private val localFileRepo: LocalFileRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Set to false when an enhancement request starts and to true once the request
     * has finished, whether it succeeded or failed.
     */
    @Volatile
    private var isApiRequesting = false

    /**
     * LiveData that holds Bitmap versions of the two images (original and enhanced)
     * used by the result screen after they are loaded.
     *
     * Emits a `Pair<Bitmap, Bitmap>` where:
     *  - first = original image bitmap
     *  - second = enhanced/result image bitmap
     */
    private val bitmapPairLiveData = MutableLiveData<Pair<Bitmap, Bitmap>>()

    /**
     * File system path to the **original** image.
     *
     * Set from the intent extras in `loadArgsFromIntent(...)` and used as the input of the
     * enhancement request and for loading the original image with Glide.
     */
    var originalPath: String = ""
        private set

    /**
     * File system path to the **enhanced/result** image produced by the AI service.
     *
     * Initially empty and updated when:
     *  - The ViewModel initializes with an existing result path (from Intent), or
     *  - The `requestApiEnhanceImage()` call completes successfully (sets the returned `File.path`).
     */
    @Volatile
    var resultPath: String = ""
        private set

    /**
     * Aspect ratio (as string `"W:H"`) that indicates how the result image should be scaled/displayed.
     *
     * The ratio string is read from the `Intent` extras when the ViewModel is initialized.
     */
    var resultRatio: String = "1:1"
        private set

    private val _uiState: MutableStateFlow<ReportState> = MutableStateFlow(
        value = ReportState()
    )

    /**
     * UI state exposed to the screen.
     */
    val uiState: StateFlow<ReportState> = _uiState.asStateFlow()

    /**
     * LiveData exposing the decoded `Bitmap` pair used by the UI.
     */
    fun getResultBitmaps(): MutableLiveData<Pair<Bitmap, Bitmap>> = bitmapPairLiveData

    /**
     * Whether the last enhancement API request has finished.
     */
    fun isApiRequestingState(): Boolean = isApiRequesting

    /**
     * Whether the result file path is blank.
     */
    fun hasResultPath(): Boolean = resultPath.isBlank()

    /**
     * This reads isReported, which only setDownloadDone sets to true.
     */
    fun isLoading(): Boolean {
        return uiState.value.isReported
    }

    fun isDownloadPhotoSaved(): Boolean {
        // A key that was never written reads as null, which counts as false. The value survives
        // process recreation through SavedStateHandle.
        return savedStateHandle.get<Boolean>(KEY_DOWNLOAD_PHOTO) == true
    }

    /**
     * Read incoming `Intent` extras and populate ViewModel state paths and ratio.
     */
    fun loadArgsFromIntent(intent: Intent) {
        val extras = intent.extras
        // Missing paths become empty strings, but a missing ratio keeps the current value, which
        // defaults to "1:1".
        originalPath = extras?.getString(ENHANCE_ORIGINAL_PATH) ?: ""
        resultPath = extras?.getString(ENHANCE_RESULT_PATH) ?: ""
        resultRatio = extras?.getString(ENHANCE_RESULT_RATIO) ?: resultRatio
    }

    /**
     * Save the flag that the user has saved the enhanced photo in saved state.
     */
    fun markDownloadPhoto() {
        savedStateHandle[KEY_DOWNLOAD_PHOTO] = true
    }

    /**
     * Sets `isOpenReportScreen` back to false when it is currently true.
     */
    fun clearLoadingState() {
        // Only true is changed. Null, set by resetUiState, and false stay as they are.
        if (uiState.value.isOpenReportScreen == true)
            _uiState.update { it.copy(isOpenReportScreen = false) }
    }

    /**
     * Suspends until a `Glide` image load completes and returns the loaded `Bitmap`.
     */
    private suspend fun loadBitmap(context: Context, path: String): Bitmap =
        suspendCoroutine { continuation ->
            Glide.with(context).asBitmap().load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(BitmapTarget(continuation))
        }

    /**
     * Load both original and result images from file paths into `Bitmap`s concurrently and post
     * them to `bitmapPairLiveData`.
     */
    fun loadImageAsync(context: Context) {
        // Both loads start before either await, so they run concurrently. postValue is needed
        // because this runs off the main thread. The pair is always (original, result).
        viewModelScope.launch(Dispatchers.IO) {
            val bmOriginDeferred = async { runCatching { loadBitmap(context, this@EnhanceResultViewModel.originalPath) }.getOrNull() }
            val bmResultDeferred = async { runCatching { loadBitmap(context, this@EnhanceResultViewModel.resultPath) }.getOrNull() }
            val bmOrigin = bmOriginDeferred.await()
            val bmResult = bmResultDeferred.await()
            if (bmOrigin != null && bmResult != null) bitmapPairLiveData.postValue(bmOrigin to bmResult)
        }
    }

    /**
     * Resets `isOpenReportScreen` in the UI state to null.
     */
    fun resetUiState() {
        _uiState.update { it.copy(isOpenReportScreen = null) }
    }

    /**
     * Submit the original image to the remote enhancement repository and update `resultPath` when the API call is success.
     */
    fun requestApiEnhanceImage() {
        viewModelScope.launch(Dispatchers.IO) {
            isApiRequesting = false

            // originalPath is read when the coroutine runs, not when this method is called.
            when (val result = aiServiceRepository.genEnhanceImageAi(originalPath)) {
                is Result.Success -> {
                    val returnedFile = result.data
                    // A success with a null file leaves resultPath empty.
                    resultPath = returnedFile?.path ?: ""
                    isApiRequesting = true
                }

                is Result.Error -> {
                    isApiRequesting = true
                }
            }
        }
    }

    /**
     * Persist an enhanced image file to local storage via the `LocalFileRepository`.
     */
    suspend fun saveEnhanceImageToLocal(isDownloadPhoto: Boolean): Uri? =
        withContext(Dispatchers.IO) {
            // resultPath is read when the IO block runs, so it sees any value set by a finished
            // enhancement request.
            return@withContext localFileRepo.saveToLocal(resultPath, isDownloadPhoto)
        }

    /**
     * After this, isLoading() returns true and clearLoadingState() will reset isOpenReportScreen
     * to false.
     */
    fun setDownloadDone() {
        _uiState.update {
            it.copy(
                isReported = true,
                isOpenReportScreen = true
            )
        }
    }

    /**
     * ViewModel cleanup hook. Cancels the viewModel scope so any in-flight work
     * is stopped when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    companion object {
        // Param keys
        private const val ENHANCE_ORIGINAL_PATH = "enhance_original_path"

        private const val ENHANCE_RESULT_PATH = "enhance_result_path"

        private const val ENHANCE_RESULT_RATIO = "enhance_result_ratio"

        /**
         * Key in SavedStateHandle, read by isDownloadPhotoSaved and written by markDownloadPhoto.
         */
        private const val KEY_DOWNLOAD_PHOTO = "KEY_DOWNLOAD_PHOTO"
    }
}
