/*
 * Keeps a selected style and a strength that starts at 1.0 in LiveData for observers; the getters
 * return the mutable holders themselves, so callers can also write to them directly.
 */
package com.elrino.artimindchatbox.classes.main.ui.bottomsheet.stylelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SharedStylesViewModel @Inject constructor() : ViewModel() {

    private val selectedStyle = MutableLiveData<StyleModel>()
    private val strength = MutableLiveData(1.0f)

    fun getSelectedStyle(): MutableLiveData<StyleModel> {
        return selectedStyle
    }

    fun getStrength(): MutableLiveData<Float> {
        return strength
    }

    /**
     * A null style is stored as given, and setting value this way must happen on the main thread.
     */
    fun selectStyle(style: StyleModel?) {
        selectedStyle.value = style
    }
}
