/*
 * Runs one expand-image request at a time in viewModelScope and reports the outcome through two
 * callbacks. The callbacks live in fields and are replaced on every generatePhoto call, so
 * whichever caller registered last receives the result of a request already in flight. They are
 * cleared once the outcome is delivered. The companion factory builds the repository from a shared
 * ServiceFactory instance and AppPreferences.
 */
package com.elrino.genius.classes.main.synevan.ui.generating

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.AppPreferences
import app.expand.data.ExpandRepositoryImpl
import app.expand.data.RemoteConfigRepoImpl
import app.expand.ExpandAiParams
import scale.ScaleValue
import base.BaseViewModel
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.Result

class SyneVanGeneratingViewModel(
    private val apiRepository: ExpandRepository
) : BaseViewModel() {

    private var generationJob: Job? = null
    private var onSuccessCallback: ((File) -> Unit)? = null
    private var onFailCallback: (() -> Unit)? = null

    fun generatePhoto(
        context: Context,
        pathPhotoOriginal: String,
        ratioSide: ScaleValue,
        prompt: String,
        onSuccess: (File) -> Unit,
        onFail: () -> Unit
    ) {
        // Storing the callbacks before the active-job check lets a second call, for example from a
        // recreated activity, take over delivery for the running request.
        onSuccessCallback = onSuccess
        onFailCallback = onFail
        if (generationJob?.isActive == true) return
        // Counts out-painting generations for US users
        if (AppPreferences.getInstance().isUsRegion) {
            val count = AppPreferences.getInstance()
                .getCurrentTimeGenSyneVanUs() + 1
            AppPreferences.getInstance().setCurrentTimeGenSyneVanUs(count)
        }
        generationJob = viewModelScope.launch {
            when (val result = apiRepository.genExpandAi(
                ExpandAiParams(
                    file = pathPhotoOriginal,
                    prompt = prompt,
                    leftScale = ratioSide.leftScale,
                    rightScale = ratioSide.rightScale,
                    upScale = ratioSide.topScale,
                    downScale = ratioSide.bottomScale
                )
            )) {
                is Result.Success -> {
                    val data = result.data
                    // A Success carrying null data is treated as a failure.
                    if (data != null) onSuccessCallback?.invoke(data) else onFailCallback?.invoke()
                }

                is Result.Error -> onFailCallback?.invoke()
            }
            // Runs after either callback, dropping the references to the caller's methods.
            onSuccessCallback = null
            onFailCallback = null
        }
    }

    companion object {
        val viewModelFactory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    // computeIfAbsent stores one ExpandRepository in ServiceFactory's shared map,
                    // so later factory runs reuse the same instance.
                    val repository = ServiceFactory.getServiceInstances()
                        .computeIfAbsent(ExpandRepository::class.java) {
                            ServiceFactory.createInstance(ExpandRepository::class.java)
                        } as ExpandRepository
                    val repoImpl = ExpandRepositoryImpl(
                        repository,
                        RemoteConfigRepoImpl(
                            AppPreferences.getInstance()
                        ), AppPreferences.getInstance()
                    )
                    SyneVanGeneratingViewModel(repoImpl)
                }
            }
    }

}
