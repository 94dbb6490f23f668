/*
 * Runs a single image enhancement and exposes its progress to the loading screen as a StateFlow.
 * parseIntent fills originalPath and ratio from the intent extras. enhanceImage builds a
 * high-quality request from them and collects the use case's result flow inside
 * launchWithErrorHandling from the base class. COMPLETED stores the output path and marks
 * completion, FAILED and thrown exceptions record the error message, and other statuses clear
 * both. lostConnection is derived from the error text and read by the activity once the state is
 * terminal.
 */
package com.elrino.genius.classes.main.enhance.loading

import android.content.Intent
import enhance.presentation.base.BaseEnhanceViewModel
import enhance.presentation.base.EnhanceLoadingUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import image.enhance.EnhanceRequest
import image.enhance.EnhanceStatus
import image.enhance.Quality
import usecase.EnhanceImageUseCase
import usecase.GetEnhanceProgressUseCase

@HiltViewModel
class EnhanceLoadingViewModel @Inject constructor(
    private val enhanceImageUseCase: EnhanceImageUseCase,
    private val getEnhanceProgressUseCase: GetEnhanceProgressUseCase
) : BaseEnhanceViewModel() {


    var originalPath: String? = null
        private set
    var enhancedPath: String? = null
        private set
    /**
     * Every update goes through copy, so any other fields of the UI state keep their values.
     */
    private val _progressState = MutableStateFlow(EnhanceLoadingUiState())
    val progressState: StateFlow<EnhanceLoadingUiState> = _progressState.asStateFlow()

    // Set when the enhancement failed because of a network problem
    val lostConnection = AtomicBoolean(false)
    /**
     * "1:1" is used when the ratio extra is missing.
     */
    var ratio: String = "1:1"
        private set

    fun parseIntent(intent: Intent) {
        originalPath = intent.extras?.getString("enhance_original_path")
        ratio = intent.extras?.getString("enhance_result_ratio") ?: "1:1"
    }

    fun enhanceImage() {
        launchWithErrorHandling {
            // Without a path no request is made and progressState is left unchanged.
            val inputPath = originalPath ?: return@launchWithErrorHandling
            // The requestId is the current epoch milliseconds as a string, so each call gets a
            // time-based id.
            val request = EnhanceRequest(
                inputImagePath = inputPath,
                quality = Quality.HIGH,
                ratio = ratio,
                requestId = System.currentTimeMillis().toString()
            )
            // catch only sees exceptions from the use case's flow, not from the collect block
            // below. A thrown error whose message contains "network" in any case, for example
            // "Network unreachable", sets lostConnection; any other message or a null one clears
            // it.
            enhanceImageUseCase.execute(request)
                .catch { e ->
                    lostConnection.set(e.message?.contains("network", true) == true)
                    _progressState.value = _progressState.value.copy(
                        error = e.message,
                        isComplete = false
                    )
                }.collect { result ->
                when (result.status) {
                    // Clearing the flag on success stops an earlier failure from sending the
                    // activity back with LOST_CONNECTION.
                    EnhanceStatus.COMPLETED -> {
                        enhancedPath = result.enhancedImagePath
                        lostConnection.set(false)
                        _progressState.value = _progressState.value.copy(
                            isComplete = true,
                            error = null
                        )
                    }

                    EnhanceStatus.FAILED -> {
                        enhancedPath = null
                        // The match ignores case, so a message like "network timeout" sets the
                        // flag, while a null message clears it.
                        lostConnection.set(
                            result.errorMessage?.contains(
                                "network",
                                true
                            ) == true || result.errorMessage?.contains(
                                "NETWORK_ERROR_CODE",
                                true
                            ) == true
                        )
                        _progressState.value = _progressState.value.copy(
                            error = result.errorMessage,
                            isComplete = false
                        )
                    }

                    else -> {
                        // Intermediate statuses reset error and isComplete, so the activity keeps
                        // waiting on the loading screen.
                        _progressState.value = _progressState.value.copy(
                            isComplete = false,
                            error = null
                        )
                    }
                }
            }
        }
    }
}
