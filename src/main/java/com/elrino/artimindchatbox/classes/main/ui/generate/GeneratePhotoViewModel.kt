/*
 * Runs the photo generation screen's state: the chosen photo, style model, aspect ratio and crop
 * settings, and a single upload-and-generate request with retries. generatePhoto reads the image
 * path and style model from the AppSettings singleton, so setStyleModel and the stored image path
 * must be in place before it runs. It uploads them through useCase.generate and, on success,
 * saveResponseBody writes the returned image to the cache directory and points
 * AppSettings.imagePath at that file. Progress is kept in the private taskStatus, which callers
 * poll through isGenerationFinished, and errorCode. Crop requests run separately on RxJava and
 * report through LiveData.
 */
package com.elrino.artimindchatbox.classes.main.ui.generate

import android.app.Application
import android.content.Context
import android.graphics.RectF
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.main.coreai.model.Photo
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import db.GenerateUseCase
import ad.GenerateUiState
import ev.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.util.NoSuchElementException
import java.util.UUID
import javax.inject.Inject
import jv.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import le.AlleDorRepository
import me.AdsConfig
import me.Analytics
import ce.PremiumManager
import nv.ImagePartFactory
import ny.CompositeDisposable
import ny.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import qu.AspectRatio
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sd.DataManager
import wu.CropRequest
import xu.CropState
import zd.DataStore
import zu.CropResult
import zu.ImageCropper

