/*
 * Backs the text-to-image result screen: it holds the generated and watermarked file paths and the
 * generation model read from the launching intent, regenerates an image through the use case,
 * saves it to the cache, adds a watermark for non-subscribers and records the prompt in the
 * repository. The selected ratio and the watermark-removal flag live in SavedStateHandle, so they
 * survive process recreation. Call readResultFromIntent before regeneratePhoto, which does nothing
 * without a model. Callbacks from background work are invoked on the Main dispatcher.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.Subscription
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.GenerateResult
import domain.GenerateUseCase
import settings.AppSettings
import data.TextToImageRepository
import model.PromptEntity
import model.TextToImageModel
import common.AdsConfig
import common.addWatermark
import common.adjustRatio
import common.saveToFile
import common.toRequestBody
import core.Helper
import media.BitmapUtils
import tracking.ActionTracker
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class UsResultTextToImageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: TextToImageRepository,
    private val useCase: GenerateUseCase
) : ViewModel() {

    private val helper by lazy { Helper() }

    var resultPath: String? = null
        private set
    var watermarkPath: String? = null
        private set

    private var bitmap: Bitmap? = null
    var textToImageModel: TextToImageModel? = null
        private set

    private var statusGenerated = false

    /**
     * The saved value is "w:h", split on the colon; "16:9" gives Pair(16, 9). A value without a
     * colon yields one element used for both sides, so "5" gives (5, 5). A missing value falls
     * back to AppSettings.
     */
    val imageRatio: Pair<Int, Int>
        get() {
            val ratio = savedStateHandle.get<String>("IMAGE_RATIO_SELECTED")?.split(":")
            return if (!ratio.isNullOrEmpty()) Pair(ratio.first().toInt(), ratio.last().toInt())
            else AppSettings.get().imageRatio()
        }

    init {
        initDefaultImageRatio()
    }
    /**
     * Seeds the key only when absent, so a ratio restored from saved state is not overwritten by
     * the settings default.
     */
    private fun initDefaultImageRatio() {
        if (!savedStateHandle.contains("IMAGE_RATIO_SELECTED")) {
            AppSettings.get().imageRatio().let { savedStateHandle["IMAGE_RATIO_SELECTED"] = "${it.first}:${it.second}" }
        }
    }
    fun download(
        context: Context,
        path: String,
        quality: Int,
        removeWatermark: Boolean,
        imageSize: Int,
        success: (Boolean, Uri?) -> Unit,
        notifyMedia: Boolean = true,
        applicationId: String = "com.artgenerator.texttoimage.alledor.outpaiting"
    ) {
        // The download runs on IO, but the success callback is switched to Main before the
        // caller's lambda runs, so it may touch UI.
        viewModelScope.launch(Dispatchers.IO) {
            BitmapUtils.downloadImage(
                context = context,
                path = path,
                quality = quality,
                removeWatermark = removeWatermark,
                imageSize = imageSize,
                applicationId = applicationId,
                success = { isSuccess, uri -> withContext(Dispatchers.Main) { success.invoke(isSuccess, uri) } },
                notifyMedia = notifyMedia
            )
        }
    }

    fun setRemoveWatermark(removeWatermark: Boolean) {
        savedStateHandle["REMOVE_WATER_MARK"] = removeWatermark
    }

    fun readResultFromIntent(intent: Intent) {
        // When an extra is missing, the path already held is kept rather than cleared.
        resultPath = intent.extras?.getString("TEXT_TO_IMG_RESULT_PATH") ?: resultPath
        watermarkPath = intent.extras?.getString("TEXT_TO_IMG_RESULT_PATH_WATERMARK") ?: watermarkPath
        // API 33 and up use the typed getParcelable overload; older versions use the untyped one.
        // Unlike the paths, the model is replaced even when the extra is absent.
        textToImageModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.extras?.getParcelable(
            "ARG_MODEL_TEXT_TO_IMAGE", TextToImageModel::class.java
        )
        else intent.extras?.getParcelable("ARG_MODEL_TEXT_TO_IMAGE")
    }

    /**
     * Yields null for a null path. The authority is the package name plus ".provider", which must
     * match the FileProvider declared for the app.
     */
    fun getFileUri(context: Context, path: String?) = path?.let {
        FileProvider.getUriForFile(context, context.packageName + ".provider", File(it))
    }

    private suspend fun insertPositivePromptToDb() {
        withContext(Dispatchers.IO) {
            // Only the first emission of the prompts flow is read, so this is a one-shot snapshot.
            val allPrompt = repository.getAllPrompts().firstOrNull()
            val prompt = textToImageModel?.positivePrompt ?: ""
            // A match ignores surrounding whitespace; when one exists, deletePrompt runs before
            // the insert so the prompt is added again rather than kept beside an old copy.
            if (allPrompt?.any { it.prompt.trim() == prompt.trim() } == true) {
                repository.deletePrompt(prompt)
            }

            repository.insertPrompt(PromptEntity(prompt = prompt))
        }
    }


    val isStatusGenerated get() = statusGenerated
    val isResultPathNull get() = resultPath == null
    /**
     * Defaults to false when setRemoveWatermark was never called.
     */
    val isWatermarkRemoved get() = savedStateHandle.get<Boolean>("REMOVE_WATER_MARK") ?: false
    fun regeneratePhoto(
        context: Context,
        onComplete: (Boolean) -> Unit,
        quality: Int,
        modelName: String,
        prompt: String?
    ) {
        // Returns without calling onComplete when no model was read.
        if (textToImageModel == null) return
        viewModelScope.launch(Dispatchers.IO) {
            var resultGenerate = false

            // Output size comes from the AppSettings ratio, not the IMAGE_RATIO_SELECTED
            // saved-state value.
            val pair = adjustRatio(AppSettings.get().imageRatio())
            val (outWidth, outHeight) = pair
            ActionTracker.trackRegenerate(modelName,prompt)

            // Any non-Success result leaves resultGenerate false and the stored paths unchanged.
            when (val result = useCase.generate(
                modelId = textToImageModel!!.modelId,
                image = textToImageModel!!.image.toRequestBody(),
                mask = textToImageModel!!.mask.toRequestBody(),
                seed = textToImageModel!!.seed,
                positivePrompt = textToImageModel!!.positivePrompt.toRequestBody(),
                negativePrompt = textToImageModel!!.negativePrompt.toRequestBody(),
                width = textToImageModel!!.width,
                height = textToImageModel!!.height,
                steps = textToImageModel!!.steps,
                outWidth = outWidth,
                outHeight = outHeight,
            )) {
                is GenerateResult.Success -> {
                    resultGenerate = true
                    insertPositivePromptToDb()
                    val file = result.body.saveToFile(context.cacheDir)
                    AppSettings.get().setGeneratedImagePath(file.absolutePath)
                    resultPath = file.absolutePath

                    val config = AdsConfig.get()
                    // Counts only successful generations.
                    config.generateCount += 1
                    // Subscribers get no new watermarked copy, so watermarkPath keeps its earlier
                    // value.
                    if (!Subscription.get().isSubscribed()) {
                        watermarkPath = addWatermark(
                            file,
                            context,
                            "response_with_watermark.png",
                            quality
                        ).absolutePath
                    }
                }

                else -> Unit
            }
            // onComplete runs on Main whether or not generation succeeded.
            withContext(Dispatchers.Main) {
                onComplete(resultGenerate)
            }
        }
    }

    fun setStatusGenerated(statusGenerated: Boolean) {
        this.statusGenerated = statusGenerated
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun updateStatusGenerated() {
        viewModelScope.launch {
            // Without a result path there is nothing to record, so the prompt is not saved.
            if (isResultPathNull) return@launch
            insertPositivePromptToDb()
        }
    }

    companion object
}
