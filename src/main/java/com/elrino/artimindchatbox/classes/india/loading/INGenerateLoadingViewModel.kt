/*
 * Runs an image generation request and reports its progress through a shared status holder.
 * updateFromIntent fills the state with the prompt, the optional image path and the style
 * currently selected in AppSettings, then startGenerateForm checks that a style is present and
 * launches startGenerate. That step logs analytics, shows an interstitial, marks the task
 * PROCESSING and builds multipart parts (an optional image file, an optional style id and the
 * prompt with the style's positive prompt appended). The result of useCase.generate goes to
 * callbacks: a success body is saved as a cache PNG whose path goes to AppSettings before
 * COMPLETED is set, while every error path clears that path and sets an error status after the
 * ads-config delay.
 */
package com.elrino.artimindchatbox.classes.india.loading

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import db.GenerateUseCase
import db.handleGenerateResult
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import settings.AppSettings
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.alledor.repository.AlleDorStyleRepository
import me.AdsConfig
import me.Analytics
import ads.AdManager
import base.BaseViewModel
import utils.BitmapUtils
import utils.FileUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import data.DataManager

@HiltViewModel
class INGenerateLoadingViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository,
    private val useCase: GenerateUseCase
) : BaseViewModel() {

    /**
     * Style, prompt and path are replaced through copy, but taskStatus and paths are changed
     * inside the current value, so those changes never cause a new emission of state.
     */
    private val taskState = MutableStateFlow(GenerateState())
    val state: StateFlow<GenerateState> = taskState.asStateFlow()

    private val styleManager = DataManager.getInstance()

    /**
     * For prompt "cat" and a style whose positive prompt is "oil painting", the result is "cat,
     * oil painting"; a null positive prompt gives "cat, ". The prompt stays unchanged when there
     * is no style or the style is none.
     */
    private fun appendStylePrompt(prompt: String): String {
        val style = taskState.value.style ?: return prompt
        if (style.isNone) {
            return prompt
        }
        return "$prompt, ${style.positivePrompt ?: ""}"
    }

    private fun saveResultImage(context: Context, data: ResponseBody) {
        // This runs in its own IO coroutine, so the caller returns before the file exists;
        // COMPLETED is set only after the copy finishes and the path is stored.
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(context.cacheDir, UUID.randomUUID().toString() + ".png")

            val inputStream: InputStream = data.byteStream()
            val outputStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var length: Int
            while ((inputStream.read(buffer).also { length = it }) != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            AppSettings.getInstance().generatedImagePath = file.absolutePath
            // This inner coroutine runs apart from the IO one, so COMPLETED below does not wait
            // for it. It keeps collecting until the flow ends or the scope is cancelled, and it
            // saves the models only for a non-empty list while a selected style has an id.
            viewModelScope.launch {
                alleDorRepository.stylesFlow()
                    .collectLatest {
                        if (it.isNotEmpty()) {
                            if (AppSettings.getInstance().selectedStyle?.id != null) {
                                styleManager.saveStyleModels(it)
                            }
                        }
                    }
            }

            // Success sets the status at once, without the ads delay that updateTaskStatus adds on
            // error paths.
            taskState.value.taskStatus.value = TaskStatus.COMPLETED
        }

    }

    private fun logGenerateEvent() {
        val bundle = Bundle()
        taskState.value.style?.let { style ->
            bundle.putString("style", style.name)
            // Both keys get the same style name; "image_input" is "Yes" even when no image path is
            // set.
            bundle.putString("original_style", style.name)
        }

        bundle.putString("image_input", "Yes")

        Analytics.logEvent("ai_generate", bundle)
        AdManager.getInstance().showInterstitial()
    }

    private suspend fun startGenerate(context: Context) = withContext(Dispatchers.IO) {
        logGenerateEvent()
        val date = Date().toString()
        // paths ends up holding only the current date string while this request runs.
        taskState.value.paths.clear()
        taskState.value.paths.add(date)
        taskState.value.taskStatus.value = TaskStatus.PROCESSING

        // With a null path, imagePart is null and the request carries no file. The first item of
        // the resize result is used as the resized file path.
        val imagePart = taskState.value.path?.let { imagePath ->
            val resizedPath = BitmapUtils.resizeImage(context, imagePath, 0f)
            val resizedUri = Uri.fromFile(File(resizedPath.first))
            val file = FileUtils.getFileFromUri(context, resizedUri, false)

            // For "/cache/abc.jpg" this gives "abc.jpg"; a path with no slash gives lastIndexOf
            // -1, start 0, so the whole path is used.
            val fileName = file.absolutePath.substring(
                file.absolutePath.lastIndexOf("/") + 1,
                file.absolutePath.length
            )
            MultipartBody.Part.createFormData(
                "file",
                fileName,
                RequestBody.create("image/*".toMediaTypeOrNull(), file)
            )
        }

        val promptWithStyle = appendStylePrompt(taskState.value.prompt)
        val promptBody = RequestBody.create("text/plain".toMediaTypeOrNull(), promptWithStyle)
        // A missing style or style id leaves this part null.
        val styleIdBody = taskState.value.style?.id?.let {
            RequestBody.create("text/plain".toMediaTypeOrNull(), it)
        }

        val result = useCase.generate(imagePart, styleIdBody, promptBody)
        result.handleGenerateResult(
            saveResponse = { data -> saveResultImage(context, data) },
            handleErrorCode = { errorCode ->
                // HTTP status of the failed request decides the reported error
                when (errorCode) {
                    503 -> updateTaskStatus(TaskStatus.ERROR_STYLE_GEN)
                    429 -> updateTaskStatus(TaskStatus.ERROR_SERVER_GEN)
                    else -> updateTaskStatus(TaskStatus.ERROR)
                }
                AppSettings.getInstance().generatedImagePath = null
            },
            handleNetworkError = {
                AppSettings.getInstance().generatedImagePath = null
                updateTaskStatus(TaskStatus.NETWORK_ERROR)
            },
            handleFailure = {
                AppSettings.getInstance().generatedImagePath = null
                updateTaskStatus(TaskStatus.ERROR)
            }
        )

    }

    /**
     * This returns at once. For a delaySeconds of 3, the status changes 3 seconds later, as long
     * as viewModelScope has not been cancelled.
     */
    private fun updateTaskStatus(status: TaskStatus) {
        viewModelScope.launch {
            delay(AdsConfig.getInstance().delaySeconds.seconds)
            taskState.value.taskStatus.value = status
        }
    }

    fun clearPaths() {
        taskState.value.paths.clear()
    }

    override fun onCleared() {
        clearPaths()
        super.onCleared()
    }

    fun updateFromIntent(intent: Intent) {
        // A missing prompt becomes an empty string and a missing path stays null, so no file part
        // is sent. The style is read from the app settings at this moment.
        taskState.update {
            it.copy(
                style = AppSettings.getInstance().selectedStyle,
                prompt = intent.getStringExtra("PROMPT") ?: "",
                path = intent.getStringExtra("PATH")
            )
        }
    }

    fun startGenerateForm(
        context: Context
    ) {
        // Without a style, which is normally set by updateFromIntent, no request is made and ERROR
        // is set with no delay.
        if (state.value.style == null) {
            taskState.value.taskStatus.value = TaskStatus.ERROR
            return
        }
        viewModelScope.launch {
            startGenerate(context)
        }
    }

    /**
     * startGenerate reads the path only when it runs, so a change made after generation has
     * started has no effect on that request.
     */
    fun setImageUri(uriString: String) {
        taskState.update { it.copy(path = uriString) }
    }
}
