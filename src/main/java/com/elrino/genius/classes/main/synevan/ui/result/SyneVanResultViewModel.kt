package com.elrino.genius.classes.main.synevan.ui.result

import viewmodel.CategoryAdapter

import synevan.SyneVanParams
import synevan.RatioSide

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModelProvider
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
) : CategoryAdapter() {
    /**
     * With replay = 1, a collector that subscribes after generation finishes still gets the latest
     * file. tryEmit never suspends, so it can drop the value while a slow collector still holds
     * the one buffered slot.
     */
    private val mutableFileFlow = MutableSharedFlow<File>(replay = 1)
    private val fileFlow = mutableFileFlow.asSharedFlow()
    private var filePath: String? = null
    /**
     * Both start at 1, so getDimensionsText() gives "1:1" until setDimensions runs; 16 and 9 would
     * give "16:9".
     */
    private var width: Int = 1
    private var height: Int = 1
    private var ratio: RatioSide? = null
    private var prompt :String = ""
    private var style :String = ""
    private var accessGranted: Boolean = false

    fun regeneratePhoto(
        context: Context,
        filePath: String,
        ratioSide: RatioSide,
        onFailure: () -> Unit
    ) {
        val file = File(filePath)
        scope().launch {
            val params = SyneVanParams(
                file,
                context.applicationContext.cacheDir,
                getStyleForRequest(),
                left = ratioSide.left,
                top = ratioSide.top,
                right = ratioSide.right,
                bottom = ratioSide.bottom,
            )
            serviceRepo.generate(params, {
                // The path is stored before the emit, so a collector that reads getFilePath() on
                // receipt sees the new file.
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

    fun setAccessGranted(granted: Boolean) {
        accessGranted = granted
    }


    fun setFilePath(path: String?) {
        // Null becomes "", which isFilePathEmpty() reports as empty, the same as a blank path.
        filePath = path.orEmpty()
    }

    fun setDimensions(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setRatio(ratio: RatioSide?) {
        this.ratio = ratio
    }

    fun download(
        context: Context, path: String, i: Int, j: Boolean,
        s: Int, success: Function2<Boolean, Uri?, Unit>, showAd: Boolean
    ) {
        scope().launch {
            BitmapUtil.download(context, path, i, j, s, success, showAd)
        }
    }

    fun getFileFlow(): SharedFlow<File> = fileFlow

    fun getPrompt(): String = prompt

    fun getFilePath(): String? = filePath

    fun getStyle(): String  = style

    fun getDimensionsText(): String = "$width:$height"

    fun getStyleForRequest(): String = style

    fun getHeight(): Int = height

    fun getWidth(): Int = width

    fun getRatio(): RatioSide? = ratio

    fun isFilePathEmpty(): Boolean{
        return filePath.isNullOrBlank()
    }

    fun isPremium(): Boolean {
        return SubscriptionGate.getInstance().isPremium()
    }

    /**
     * True when either the subscription or the per-screen grant applies.
     */
    fun isUnlocked(): Boolean = isPremium() || accessGranted

    fun isAccessGranted(): Boolean = accessGranted

    fun isAiToolsTabEnabled(): Boolean = AppPreferences.holder.getInstance().isUsRegion()

    companion object{
        val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                SyneVanResultViewModel(
                    serviceRepo = AiImageRepo(ApiProvider.getApiService()),
                )
            }
        }
    }


}
