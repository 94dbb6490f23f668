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
import model.ScaleRatio
import viewmodel.BaseViewModel
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import java.io.File
import kotlinx.coroutines.launch
import result.Result2

/**
 * Runs one out-painting request and reports the outcome through callbacks.
 */
class SyneVanGeneratingViewModel(
    private val apiRepository: ExpandRepository
) : BaseViewModel() {

    fun generatePhoto(
        context: Context,
        pathPhotoOriginal: String,
        ratioSide: ScaleRatio,
        prompt: String,
        onSuccess: (File) -> Unit,
        onFail: () -> Unit
    ) {
        // Counts out-painting generations for US users
        if (AppPreferences.Companion.getInstance().isUsRegion) {
            // The counter is incremented before the request, so failed generations are counted
            // too.
            val count = AppPreferences.Companion.getInstance()
                .currentTimeGenSyneVanUs + 1
            AppPreferences.Companion.getInstance().currentTimeGenSyneVanUs = count
        }
        // Tied to viewModelScope. If the view model is cleared first, neither callback fires.
        viewModelScope.launch {
            // Field names differ: widthScale is sent as ratioSide and heightScale as topScale.
            when (val result = apiRepository.genExpandAi(
                ExpandAiParams(
                    realImageSource = pathPhotoOriginal,
                    prompt = prompt,
                    ratioSide = ratioSide.widthScale,
                    topScale = ratioSide.heightScale,
                    scaleDirection = ratioSide.scaleDirection,
                    bottomScale = ratioSide.bottomScale
                )
            )) {
                is Result2.Success -> {
                    // A successful result with null data is treated as a failure.
                    result.data?.let { onSuccess(it) } ?: onFail()
                }

                is Result2.Error -> onFail()
            }
        }
    }

    companion object {
        val viewModelFactory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    // computeIfAbsent stores the service in the shared map, so later view models
                    // reuse the same instance. The cast is needed because the map is untyped.
                    val repository = ServiceFactory.getServiceInstances()
                        .computeIfAbsent(ExpandRepository::class.java) {
                            ServiceFactory.createInstance(ExpandRepository::class.java)
                        } as ExpandRepository
                    val repoImpl = ExpandRepositoryImpl(
                        repository,
                        RemoteConfigRepoImpl(
                            AppPreferences.Companion.getInstance()
                        ), AppPreferences.Companion.getInstance()
                    )
                    SyneVanGeneratingViewModel(repoImpl)
                }
            }
    }

}
