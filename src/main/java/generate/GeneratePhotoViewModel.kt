package generate

import network.ConnectivityChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification.NotificationStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.teltano.AiServiceUseCase
import app.prefs.AppDataStore
import app.alledor.repository.AlleDorStyleRepository
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import aigenerate.model.ArtRequest
import result.Result
import app.ratio.CropRatio as CropAspect
import app.crop.CropFragmentViewState
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.navigation.SubscriptionGate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.main.coreai.model.Photo
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ratio.CropRatio
import cropper.CropRequest
import cropper.CropResult
import cropper.ImageCropper
import settings.AppSettings
import android.app.Application
import android.content.Context
import android.graphics.RectF
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.util.NoSuchElementException
import java.util.UUID
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import base.BaseViewModel

/**
 * Holds the crop and generation state behind the pre-generate screen. Photo, style, ratio and
 * aspect live in the uiState StateFlow, while crop settings and the loaded bitmap go through
 * LiveData. A generation writes its outcome in three places: the result path in AppSettings,
 * errorCode, and the private status read by isFinished. startGenerate does this through genArtAi
 * and retryGenerate through a Retrofit upload.
 */
@HiltViewModel
class GeneratePhotoViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository,
    private val useCase: AiServiceUseCase,
    private val alleDorServiceLib: AlleDorRepository,
    private val dataStore: AppDataStore
) : BaseViewModel() {

    /**
     * Starts with a free aspect ratio. The updates below use `?.`, so they do nothing if the value
     * is ever null.
     */
    private val _cropState = MutableLiveData<CropFragmentViewState>().apply {
        value = CropFragmentViewState(aspectRatio = CropRatio.ASPECT_FREE)
    }
    val cropState: LiveData<CropFragmentViewState> = _cropState

    /**
     * Stays null while there is no error. It is 429 or 503 when the server answered with those
     * codes, and -1 for any other failure.
     */
    var errorCode: Int? = null

    private val _cropResult = MutableLiveData<CropResult>()
    val cropResult: LiveData<CropResult> = _cropResult

    private var disposable: Disposable? = null
    private var generateJob: Job? = null

    /**
     * Only ever incremented, and nothing here sets it back to zero, so the limit of three retries
     * counts every upload failure for the life of this view model.
     */
    var retryCount = 0
        private set
    /**
     * Counts the delayed retries after 503 responses. Like retryCount, it is never set back to
     * zero here.
     */
    var serverBusyRetryCount = 0
        private set

    /**
     * Set from the "nsfw" response header: true only when that header is exactly "yes".
     */
    private var isNsfw = false
    private var cropRequest: CropRequest? = null
    private val _uiState = MutableStateFlow(GenerateUiState())
    val uiState: StateFlow<GenerateUiState> = _uiState.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so _uiState must be
     * declared above this block or syncStateFromPrefs would update a field that is still null.
     */
    init {
        syncStateFromPrefs()
    }

    private val styleRepository = NotificationStore.getInstance()


    /**
     * Collects the Rx subscriptions made by cropImage so that onCleared can dispose of them
     * together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Loads a resized bitmap on the io scheduler and posts it to cropResult on the main thread. A
     * failure is only logged, so cropResult keeps its previous value.
     */
    fun cropImage(cropRequest: CropRequest, app: Application) {
        this.cropRequest = cropRequest
        val disposable = ImageCropper.loadResizedBitmap(
            cropRequest.uri,
            app.applicationContext
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cropResult -> _cropResult.value = cropResult },
                { throwable -> Log.e(logTag(), "setCropRequest:", throwable) }
            )

        // Adding the subscription here lets onCleared stop a load that is still running.
        disposables.add(disposable)
        _cropState.value = _cropState.value?.withTheme(cropRequest.theme)
    }

    fun setCropRatio(ratio: CropRatio) {
        _uiState.update { it.copy(ratio = ratio) }
    }

    fun setCropRect(cropRect: RectF) {
        _cropState.value = _cropState.value?.withCropRect(cropRect)
    }


    /*
     * Handle the response to the request generating styled image
     */
    private suspend fun writeImageFile(context: Context, body: ResponseBody) {
        // A random UUID gives each result its own file in the cache directory, so a later result
        // never overwrites an earlier one.
        val file = File(context.cacheDir, "${UUID.randomUUID()}.png")
        body.byteStream().use { inputStream ->
            FileOutputStream(file).use { outputStream ->

                val buffer = ByteArray(1024)

                var binaryData: Int
                // read returns the count of bytes read, or -1 at end of stream. Only that count is
                // written, so a short last chunk adds no stale bytes from the buffer.
                while (inputStream.read(buffer).also { binaryData = it } != -1) {
                    outputStream.write(buffer, 0, binaryData)
                }
                outputStream.flush()
            }
        }

        val appSettings = AppSettings.instance

        // The result path is stored before status becomes COMPLETED, so anything that sees the
        // finished status can already read the path.
        appSettings.setResultPath(file.absolutePath)

        // collectLatest keeps collecting until viewModelScope is cancelled. Each non-empty style
        // list re-runs the notification setup, but only while a stored style with an id exists.
        viewModelScope.launch {
            alleDorRepository.observeAllStyles().collectLatest { styles ->
                if (styles.isNotEmpty()) {
                    val styleModel = AppSettings.instance.getStyleModel()
                    if (styleModel != null && styleModel.id != null) {
                        styleRepository.setupDailyNotificationStyle(styles)
                    }
                }
            }
        }

        errorCode = null
        status = TaskStatus.COMPLETED
        Log.d(logTag(), "handleRequestSuccessfully: ${status.name}")
    }


    /**
     * Example: with prompt "" and a style whose positivePrompt is "anime", the result is ",
     * anime". With no stored style, or a style marked isNone, the prompt comes back unchanged. A
     * null positivePrompt still appends ", ".
     */
    private fun appendStylePrompt(prompt: String = ""): String {
        val detailStyle = AppSettings.instance.getStyleModel()
        var result = prompt
        if (detailStyle != null) {
            if (detailStyle.isNone) {
                return result
            }
            result += ", " + (detailStyle.positivePrompt ?: "")
        }

        return result
    }

    private var status = TaskStatus.IDLE
    /**
     * The flow's values come from dataStore, with status as the value before the first emission;
     * the upstream stays subscribed for 5 s after the last collector leaves.
     */
    val statusFlow: StateFlow<TaskStatus> = dataStore.taskStatusFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), status)

    fun setPhoto(photo: Photo?) {
        _uiState.update { it.copy(photo = photo) }
    }

    /**
     * The style is also stored in AppSettings, because appendStylePrompt and the two generate
     * paths read it from there, not from uiState.
     */
    fun setStyle(model: StyleModel?) {
        _uiState.update { it.copy(style = model) }
        AppSettings.instance.setStyleModel(model)
    }

    /**
     * first() takes only the first emission and throws NoSuchElementException if the flow
     * completes empty, which is logged. A null model skips the callback, so onComplete only ever
     * gets a real model.
     */
    fun loadStyleModel(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                val styleFlow = alleDorRepository.observeStyleById(styleId)
                val model = styleFlow.first()
                if (model != null) {
                    onComplete(model)
                }
            } catch (e: NoSuchElementException) {
                Log.e(logTag(), "getStyleModelFromDB: ", e)
            }
        }
    }

    fun incrementCounter() {
        val appPreferences = AppPreferences.instance
        // Adds one to the stored count of generations on the current subscription each time it is
        // called.
        appPreferences.setCurrentSubGenTimesAi(appPreferences.getCurrentSubGenTimesAi() + 1)
    }

    fun cancelGeneration() {
        // Cancels the coroutine held in generateJob. Before any generation has started,
        // generateJob is null and this does nothing.
        generateJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        // The check skips disposing a CompositeDisposable that is already disposed.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        disposable?.dispose()
    }

    fun resetStatus() {
        disposable?.dispose()
        status = TaskStatus.IDLE
    }

    // Sync state from preferences
    fun syncStateFromPrefs() {
        // Reads style and photo from AppSettings in one update so collectors never see one changed
        // without the other.
        _uiState.update {
            it.copy(
                style = AppSettings.instance.getStyleModel(),
                photo  = AppSettings.instance.getPhoto()
            )
        }
    }

    // Sync photo from settings
    fun syncPhoto() {
        _uiState.update { it.copy(photo = AppSettings.instance.getPhoto()) }
    }

    fun syncStyle() {
        _uiState.update { it.copy(style = AppSettings.instance.getStyleModel()) }
    }

    /**
     * This is the start point to retry the generating request
     */
    fun retryGenerate(context: Context) {
        // Runs on the IO dispatcher. It returns without changing status or errorCode when there is
        // no stored image path or no part could be built from it.
        generateJob = viewModelScope.launch(Dispatchers.IO) {
            val appSettings = AppSettings.instance
            val imagePath = appSettings.getImagePath()
            val detailStyle = appSettings.getStyleModel()
            // This is null when there is no stored style or the style has no id, and it is passed
            // to the upload as it is.
            val idPart = detailStyle?.id?.toRequestBody("text/plain".toMediaType())
            val partFile = if (imagePath != null) ConnectivityChecker.createPart(context, imagePath) else null

            if (partFile == null) {
                return@launch
            }
            val prompt = appendStylePrompt()
            val promptPart = prompt.toRequestBody("text/plain".toMediaType())
            useCase.uploadImage(partFile, idPart, promptPart).enqueue(
                object : Callback<ResponseBody?> {
                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        AnalyticsTracker.logEventWithParams(
                            "generate_error",
                            mapOf("message" to "message: " + t.message)
                        )
                        // The pre-increment makes the first three failures retry at once. Example:
                        // retryCount goes from 3 to 4, the test fails, and the error is recorded.
                        if (++retryCount <= 3) {
                            retryGenerate(context)
                            return
                        }

                        if (t is InterruptedIOException) {
                            errorCode = -1
                        } else {
                            errorCode = -1
                        }
                        // The result path is cleared so that a failed run leaves no earlier result
                        // behind.
                        status = TaskStatus.ERROR
                        AppSettings.instance.setResultPath(null)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // On success the file is written in a new IO coroutine, and writeImageFile
                        // sets COMPLETED. If the body is null, the method returns with status
                        // unchanged.
                        if (response.isSuccessful) {
                            val headerNSFW = response.headers()["nsfw"]
                            isNsfw = headerNSFW?.equals("yes") ?: false
                            val body = response.body()
                            if (body != null) {
                                viewModelScope.launch(Dispatchers.IO) {
                                    writeImageFile(context, body)
                                }
                            }
                            return
                        }

                        AnalyticsTracker.logEventWithParams(
                            "generate_error",
                            mapOf("message" to "status_code: " + response.code() + "; message: " + response.message())
                        )

                        // The count is tested before it is incremented, so values 0 through 15
                        // pass. That allows up to 16 retries, each after 2 s, before the 503 is
                        // treated as final.
                        if (response.code() == 503 && serverBusyRetryCount <= 15) {
                            serverBusyRetryCount++
                            viewModelScope.launch {
                                delay(2000)
                                retryGenerate(context)
                            }
                            return
                        }

                        // Only 503 and 429 keep their own code and log a "Failed" status event.
                        // Any other HTTP failure becomes -1.
                        when (response.code()) {
                            503 -> {
                                AnalyticsTracker.logEventWithParam(
                                    "ai_generate_status",
                                    "status",
                                    "Failed"
                                )
                                errorCode = 503
                            }

                            429 -> {
                                AnalyticsTracker.logEventWithParam(
                                    "ai_generate_status",
                                    "status",
                                    "Failed"
                                )
                                errorCode = 429
                            }

                            else -> {
                                errorCode = -1
                            }
                        }

                        status = TaskStatus.ERROR
                        AppSettings.instance.setResultPath(null)
                    }
                })
        }
    }


    /**
     * Reads the private status written by the two generate paths, not statusFlow.
     */
    val isFinished: Boolean get() = status == TaskStatus.COMPLETED || status == TaskStatus.ERROR

    /**
     * Any other ratio, including a null one, gives "W, 1:1".
     */
    val ratioLabel: String get() = when (AppSettings.instance.getRatio()) {
        RatioEnum.RATIO_4_5   -> "4:5"
        RatioEnum.RATIO_2_3   -> "2:3"
        RatioEnum.RATIO_16_9  -> "H, 16:9"
        RatioEnum.RATIO_9_16  -> "9:16"
        else                  -> "W, 1:1"
    }

    /**
     * True only when the user is not premium and the selected style's type is exactly "premium". A
     * missing style counts as not premium.
     */
    val isPremiumStyle: Boolean get() =
        !SubscriptionGate.getInstance().isPremium() &&
        uiState.value.style?.type == "premium"

    /*
     * Fetch alleDor data from the repository
    */
    fun fetchAlleDorData() {
        viewModelScope.launch {
            alleDorRepository.fetchAlleDorData()
        }
    }

    // --- The members the pre-generate screen calls ---

    @JvmName("uiStateFlow")
    fun getUiState(): StateFlow<GenerateUiState> = uiState

    fun getCropViewState(): LiveData<CropFragmentViewState> = cropState

    fun getBitmapLoadResult(): LiveData<CropResult> = cropResult

    fun getTaskStatus(): StateFlow<TaskStatus> = statusFlow

    /**
     * The errorCode property already produces a JVM getter named getErrorCode, so this function
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("errorCodeValue")
    fun getErrorCode(): Int? = errorCode

    fun getRatioSize(): String = ratioLabel

    fun isPremiumStyleSelected(): Boolean = isPremiumStyle

    fun initCrop(cropRequest: CropRequest, app: Application) = cropImage(cropRequest, app)

    fun updateCropSize(cropRect: RectF) = setCropRect(cropRect)

    /**
     * Writes the aspect to both uiState and the crop view state so the two agree. The crop view
     * state changes only if it is non-null.
     */
    fun setCropAspect(aspect: CropAspect) {
        _uiState.update { it.copy(aspectRatio = aspect) }
        _cropState.value = _cropState.value?.copy(aspectRatio = aspect)
    }

    fun refreshSelectedPhoto() = syncPhoto()

    /**
     * Saves the photo to AppSettings before updating uiState, so a later syncPhoto or refreshData
     * returns the same photo.
     */
    fun setCameraPhoto(photo: Photo?) {
        AppSettings.instance.setPhoto(photo)
        setPhoto(photo)
    }

    fun refreshData() = syncStateFromPrefs()

    fun retryLoadData() = fetchAlleDorData()

    fun loadStyleById(styleId: String, onComplete: (StyleModel) -> Unit) = loadStyleModel(styleId, onComplete)

    fun updateStyle(model: StyleModel) = setStyle(model)

    fun onGenerateStarted() = incrementCounter()

    /** True once a generation started here has ended, with a result or an error. */
    fun hasGenerateResult(): Boolean = isFinished

    /**
     * Cancels the running job, then sets status back to IDLE. errorCode is left as it is, unlike
     * in clearGenerateResult.
     */
    fun resetGenerateState() {
        cancelGeneration()
        resetStatus()
    }

    /**
     * Clears the error and status but does not cancel a running job.
     */
    fun clearGenerateResult() {
        errorCode = null
        resetStatus()
    }

    /**
     * Generates the selected style from the cropped picture while the reward ad shows. The result
     * path, error code and status are set as retryGenerate sets them.
     */
    fun startGenerate(context: Context) {
        errorCode = null
        // status is set to PROCESSING before the job starts, so isFinished stays false until the
        // job records COMPLETED or ERROR.
        status = TaskStatus.PROCESSING
        generateJob = viewModelScope.launch(Dispatchers.IO) {
            // A missing image path or style id is sent as an empty string, not skipped.
            val imagePath = AppSettings.instance.getImagePath() ?: ""
            val response = alleDorServiceLib.genArtAi(
                ArtRequest(
                    imagePath = imagePath,
                    styleId = AppSettings.instance.getStyleModel()?.id ?: "",
                    userPrompt = appendStylePrompt(),
                )
            )
            // Example: Result.Error with code 429 keeps 429, while code 500 becomes -1. On success
            // the stored path is null if the returned file is null.
            when (response) {
                is Result.Success<java.io.File?> -> {
                    AppSettings.instance.setResultPath(response.data?.absolutePath)
                    status = TaskStatus.COMPLETED
                }
                is Result.Error -> {
                    errorCode = if (response.code == 429 || response.code == 503) response.code else -1
                    AppSettings.instance.setResultPath(null)
                    status = TaskStatus.ERROR
                }
            }
        }
    }
}
