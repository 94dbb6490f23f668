/*
 * Runs one text-to-image request and exposes its result as cache file paths plus a loading flag.
 * startGeneratePhoto logs the event, clears the saved art flag, fills in default steps, timeout
 * and retries, sizes the request from the stored image ratio and calls the AI use case. On success
 * the response is written to the cache directory, optionally copied with a watermark, and the
 * generation counter rises. Success and error both end by setting loadingFlow to true, and the
 * path fields are set before that on success.
 */
package text2image.viewmodel

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TtmEvents
import app.core.AppPreferences
import app.core.computeScaledSize
import app.core.createTextRequestBody
import app.core.resizeImageToCache
import app.core.saveResponseBodyToFile
import app.di.AppResources
import settings.AppSettings
import app.teltano.AiServiceUseCase
import app.teltano.handleApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.TextToImageModel

@HiltViewModel
class TextToImageViewModel @Inject constructor(
    private val useCase: AiServiceUseCase,
) : ViewModel() {
    /**
     * Absolute path of the unwatermarked cache file; a failed request leaves the previous value in
     * place.
     */
    var originalImagePath: String? = null
    /**
     * Only written when skipWaterMark is false, so a run that skips the watermark keeps any path
     * from an earlier run.
     */
    var watermarkedImagePath: String? = null
    /**
     * The container is created on first access; onCleared reads it, so it is created there if
     * nothing earlier used it.
     */
    private val lazyTracker: Lazy<CompositeDisposable> = lazy { createTracker() }
    private fun createTracker() = CompositeDisposable()
    private val tracker: CompositeDisposable get() = lazyTracker.value
    /**
     * False while a request runs and true once it ends by success or error.
     */
    private val mutableLoadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = mutableLoadingFlow.asStateFlow()

    private fun resetSavedState() {
        AppPreferences.getInstance().setKeyImageArtGenerated(false)
    }
    fun startGeneratePhoto(context: Context,modelGenerate: TextToImageModel, skipWaterMark:Boolean = false,modelName:String, from : String?) {
        viewModelScope.launch {
            TtmEvents.logTtmAiGenerate(modelName, from)
            resetSavedState()
            // Reset to false so that the next true marks the end of this request.
            mutableLoadingFlow.value = false
            // Unset (zero) values fall back to defaults
            val steps = if (modelGenerate.steps != 0) modelGenerate.steps else 10
            // For example, a model with steps 0, timeoutSeconds 45 and retries 0 is sent as 10, 45
            // and 5; a guidanceScale of 0 is sent as null instead.
            val timeout = if (modelGenerate.timeoutSeconds != 0) modelGenerate.timeoutSeconds else 30
            val retries = if (modelGenerate.retries != 0) modelGenerate.retries else 5

            // computeScaledSize gives (width, height) of the ratio the prompt screen selected.
            val (width, height) = computeScaledSize(AppSettings.instance.getImageRatio())
            val result = useCase.generate(
                modelGenerate.modelId,
                createTextRequestBody(modelGenerate.promptText),
                createTextRequestBody(modelGenerate.negativePromptText),
                modelGenerate.count,
                createTextRequestBody(modelGenerate.stylesText),
                createTextRequestBody(modelGenerate.sizeText),
                steps,
                timeout,
                retries,
                height = height,
                width = width,
                seed = modelGenerate.seed,
                guidanceScale = modelGenerate.guidanceScale.takeIf { it != 0 },
            )
            result.handleApiResult(
                success = { latentsBase64 ->
                    launch(Dispatchers.IO) {
                        // The file is written on the IO dispatcher, off the main thread.
                        val originalImage = latentsBase64.saveResponseBodyToFile(
                            context.cacheDir
                        )
                        originalImagePath = originalImage.absolutePath
                        if (!skipWaterMark) {
                            val outputPath = originalImage.resizeImageToCache(context,"response_with_watermark.png",AppResources.watermark)
                            watermarkedImagePath = outputPath.absolutePath
                        }
                        val preferences = AppPreferences.getInstance()
                        // Adds one per successful generation, so a stored 3 becomes 4; errors
                        // never count.
                        preferences.setTextImageGenTimes(preferences.getTextImageGenTimes() + 1)
                        // Emitted last so both path fields are already set when collectors see
                        // true.
                        mutableLoadingFlow.emit(true)
                    }

                },
                error = {
                    launch(Dispatchers.IO) {
                        // An error only ends the loading state; the paths and the counter keep
                        // their earlier values.
                        mutableLoadingFlow.emit(true)
                    }
                })

        }
    }

    override fun onCleared() {
        super.onCleared()
        tracker.dispose()
    }
}