@HiltViewModel
class GeneratePhotoViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val useCase: GenerateUseCase,
    private val dataStore: DataStore
) : BaseViewModel() {
    private val mutableState = MutableStateFlow(GenerateUiState())
    val state: StateFlow<GenerateUiState> = mutableState.asStateFlow()
    private var taskStatus = TaskStatus.IDLE
    /**
     * Its starting value is whatever taskStatus holds at construction (IDLE); after that its
     * values come only from dataStore.settingsFlow(), not from later changes to taskStatus.
     */
    val taskStatusFlow: StateFlow<TaskStatus> = dataStore.settingsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), taskStatus)

    /**
     * This block runs before the properties declared below it are initialized, so syncSettings
     * must use only mutableState and AppSettings.
     */
    init {
        syncSettings()
    }

    private val dataManager: DataManager = DataManager.getInstance()
    private val disposables = CompositeDisposable()
    private var isNsfw = false
    private var cropRequest: CropRequest? = null
    private val mutableCropState = MutableLiveData<CropState>().apply {
        value = CropState(aspectRatio = AspectRatio.ASPECT_FREE)
    }
    val cropState: LiveData<CropState>
        get() = mutableCropState
    private val mutableCropResult = MutableLiveData<CropResult?>()
    val cropResult: LiveData<CropResult?>
        get() = mutableCropResult
    private var generateDisposable: Disposable? = null
    private var generateJob: Job? = null
    /**
     * Counts 503 retries across calls; it is never reset here, so the limit applies for the life
     * of this ViewModel.
     */
    var busyRetries = 0
        private set
    var failureRetries = 0
        private set
    /**
     * Null after a success; 503, 429 or -1 once retries are exhausted.
     */
    var errorCode: Int? = null

    /**
     * Copies the body in 1024-byte chunks into a new random-named .png in the cache directory, so
     * earlier results are never overwritten.
     */
    private suspend fun saveResponseBody(context: Context, body: ResponseBody) {
        val fileName = UUID.randomUUID().toString() + ".png"
        val outputFile = File(context.cacheDir, fileName)
        body.byteStream().use { inputStream ->
            FileOutputStream(outputFile).use { outputStream ->

                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
        }

        // A later generatePhoto call will upload this output file, because it reads the same
        // imagePath.
        AppSettings.getInstance().imagePath = outputFile.absolutePath

        // Update style model
        viewModelScope.launch {
            alleDorRepository.styleModels().collectLatest { dataNew ->
                if (dataNew.isNotEmpty() && AppSettings.getInstance().styleModel?.id != null) {
                    dataManager.saveStyleModels(dataNew)
                }
            }
        }
        errorCode = null
        // Set only after the file is fully written, so a COMPLETED status means imagePath names a
        // complete file.
        taskStatus = TaskStatus.COMPLETED
        Log.d(tag, "handleRequestSuccessfully: " + taskStatus.name)
    }



    /**
     * Appends the style's positive prompt unless the style is none. For example, with the default
     * empty prompt and a positive prompt "oil", the result is ", oil". A null positive prompt
     * gives ", ".
     */
    private fun buildPrompt(prompt: String = ""): String {
        var result = prompt
        val styleModel = AppSettings.getInstance().styleModel
        if (styleModel != null) {
            result = if (styleModel.isNone) result else "$result, ${styleModel.positivePrompt ?: ""}"
        }
        return result
    }

    fun setPhoto(photo: Photo) {
        mutableState.update { it.copy(photo = photo) }
    }

    fun getStyleModelFromDB(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // first() throws NoSuchElementException if the flow completes without emitting; a
                // null result skips the callback.
                val result = alleDorRepository.getStyleModelFlow(styleId).first()
                result?.also { styleModel ->
                    onComplete(styleModel)
                }
            } catch (e: NoSuchElementException) {
                Log.e(tag, "getStyleModelFromDB: ", e)
            }
        }
    }

    fun isGenerationFinished(): Boolean {
        return taskStatus == TaskStatus.COMPLETED || taskStatus == TaskStatus.ERROR
    }

    /**
     * True only for a non-premium user whose currently selected style has type "premium".
     */
    fun isPremiumStyle(): Boolean {
        return !PremiumManager.getInstance()
            .isPremium() && state.value.styleModel != null && state.value.styleModel!!.type == "premium"

    }



    /**
     * The crop runs on the IO scheduler and its result is posted on the main thread. The ratio
     * below is applied right away, before the crop finishes.
     */
    fun cropImage(cropRequest: CropRequest, app: Application) {
        this.cropRequest = cropRequest
        disposables.add(
            ImageCropper.crop(cropRequest.uri, app.applicationContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { crop -> mutableCropResult.value = crop },
                    { throwable: Throwable ->
                        Log.e(
                            tag,
                            "setCropRequest:",
                            throwable
                        )
                    }
                )
        )
        mutableCropState.value = mutableCropState.value?.withRatio(cropRequest.ratio)
    }

    /**
     * Updates only the UI state; ratioLabel reads AppSettings instead, so this choice does not
     * change the label.
     */
    fun setRatio(ratio: AspectRatio){

        mutableState.update { it.copy(ratio = ratio) }
    }
    fun setCropRect(cropRect: RectF) {
        mutableCropState.value = mutableCropState.value?.withCropRect(cropRect)
    }

    /**
     * Also writes to AppSettings, because generatePhoto reads the style from there and not from
     * state.
     */
    fun setStyleModel(model: StyleModel) {
        mutableState.update { it.copy(styleModel = model) }
        AppSettings.getInstance().styleModel = model
    }

    /**
     * Cancels the coroutine that builds and enqueues the request.
     */
    fun cancelGeneration() {
        generateJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        generateDisposable?.dispose()
    }

    /**
     * Disposes any RxJava generation subscription and marks the task idle; the retry counters and
     * errorCode keep their values.
     */
    fun resetGenerateState() {
        generateDisposable?.dispose()
        taskStatus = TaskStatus.IDLE
    }

    fun fetchAlleDorData() {
        viewModelScope.launch {
            alleDorRepository.fetchAlleDorData()
        }
    }
    fun syncSettings() {
        mutableState.update {
            it.copy(
                styleModel = AppSettings.getInstance().styleModel,
                photo = AppSettings.getInstance().photo
            )
        }
    }
    fun syncPhoto() {
        mutableState.update {
            it.copy(
                photo = AppSettings.getInstance().photo
            )
        }
    }

    fun syncStyleModel() {
        mutableState.update {
            it.copy(
                styleModel = AppSettings.getInstance().styleModel
            )
        }
    }
    /**
     * Each call, including every retry, replaces generateJob, so cancelGeneration acts only on the
     * newest attempt.
     */
    fun generatePhoto(context: Context) {
        generateJob = viewModelScope.launch(Dispatchers.IO) {
                val imagePath = AppSettings.getInstance().imagePath
                val styleModel = AppSettings.getInstance().styleModel
                var modelIdBody: RequestBody? = null
                var partImageSize: MultipartBody.Part? = null

                val styleId = styleModel?.id

                // With no style, modelIdBody stays null and the request is sent without a model
                // id.
                if (styleId != null) {
                    modelIdBody = styleId.toRequestBody("text/plain".toMediaType())
                }
                if (imagePath != null) {
                    partImageSize = ImagePartFactory.createPart(context, imagePath)
                }
                // A missing image path, or one the factory cannot turn into a part, ends the
                // attempt silently, leaving taskStatus unchanged.
                if (partImageSize == null) return@launch
                val request = useCase.generate(
                    partImageSize!!,
                    modelIdBody,
                    buildPrompt().toRequestBody("text/plain".toMediaType())
                )
                request.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        if (response.isSuccessful) {
                            isNsfw =
                                (response.headers()["nsfw"] ?: "no") == "yes"
                            val body = response.body()
                            if (body != null) {
                                // The response is copied on the IO dispatcher, off the callback
                                // thread.
                                viewModelScope.launch(Dispatchers.IO) {
                                    saveResponseBody(context, body)
                                }
                            }
                        } else {
                            // handle failure
                            Analytics.logEvent(
                                "generate_error",
                                mapOf("message" to "status_code: ${response.code()}; message: ${response.message()}")
                            )
                            // The check comes before the increment, so busyRetries values 0
                            // through 15 each allow a retry. That gives up to 16 delayed retries,
                            // each 2 seconds apart, before a 503 becomes an error.
                            if ((response.code() == 503) && busyRetries <= 15) {
                                busyRetries++
                                // The generation coroutine has already finished here, so retry in the ViewModel scope
                                viewModelScope.launch {
                                    delay(2000)
                                    generatePhoto(context)
                                }
                            } else {
                                // Only 503 and 429 log a failed status event; every other code
                                // maps to -1.
                                when (response.code()) {
                                    503 -> {
                                        Analytics.logEventWithParam("ai_generate_status", "status", "Failed")
                                        errorCode = 503
                                    }

                                    429 -> {
                                        Analytics.logEventWithParam("ai_generate_status", "status", "Failed")
                                        errorCode = 429
                                    }

                                    else -> {
                                        errorCode = -1
                                    }
                                }
                                taskStatus = TaskStatus.ERROR
                                // Clearing the path makes any later attempt return early until a
                                // new image path is set.
                                AppSettings.getInstance().imagePath = null
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                        Analytics.logEvent(
                            "generate_error", mapOf("message" to "message: ${throwable.message}")
                        )
                        // The increment comes first, so failures 1 to 3 each retry at once with no
                        // delay, and the fourth failure sets the error.
                        failureRetries++
                        if (failureRetries <= 3) {
                            generatePhoto(context)
                        } else {
                            // Both branches set -1, so an interrupted IO error is reported the
                            // same as any other failure.
                            if (throwable is InterruptedIOException) {
                                errorCode = -1
                            } else {
                                errorCode = -1
                            }
                            taskStatus = TaskStatus.ERROR
                            AppSettings.getInstance().imagePath = null
                        }
                    }
                })
            }
        }


    fun incrementAdCounter() {
        AdsConfig.getInstance().adCounter++
    }



    /**
     * Any other value, including null, falls back to "W, 1:1". Only the 16:9 label carries the "H"
     * prefix.
     */
    fun ratioLabel(): String {
        return when (AppSettings.getInstance().ratio) {
            RatioEnum.RATIO_2_3 -> "2:3"
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_9_16 -> "9:16"
            RatioEnum.RATIO_16_9 -> "H, 16:9"
            else -> "W, 1:1"
        }
    }
}
