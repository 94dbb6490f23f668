/*
 * Runs one image enhancement for a loading screen. loadIntent reads the source path and result
 * ratio from the Intent's extras. enhanceImage then sends that file to the AI repository on the IO
 * dispatcher and publishes the outcome on a replaying flow: the enhanced file's path on success,
 * or null after a configured delay on error. loadIntent must run first, or enhanceImage finds no
 * path and emits null at once.
 */
package com.elrino.artimindchatbox.classes.main.enhance.loading

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AdsConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import db.ServiceAIRepository
import java.io.File
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import repository.LocalFileRepository
import result.DataResult

@HiltViewModel
class EnhanceLoadingViewModel @Inject constructor(
    private val serviceAIRepo: ServiceAIRepository,
    private val localFileRepository: LocalFileRepository
) : ViewModel() {

    companion object {
        private const val KEY_PATH = "enhance_original_path"
        private const val KEY_RATIO = "enhance_result_ratio"
    }

    var originalPath: String? = null
        private set
    /**
     * This flow replays the latest path or null, so a value emitted before anything collects is
     * delivered once a collector subscribes.
     */
    private val mutableEnhancedFlow = MutableSharedFlow<String?>(replay = 1)
    val enhancedImageFlow: SharedFlow<String?> = mutableEnhancedFlow.asSharedFlow()

    /**
     * Default used when the ratio extra is absent, so an Intent without that key yields "1:1".
     */
    var resultRatio = "1:1"
        private set

    /**
     * Only errors change this flag: error code 1000 sets it true and any other code sets it false,
     * while success leaves it as it was.
     */
    var enhanced = false

    fun enhanceImage() {
        viewModelScope.launch(Dispatchers.IO) {
            if (originalPath == null) {
                mutableEnhancedFlow.emit(null)
                return@launch
            }

            val file = localFileRepository.getFile()
            val oldImageFile = File(originalPath!!)
            serviceAIRepo.enhance(file, oldImageFile, false).collect { result: DataResult<File, Pair<Int, String>> ->
                if (result.isSuccess()) {
                    val successResult = (result as DataResult.Success).data()
                    // The emit runs in a child coroutine so collection goes on without waiting,
                    // and the replay of one lets a later collector still get this path.
                    launch { mutableEnhancedFlow.emit(successResult.absolutePath) }
                }

                if (result.isError()) {
                    val errorResult = (result as DataResult.Error).data()
                    val typeError = errorResult.first
                    val msg = errorResult.second
                    if (typeError == 1000) {
                        enhanced = true
                    } else {
                        enhanced = false
                    }

                    launch {
                        // A config value of 3, for example, makes collectors wait three seconds
                        // before null arrives.
                        val waitTime = AdsConfig.Companion.getInstance().getErrorDelaySeconds().seconds
                        delay(waitTime)
                        mutableEnhancedFlow.emit(null)
                    }
                }

            }
        }
    }

    fun loadIntent(intent: Intent) {
        // Missing extras or key leave originalPath null, which makes enhanceImage emit null.
        originalPath = intent.extras?.getString(KEY_PATH)
        resultRatio = intent.extras?.getString(KEY_RATIO) ?: "1:1"
    }


}
