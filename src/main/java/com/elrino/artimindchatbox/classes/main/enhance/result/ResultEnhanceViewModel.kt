/*
 * Holds the state for a screen that shows an original image next to its enhanced result.
 * loadFromIntent fills the two paths and the ratio, and loadImageAsync, requestApiEnhanceImage and
 * saveEnhanceImageToLocal all read those fields, so it should run first. loadImageAsync decodes
 * both images with Glide in parallel and publishes them as a pair. requestApiEnhanceImage can
 * replace resultPath with a newly enhanced file, which a later save then writes out. Loading and
 * error flags live in a StateFlow, while the download request is kept in SavedStateHandle so it
 * outlasts process recreation.
 */
package com.elrino.artimindchatbox.classes.main.enhance.result

import aj.CustomTarget
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bj.Transition
import cd.UiState
import com.bumptech.glide.Glide
import dagger.hilt.android.lifecycle.HiltViewModel
import db.ServiceAIRepository
import h7.ApiResult
import java.io.File
import javax.inject.Inject
import ki.DiskCacheStrategy
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import le.LocalFileRepository

@HiltViewModel
class ResultEnhanceViewModel @Inject constructor(
    private val serviceAIRepo: ServiceAIRepository,
    private val localFileRepo: LocalFileRepository,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    companion object {
        private const val KEY_DOWNLOAD_PHOTO = "KEY_DOWNLOAD_PHOTO"
    }

    /**
     * Holds the original bitmap first and the result second, and is only set when both decode.
     */
    val bitmaps = MutableLiveData<Pair<Bitmap, Bitmap>>()
    /**
     * Set to false when an enhancement request starts, and to true once the first result arrives,
     * whether it succeeded or failed.
     */
    var processing = false
        private set

    var originalPath = ""
        private set

    var resultPath = ""
        private set

    var ratio = "1:1"
        private set

    private val state = MutableStateFlow(UiState())
    val uiState = state.asStateFlow()
    val isLoading: Boolean
        get() = state.value.isLoading
    val isResultPathBlank: Boolean
        get() = resultPath.isBlank()
    /**
     * Reads false until requestDownload has stored the key.
     */
    val isDownloadRequested: Boolean
        get() = savedStateHandle[KEY_DOWNLOAD_PHOTO] ?: false

    fun dismissError() {
        // The error flag is nullable, so only a true value is turned to false; a null left by
        // clearResult stays null and no new state is emitted.
        if (state.value.error == true) {
            state.update { it.copy(error = false) }
        }
    }

    fun loadFromIntent(intent: Intent) {
        originalPath = intent.extras?.getString("enhance_original_path").orEmpty()
        resultPath = intent.extras?.getString("enhance_result_path").orEmpty()
        // Unlike the paths, which become empty when their extras are missing, ratio keeps its
        // current value, "1:1" on first use.
        ratio = intent.extras?.getString("enhance_result_ratio") ?: ratio
    }

    fun requestDownload() {
        savedStateHandle[KEY_DOWNLOAD_PHOTO] = true
    }


    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    private suspend fun loadBitmap(context: Context, path: String): Bitmap {
        // Resumes from onResourceReady, or with an exception from onLoadFailed. The memory cache is skipped so each call decodes a
        // fresh Bitmap, while the source data may still come from Glide's disk cache.
        return suspendCoroutine { cont ->
            Glide.with(context)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    // Glide begins a failed request again later; only the first answer resumes.
                    private var resumed = false

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (resumed) return
                        resumed = true
                        cont.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (resumed) return
                        resumed = true
                        cont.resumeWithException(IllegalStateException("Image load failed: $path"))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
        }
    }

    fun loadImageAsync(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both loads start before either is awaited, so they run at the same time. runCatching
            // turns a failed load into null instead of cancelling the other one.
            val bmOriginDeferred = async { runCatching { loadBitmap(context, originalPath) }.getOrNull() }
            val bmResultDeferred = async { runCatching { loadBitmap(context, resultPath) }.getOrNull() }

            val bmOrigin = bmOriginDeferred.await()
            val bmResult = bmResultDeferred.await()

            // If either image fails, nothing is posted and observers keep the previous pair.
            // postValue is needed because this runs on an IO thread.
            if (bmOrigin != null && bmResult != null) bitmaps.postValue(bmOrigin to bmResult)
        }
    }

    fun clearResult() {
        state.update { it.copy(error = null) }
    }

    fun requestApiEnhanceImage() {
        viewModelScope.launch(Dispatchers.IO) {
            processing = false
            val output = localFileRepo.getCacheFile()
            val fileOriginal = File(originalPath)
            // Only the first emission of the flow is taken. A success points resultPath at the
            // returned file, so a later saveEnhanceImageToLocal saves the enhanced image.
            serviceAIRepo.enhanceImage(output, fileOriginal, true).first().also {
                if (it.isSuccess) {
                    resultPath = (it as ApiResult.Success).value.absolutePath
                    processing = true
                }
                if (it.isError) {
                    val error = (it as ApiResult.Error).value
                    processing = true
                }

            }
        }
    }

    suspend fun saveEnhanceImageToLocal(
        saveToGallery: Boolean
    ): Uri? {
        // Saves whatever resultPath holds when the call is made, doing the file work on the IO
        // dispatcher instead of the caller's thread.
        return withContext(Dispatchers.IO) {
            localFileRepo.saveImage(resultPath, saveToGallery)
        }
    }

    fun setSaveRequested() {
        // Both flags change in one update, so collectors see a single combined state.
        state.update { it.copy(
            isLoading = true,
            error = true
        ) }
    }

}
