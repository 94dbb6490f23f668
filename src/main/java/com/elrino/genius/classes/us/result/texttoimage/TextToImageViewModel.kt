/*
 * Holds the state of a text-to-image result screen: the result file paths, the request model, a
 * bitmap, and the watermark and ratio choices. handleIntent or loadArguments fills the paths and
 * model from intent extras. regenerate then sends the model to the AI use case off the main
 * thread, saves the returned image to the cache, stores the prompt in the repository and reports
 * back on the main thread. Only the watermark flag and the image ratio live in SavedStateHandle.
 * The other fields are plain and are not kept in saved state. The properties near the end wrap the
 * older getters and setters for the result screen.
 */
package com.elrino.genius.classes.us.result.texttoimage

import io.reactivex.disposables.CompositeDisposable
import app.analytics.TtmEvents

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.navigation.SubscriptionGate

import dagger.hilt.android.lifecycle.HiltViewModel

import app.alledor.repository.TextToImageRepository

import app.teltano.AiServiceUseCase
import app.teltano.ApiResult

import download.ImageDownloader

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import data.Prompt
import model.TextToImageModel

import settings.AppSettings

import app.core.AppPreferences
import app.core.computeScaledSize
import app.core.createTextRequestBody
import app.core.resizeImageToCache
import app.core.saveResponseBodyToFile

/**
 * Hilt supplies the SavedStateHandle, repository and use case through the injected constructor.
 */
