package imaging

import androidx.lifecycle.ViewModel
import com.elrino.genius.data.model.InspirationStyleModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The inspiration prompt the user last opened on the text-to-image screen. */
class ImageViewModel : ViewModel() {

    private val _selectedModel = MutableStateFlow<InspirationStyleModel?>(null)
    val selectedModel: StateFlow<InspirationStyleModel?> = _selectedModel.asStateFlow()

    fun setSelectedModel(model: InspirationStyleModel) {
        _selectedModel.value = model
    }

    private val _openCameraEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** One event each time the screen asks for the camera; the host that shows the camera collects it. */
    val openCameraEvents: SharedFlow<Unit> = _openCameraEvents

    fun openCamera() {
        _openCameraEvents.tryEmit(Unit)
    }
}
