package com.elrino.genius.classes.main.enhance.ui.intro

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The intro of one AI tool: its texts, and the before/after pictures that the slider reveals.
 * The tool comes from the intent extra BUNDLE_TYPE_INTRO ("TYPE_ENHANCE", "TYPE_REMOVE_OBJECT";
 * anything else introduces the AI generator).
 */
class AiToolsIntroViewModel : ViewModel() {

    /** The texts of the intro; [sliderSize] is the size (width, height) of its pictures. */
    data class IntroItem(
        val title: String,
        val description: String,
        val buttonText: String,
        val sliderSize: Pair<Int, Int>,
        val beforeRes: Int,
        val afterRes: Int,
    )

    /** The intro type the screen was started with; null before [attach]. */
    var type: String? = null
        private set

    private val _introData = MutableStateFlow<IntroItem?>(null)
    val introData: StateFlow<IntroItem?> = _introData.asStateFlow()

    private val _bitmapsFlow = MutableStateFlow<Pair<Bitmap?, Bitmap?>>(null to null)
    /** The before and after pictures, scaled to the slider; both null until [updateSlider]. */
    val bitmapsFlow: StateFlow<Pair<Bitmap?, Bitmap?>> = _bitmapsFlow.asStateFlow()

    /** Reads the intro type from [activity]'s intent and publishes that intro's texts. */
    fun attach(activity: Activity) {
        val introType = activity.intent.extras?.getString("BUNDLE_TYPE_INTRO")
        type = introType
        val (title, description, pictures) = when (introType) {
            "TYPE_ENHANCE" -> Triple(
                R.string.intro_enhance_title, R.string.intro_enhance_description,
                R.drawable.intro_enhance_before to R.drawable.intro_enhance_after
            )
            "TYPE_REMOVE_OBJECT" -> Triple(
                R.string.intro_remove_object_title, R.string.intro_remove_object_description,
                R.drawable.intro_remove_object_before to R.drawable.intro_remove_object_after
            )
            else -> Triple(
                R.string.intro_generator_title, R.string.intro_generator_description,
                R.drawable.intro_generator_before to R.drawable.intro_generator_after
            )
        }
        val before = BitmapFactory.decodeResource(activity.resources, pictures.first)
        _introData.value = IntroItem(
            title = activity.getString(title),
            description = activity.getString(description),
            buttonText = activity.getString(R.string.intro_button),
            sliderSize = (before?.width ?: 0) to (before?.height ?: 0),
            beforeRes = pictures.first,
            afterRes = pictures.second,
        )
    }

    /**
     * Loads the intro's pictures ([width] x [height]) and scales both to [newSize], the slider's
     * size on screen, then publishes them on [bitmapsFlow].
     */
    fun updateSlider(context: Context, width: Int, height: Int, newSize: Pair<Int, Int>) {
        val item = _introData.value ?: return
        val (targetWidth, targetHeight) = newSize
        fun load(res: Int): Bitmap? {
            val source = BitmapFactory.decodeResource(context.resources, res) ?: return null
            if (targetWidth <= 0 || targetHeight <= 0) return source
            if (source.width == targetWidth && source.height == targetHeight) return source
            return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
        }
        _bitmapsFlow.value = load(item.beforeRes) to load(item.afterRes)
    }
}