@HiltViewModel
class TextToImageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: TextToImageRepository,
    private val useCase: AiServiceUseCase
) : ViewModel() {

    /**
     * Changes only through setResultReady. Regeneration does not touch it.
     */
    private var isResultReady = false
    /**
     * Comes from the intent extra or from a successful regeneration. A null value means there is
     * no result to show.
     */
    private var resultPath: String? = null
    /**
     * A successful regeneration sets this only for non-premium users, pointing to the resized copy
     * made from the result.
     */
    private var resultWatermarkPath: String? = null
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var bitmap: Bitmap? = null
    private var textToImageModel: TextToImageModel? = null

    /**
     * Runs once per ViewModel so that getSelectedImageRatio finds a stored value.
     */
    init {
        saveDefaultImageRatio()
    }

    private fun saveDefaultImageRatio() {
        // Writes only when the key is absent, so a ratio restored after recreation is kept. For
        // example, settings of 16 and 9 are stored as "16:9".
        if (!savedStateHandle.contains(IMAGE_RATIO_SELECTED)) {
            val (width, height) = AppSettings.getInstance().getImageRatio()
            savedStateHandle[IMAGE_RATIO_SELECTED] = "$width:$height"
        }
    }

    /**
     * Falls back to false when the flag was never written.
     */
    fun getIsWatermarkRemoved() = savedStateHandle.get<Boolean>(REMOVE_WATER_MARK) ?: false

    fun updateWatermarkRemoved(isRemoved: Boolean) {
        savedStateHandle[REMOVE_WATER_MARK] = isRemoved
    }

    fun downloadImage(
        context: Context,
        path: String,
        width: Int,
        withWatermark: Boolean,
        height: Int,
        success: (Boolean, Uri?) -> Unit,
        scanGallery: Boolean = true,
        applicationId: String = "com.artgenerator.texttoimage.alledor.outpaiting"
    ) {
        // The download runs on the IO dispatcher, and the success callback is moved back to the
        // main thread before it is called.
        viewModelScope.launch(Dispatchers.IO) {
            ImageDownloader.download(
                context = context,
                imageUrl = path,
                width = width,
                height = height,
                withWatermask = withWatermark,
                applicationId = applicationId,
                success = { isSuccess, uri ->
                    withContext(Dispatchers.Main) {
                        success(isSuccess, uri)
                    }
                },
                scanGallery = scanGallery
            )
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun loadArguments(intent: Intent) {
        // The elvis keeps the earlier value when the extra is absent, so reloading from an intent
        // without a path does not clear it.
        resultPath = intent.extras?.getString("TEXT_TO_IMG_RESULT_PATH") ?: resultPath
        resultWatermarkPath = intent.extras?.getString("TEXT_TO_IMG_RESULT_PATH_WATERMARK") ?: resultWatermarkPath
        // API 33 and later use the typed getParcelable overload. The model is replaced even with
        // null, unlike the two paths.
        textToImageModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getParcelable("ARG_MODEL_TEXT_TO_IMAGE", TextToImageModel::class.java)
            } else {
                intent.extras?.getParcelable("ARG_MODEL_TEXT_TO_IMAGE")
            }
    }

    fun isResultReady() = isResultReady

    fun isResultPathMissing() = resultPath == null

    /**
     * The authority is the package name plus ".provider", which must match a FileProvider declared
     * in the manifest.
     */
    fun getResultUri(context: Context, resultPath: String?): Uri? {
        if (resultPath == null) return null
        return FileProvider.getUriForFile(
            context, context.packageName + ".provider", File(resultPath)
        )
    }

    fun getSelectedImageRatio(): Pair<Int, Int> {
        val imageRatioValue = savedStateHandle.get<String>(IMAGE_RATIO_SELECTED)
        val ratio = imageRatioValue?.split(":")
        // Splitting a non-null string never yields an empty list, so this fallback applies only
        // when nothing is stored.
        if (ratio.isNullOrEmpty()) {
            return AppSettings.getInstance().getImageRatio()
        }
        // "16:9" gives (16, 9). A value without a colon, such as "5", gives (5, 5), and a
        // non-numeric part throws NumberFormatException.
        return Pair(ratio.first().toInt(), ratio.last().toInt())
    }

    private suspend fun insertPositivePromptToDb() {
        withContext(Dispatchers.IO) {
            // Takes the current list once with first() and compares trimmed text. A null prompt is
            // treated as "".
            val positivePrompt = repository.observePrompts().first()?.any {
                it.data.trim() == (textToImageModel?.positivePrompt?.trim() ?: "")
            } == true
            // On a match the prompt is touched and then still inserted.
            if (positivePrompt) {
                repository.touchPrompt(textToImageModel?.positivePrompt ?: "")
            }
            repository.insertPrompt(Prompt(data = textToImageModel?.positivePrompt ?: ""))
        }
    }

    fun regeneratePhoto(
        context: Context,
        onComplete: (Boolean) -> Unit,
        maxSize: Int,
        modelName: String,
        styleName: String?
    ) {
        // Without a model nothing is launched and onComplete is never called, which is why
        // regenerate checks for null first.
        textToImageModel ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the app-wide ratio from AppSettings, not the saved-state selection, and
            // computeScaledSize turns it into the request size.
            val imageRatioSelected = AppSettings.getInstance().getImageRatio()
            val (ratioWidth, ratioHeight) = computeScaledSize(imageRatioSelected)
            // Tracked before the request, so failed attempts are counted too.
            TtmEvents.trackRegenerate(modelName, styleName)
            val response = useCase.textToImage(
                textToImageModel!!.modelId,
                createTextRequestBody(textToImageModel!!.style),
                createTextRequestBody(textToImageModel!!.sampler),
                textToImageModel!!.samples,
                createTextRequestBody(textToImageModel!!.positivePrompt),
                createTextRequestBody(textToImageModel!!.negativePrompt),
                textToImageModel!!.steps,
                textToImageModel!!.guidanceScale,
                textToImageModel!!.seed,
                ratioWidth,
                ratioHeight
            )
            // Only ApiResult.Success counts as success. Every other result becomes false and
            // leaves the paths unchanged.
            val isSuccess = when (response) {
                is ApiResult.Success -> {
                    insertPositivePromptToDb()
                    val responseBody = response.body
                    // The image is written into the cache directory, and its path is also stored
                    // in AppSettings as the last result.
                    val file = responseBody.saveResponseBodyToFile(context.cacheDir)
                    AppSettings.getInstance().setLastResultPath(file.absolutePath)
                    resultPath = file.absolutePath
                    AppPreferences.getInstance().apply {
                        // The generation counter grows only after a successful response.
                        setTextImageGenTimes(getTextImageGenTimes() + 1)
                    }
                    // maxSize limits the watermarked copy, and premium users get no copy.
                    if (!SubscriptionGate.getInstance().isPremium()) {
                        resultWatermarkPath =
                            file.resizeImageToCache(context,"response_with_watermark.png",maxSize ).absolutePath
                    }
                    true
                }
                else -> false
            }
            // The callback runs on the main thread, so it may update UI state.
            withContext(Dispatchers.Main){
                onComplete.invoke(isSuccess)
            }
        }
    }

    fun updateStatusGenerated() {
        // Starts on the main dispatcher, and insertPositivePromptToDb switches to IO for the
        // repository work.
        viewModelScope.launch {
            if (isResultPathMissing()) return@launch
            insertPositivePromptToDb()
        }
    }

    fun getTextToImageModel() = textToImageModel

    fun getResultPath() = resultPath

    fun getResultWatermarkPath() = resultWatermarkPath

    fun setResultReady(value: Boolean) {
        isResultReady = value
    }

    // --- The result screen's view of this state ---

    /** Kept in saved state, so a removed watermark stays removed after recreation. */
    var isWatermarkRemoved: Boolean
        get() = getIsWatermarkRemoved()
        set(value) = updateWatermarkRemoved(value)

    /** The plain result file. */
    val originalUrl: String? get() = resultPath

    /** The watermarked copy, when one was made. */
    val latestResultUrl: String? get() = resultWatermarkPath

    /**
     * Same object as getTextToImageModel, so a null model here means regeneration is impossible.
     */
    val promptModel: TextToImageModel? get() = textToImageModel

    /**
     * Read from saved state, falling back to AppSettings.
     */
    val imageSize: Pair<Int, Int> get() = getSelectedImageRatio()

    var resultBitmap: Bitmap?
        get() = bitmap
        set(value) = setBitmap(value)

    /**
     * A plain field, so it resets when the ViewModel is recreated.
     */
    var isResultSaved = false

    /** True while a regenerate request runs. */
    var isGenerating = false
        private set

    /** True when there is no result to show: none was passed in, or the last request failed. */
    var isGenerateFailed = false
        private set

    fun handleIntent(intent: Intent) {
        loadArguments(intent)
        // A missing result path right after loading counts as failure.
        isGenerateFailed = isResultPathMissing()
    }

    /** Records the result passed in by the loading screen (its prompt goes to the history). */
    fun startGenerate() = updateStatusGenerated()

    fun buildUri(context: Context, path: String?): Uri? = getResultUri(context, path)

    /**
     * watermarkBitmap is passed on as the maximum size of the watermarked copy.
     */
    fun regenerate(
        context: Context,
        actionResult: () -> Unit,
        watermarkBitmap: Int,
        modelName: String,
        categoryName: String?
    ) {
        // With no model, failure is reported at once, without a request.
        if (textToImageModel == null) {
            isGenerateFailed = true
            actionResult()
            return
        }
        // Set before the request starts and cleared in the completion callback, which runs on the
        // main thread.
        isGenerating = true
        regeneratePhoto(context, { isSuccess ->
            isGenerating = false
            isGenerateFailed = !isSuccess
            actionResult()
        }, watermarkBitmap, modelName, categoryName)
    }

    /** Saves the picture at [url], [targetSize] on each side, with the watermark when [isWatermark]. */
    fun generateImage(
        context: Context,
        url: String,
        targetSize: Int,
        isWatermark: Boolean,
        watermarkBitmap: Int,
        onResult: (Boolean, Uri?) -> Unit,
        scanGallery: Boolean
    ) {
        // targetSize is used as both the width and the height.
        downloadImage(context, url, targetSize, isWatermark, targetSize, onResult, scanGallery)
    }

    companion object {
        /**
         * Keys for the ratio string and the watermark flag in SavedStateHandle.
         */
        private const val IMAGE_RATIO_SELECTED = "IMAGE_RATIO_SELECTED"
        private const val REMOVE_WATER_MARK = "REMOVE_WATER_MARK"
    }
}
