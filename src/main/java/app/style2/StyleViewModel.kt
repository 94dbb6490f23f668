/*
 * Holds the selected style and an intensity value as LiveData for observers. setSelectedStyle is
 * the only setter declared here.
 */
package app.style2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StyleViewModel @Inject constructor() : ViewModel() {

    private val _selectedStyle = MutableLiveData<StyleModel?>()
    /**
     * The public field refers to the same MutableLiveData object as the private one, so writes
     * through either are seen by every observer.
     */
    val selectedStyle: MutableLiveData<StyleModel?> = _selectedStyle

    /**
     * Intensity starts at 1f, and no method here changes it.
     */
    private val _intensity = MutableLiveData<Float>(1f)
    val intensity: MutableLiveData<Float> = _intensity

    fun setSelectedStyle(style: StyleModel?) {
        // Assigning value requires the main thread; passing null clears the selection.
        _selectedStyle.value = style
    }
}
