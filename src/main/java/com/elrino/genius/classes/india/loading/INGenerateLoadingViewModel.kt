/*
 * Runs one art-generation request for an input photo and a selected style, and reports its
 * progress through the task status LiveData held in the UI state. Call loadIntentExtras before
 * startGenerateForm; without a selected style, startGenerateForm posts ERROR straight away.
 * Generation marks PROCESSING, checks that the photo file exists, calls the repository, and then
 * maps the result. A success stores the output path and posts COMPLETED at once. Failures are
 * posted only after the configured loading delay.
 */
package com.elrino.genius.classes.india.loading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.alledor.repository.AlleDorStyleRepository
import app.core.AnalyticsTracker
import core.AppPrefs
import network.ConnectivityChecker
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.common.ErrorCodes
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationStore
import result.Result
import config.AppConfig
import aigenerate.model.ArtRequest
import settings.AppSettings
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@HiltViewModel
class INGenerateLoadingViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository,
    private val alleDorServiceLib: AlleDorRepository
) : BaseViewModel() {
    /**
     * Status changes never emit through this flow, because they are posted to the taskStatus
     * LiveData held inside the current state; only copy() calls in loadIntentExtras and
     * setImageUri emit a new state.
     */
    private var _uiState = MutableStateFlow(GenerateLoadingUiState())
    val uiStateFlow = _uiState.asStateFlow()

    private val appHelper: NotificationStore = NotificationStore.getInstance()


    private fun handleResultSuccess(resultSuccess: File) {
        viewModelScope.launch(Dispatchers.IO) {
            AppSettings.getInstance().setGeneratedImagePath(resultSuccess.absolutePath)
            // This collector is not awaited, so COMPLETED is posted before any style list arrives.
            // It keeps collecting until viewModelScope is cancelled.
            viewModelScope.launch {
                alleDorRepository.observeAllStyles().collectLatest { styles ->
                    if (styles.isNotEmpty()) {
                        val style = AppSettings.getInstance().getSelectedStyle()
                        if ( style?.id != null) {
                            appHelper.setupDailyNotificationStyle(styles)
                        }
                    }
                }
            }
            _uiState.value.taskStatus.postValue(TaskStatus.COMPLETED)
        }
    }


    private fun trackGenerateEvent() {
        val bundle = Bundle().apply {
            _uiState.value.selectedStyle?.let {
                putString("style", it.name)
                putString("original_style", it.name)
            }
            // The image-input flag is "Yes" on every event, and the style keys are added only when
            // a style is selected.
            putString("image_input", "Yes")
        }
        AnalyticsTracker.logEventWithBundle("ai_generate", bundle)
        AppConfig.getInstance().preload()
    }

    private suspend fun startGenerate(context: Context) {
        withContext(Dispatchers.IO) {
            trackGenerateEvent()
            val unique = Date().toString()
            // This leaves exactly one entry, the current time's Date string, replacing any earlier
            // actions.
            _uiState.value.actionUnique?.let { actions ->
                actions.clear()
                actions.add(unique)
            }
            _uiState.value.taskStatus.postValue(TaskStatus.PROCESSING)
            val imageFile =
                File(_uiState.value.imageUri ?: "")

            // A missing or empty PATH extra gives File(""), which does not exist, so it ends here
            // with ERROR.
            if (!imageFile.exists() || !imageFile.isFile) {
                updateTaskStatus(TaskStatus.ERROR) // Invalid input photo
                AppSettings.getInstance().setGeneratedImagePath(null)
                return@withContext
            }
            val response = alleDorServiceLib.genArtAi(
                ArtRequest(
                    imagePath = _uiState.value.imageUri ?: "",
                    styleId = _uiState.value.selectedStyle?.id ?: "",
                    userPrompt = _uiState.value.prompt,
                )
            )

            // The status is set only in the branches below.
            when (response) {
                is Result.Success<File?> -> response.data?.let { handleResultSuccess(it) }
                is Result.Error -> {
                    // Connectivity is checked before the error code, so an offline device reports
                    // NETWORK_ERROR whatever code came back.
                    if (!ConnectivityChecker.isConnected(context = context)) {
                        updateTaskStatus(TaskStatus.NETWORK_ERROR)
                        return@withContext
                    }

                    // Map the server error code to a task status
                    val errorType = when (response.code) {
                        429 -> TaskStatus.ERROR_SERVER_GEN
                        503 -> TaskStatus.ERROR_STYLE_GEN
                        ErrorCodes.NO_RESPONSE -> TaskStatus.CODE_UNKNOWN_ERROR
                        else -> TaskStatus.ERROR
                    }
                    updateTaskStatus(errorType)
                    AppSettings.getInstance().setGeneratedImagePath(null)
                }

            }
        }
    }

    private fun updateTaskStatus(status: TaskStatus) {
        viewModelScope.launch {
            // The status is posted only after the configured number of seconds; with a value of 3,
            // ERROR appears 3 seconds after the failure. PROCESSING and COMPLETED skip this delay.
            delay(AppPrefs.getInstance().getLoadingDelay().toDuration(DurationUnit.SECONDS))
            _uiState.value.taskStatus.postValue(status)
        }
    }

    fun clearActions() = _uiState.value.actionUnique.clear()

    /**
     * A missing PROMPT or PATH extra becomes an empty string. The selected style is read from
     * settings, not from the intent.
     */
    fun loadIntentExtras(intent: Intent) {
        _uiState.update {
            it.copy(
                selectedStyle = AppSettings.getInstance().getSelectedStyle(),
                prompt = intent.getStringExtra("PROMPT") ?: "",
                imageUri = intent.getStringExtra("PATH") ?: "",
            )
        }
    }

    /**
     * The shared actions list is emptied before the ViewModel is cleared.
     */
    public override fun onCleared() {
        clearActions()
        super.onCleared()
    }

    fun startGenerateForm(context: Context) {
        // This check posts ERROR without the loading delay used for the other failures.
        if (_uiState.value.selectedStyle == null) {
            _uiState.value.taskStatus.postValue(TaskStatus.ERROR)
            return
        }
        viewModelScope.launch {
            startGenerate(context)
        }
    }

    /**
     * This replaces only the image path and keeps the style and prompt.
     */
    fun setImageUri(uriString: String) {
        _uiState.update {
            it.copy(imageUri = uriString)
        }
    }
}
