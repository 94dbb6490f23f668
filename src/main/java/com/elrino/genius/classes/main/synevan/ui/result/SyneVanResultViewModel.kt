/*
 * Holds the state behind a generated-image result screen and re-runs outpainting through the
 * injected repository. Each run wraps the current image file, the app cache directory, the stored
 * style and the four side scales of a ScaleValue into one request. A successful file is recorded
 * in filePath and pushed to fileFlow, which keeps the latest file for later collectors. Prompt,
 * style and dimensions are plain setters and getters, and unlock state combines the subscription
 * gate with a locally set access flag.
 */
package com.elrino.genius.classes.main.synevan.ui.result

import base.BaseViewModel

import entity.OutPaintingParams
import scale.ScaleValue

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.core.AppPreferences
import app.navigation.SubscriptionGate
import app.synevan.bitmap.BitmapUtil
import app.teltano.AiImageRepo
import app.teltano.ApiProvider

import java.io.File

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SyneVanResultViewModel(
    private val serviceRepo: AiImageRepo
) : BaseViewModel() {
    /**
     * With replay = 1 a screen that starts collecting after a regeneration still receives the most
     * recent file.
     */
    private val mutableFileFlow = MutableSharedFlow<File>(replay = 1)
    val fileFlow: SharedFlow<File> = mutableFileFlow.asSharedFlow()
    var filePath: String? = null
    var width: Int = 1
    var height: Int = 1
    var ratio: ScaleValue? = null
    private var prompt :String = ""
    private var style :String = ""
    var isAccessGranted: Boolean = false

    fun regeneratePhoto(
        context: Context,
        filePath: String,
        ratioSide: ScaleValue,
        onFailure: () -> Unit
    ) {
        val file = File(filePath)
        viewModelScope.launch {
            // Top and bottom scales of the ScaleValue map to upScale and downScale, left and right
            // map straight across.
            val params = OutPaintingParams(
                file,
                context.applicationContext.cacheDir,
                getStyleForRequest(),
                leftScale = ratioSide.leftScale,
                upScale = ratioSide.topScale,
                rightScale = ratioSide.rightScale,
                downScale = ratioSide.bottomScale,
            )
            // filePath is assigned before the emit, so a collector reacting to the new file
            // already sees isFilePathEmpty as false. The failure lambda's two arguments are
            // dropped and only onFailure runs.
            serviceRepo.generate(params, {
                this@SyneVanResultViewModel.filePath = it.path
                mutableFileFlow.tryEmit(it)
            }) { _, _ ->
                onFailure()
            }
        }
    }


    fun setPrompt(prompt : String?) {
        this.prompt = prompt.orEmpty()
    }

    fun setStyle(style : String?) {
        this.style = style.orEmpty()
    }


    fun setDimensions(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun download(
        context: Context, path: String, i: Int, j: Boolean,
        s: Int, success: Function2<Boolean, Uri?, Unit>, showAd: Boolean
    ) {
        viewModelScope.launch {
            BitmapUtil.download(context, path, i, j, s, success, showAd)
        }
    }

    fun getPrompt(): String = prompt

    fun getStyle(): String  = style

    /**
     * Built from the stored dimensions, so width 16 and height 9 give "16:9", and the defaults
     * give "1:1".
     */
    val dimensionsText: String get() = "$width:$height"

    fun getStyleForRequest(): String = style

    val isFilePathEmpty: Boolean
        get() = filePath.isNullOrBlank()

    val isPremium: Boolean
        get() = SubscriptionGate.getInstance().isPremium()

    /**
     * True when either source grants access, so a non-premium user with isAccessGranted set is
     * still unlocked.
     */
    val isUnlocked: Boolean get() = isPremium || isAccessGranted

    val isAiToolsTabEnabled: Boolean get() = AppPreferences.holder.getInstance().isUsRegion()

    companion object{
        // Each view model built by this factory gets its own AiImageRepo over the shared API
        // service.
        val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SyneVanResultViewModel(
                    serviceRepo = AiImageRepo(ApiProvider.getApiService()),
                )
            }
        }
    }


}
