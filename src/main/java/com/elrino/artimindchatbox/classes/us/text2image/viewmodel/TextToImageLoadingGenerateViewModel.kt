/*
 * Runs a text-to-image request through GenerateUseCase, saves the returned image into the cache
 * directory and reports completion through loadingState. startGeneratePhoto launches in
 * viewModelScope, fills in default parameters and the image size, calls generate, then hands the
 * result to handle. A successful body is saved on the IO dispatcher, where the image paths are set
 * before loadingState becomes true.
 */
package com.elrino.artimindchatbox.classes.us.text2image.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import db.GenerateUseCase
import db.handle
import helper.GenerateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.AdsConfig
import me.ImageUtils
import model.TextToImageModel
import okhttp3.ResponseBody
import res.DrawableRes
import settings.AppSettings
import tracking.Tracker
import javax.inject.Inject

@HiltViewModel
class TextToImageLoadingGenerateViewModel @Inject constructor(
    private val useCase: GenerateUseCase
) : ViewModel() {
    /**
     * The helper is built on first access through this lazy delegate.
     */
    private val helperLazy = lazy { createHelper() }
    private val helper by helperLazy

    /**
     * Starts false; it is set true after a successful save, and also when the result reports
     * loading.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loadingState = mutableLoading.asStateFlow()

    // Path of the generated image and, when a watermark is applied, of its watermarked copy
    var originalImagePath: String? = null
    var watermarkImagePath: String? = null

    private fun createHelper(): GenerateHelper = GenerateHelper()
    private fun clearFlag() {
        AdsConfig.getInstance().setFlag(false)
    }

    fun startGeneratePhoto(
        context: Context,
        modelGenerate: TextToImageModel,
        didShowInter: Boolean = false,
        modelName: String,
        modelVersion: String?,
    ) {
        viewModelScope.launch {
            // Tracking and clearing the ads flag both run before the request is sent.
            Tracker.track(modelName, modelVersion)
            clearFlag()
            // Zero values fall back to defaults
            val (steps, cfg, randomness) = Triple(
                modelGenerate.steps.takeIf { it != 0 } ?: 10,
                modelGenerate.guidanceScale.takeIf { it != 0 } ?: 30,
                modelGenerate.batchSize.takeIf { it != 0 } ?: 5
            )
            // Width and height come from the ratio stored in AppSettings.
            val (imgW, imgH) = ImageUtils.getSize(AppSettings.getInstance().getRatio())
            val result = useCase.generate(
                modelId = modelGenerate.modelId,
                prompt = ImageUtils.toRequestBody(modelGenerate.prompt),
                style = ImageUtils.toRequestBody(modelGenerate.style),
                numImages = modelGenerate.numImages,
                negativePrompt = ImageUtils.toRequestBody(modelGenerate.negativePrompt),
                providedSeed = ImageUtils.toRequestBody(modelGenerate.seed),
                steps = steps,
                cfg = cfg,
                randomness = randomness,
                imgW = imgW,
                imgH = imgH
            )
            // Here this is the launching coroutine's scope, so the save and emit coroutines run as
            // its children.
            result.handle(
                onSuccess = { body ->
                    launchSaveResponse(this, context, didShowInter, body)
                },
                onLoading = { launchEmitLoading(this) }
            )
        }
    }

    /**
     * The parameter named viewModelScope shadows the property and is the caller's coroutine scope.
     */
    private fun launchSaveResponse(
        viewModelScope: CoroutineScope,
        context: Context,
        didShowInter: Boolean,
        body: ResponseBody
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = ImageUtils.saveResponseBody(body, context.cacheDir)
            originalImagePath = response.absolutePath
            // A watermarked copy is made only when no interstitial was shown; otherwise
            // watermarkImagePath is left unchanged.
            if (!didShowInter) {
                // create watermark copy and keep both paths
                val watermarked =
                    ImageUtils.saveWatermark(response, context, "response_with_watermark.png", DrawableRes.watermark)
                watermarkImagePath = watermarked.absolutePath
            }
            val adsConfig = AdsConfig.getInstance()
            // Reads the generate count and writes it back plus one.
            adsConfig.setGenerateCount(adsConfig.getGenerateCount() + 1)
            // Emitted last, so the paths above are already assigned when collectors see true.
            mutableLoading.emit(true)
        }
    }

    private fun launchEmitLoading(viewModelScope: CoroutineScope) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.emit(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the lazily built helper when the view model is cleared.
        helper.dispose()
    }
}
