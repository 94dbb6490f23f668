package com.elrino.genius.classes.main.synevan.ui.expand

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the expand screen: the photo to extend (its path from the intent, its bitmap once
 * decoded) and the target ratio, one of those the expand canvas knows (1:1, 2:3, 3:2, 4:5, 5:4).
 */
class ExpandViewModel : ViewModel() {

    var originPath: String? = null
        private set

    var selectedRatio: RatioModel? = null
        private set

    /** The decoded photo; null when the path is missing or cannot be decoded. */
    val originBitmap = MutableLiveData<Bitmap?>()

    private val ratios = listOf(
        RatioEnum.RATIO_1_1,
        RatioEnum.RATIO_2_3,
        RatioEnum.RATIO_3_2,
        RatioEnum.RATIO_4_5,
        RatioEnum.RATIO_5_4,
    ).map { RatioModel(ratio = it) }

    /** Reads the photo path that AppNavigator.openExpand put in [activity]'s intent and decodes it. */
    fun init(activity: Activity) {
        val path = activity.intent.getStringExtra("OUT_PAINT_PATH_IMAGE_KEY")
        originPath = path
        viewModelScope.launch(Dispatchers.IO) {
            // Read through a stream: null for a missing or undecodable file, as decodeFile gives
            originBitmap.postValue(path?.let { p ->
                runCatching { File(p).inputStream().use(BitmapFactory::decodeStream) }.getOrNull()
            })
        }
    }

    fun getRatios(): List<RatioModel> = ratios

    fun selectRatio(ratio: RatioModel) {
        ratios.forEach { it.isSelected = it === ratio }
        selectedRatio = ratio
    }

    companion object {
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer { ExpandViewModel() }
        }
    }
}
