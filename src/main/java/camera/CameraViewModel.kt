package camera

import android.net.Uri
import androidx.lifecycle.ViewModel

/** The camera screen's state that outlives a rotation: the last shot and whether it is shown. */
class CameraViewModel : ViewModel() {

    /** True while the taken photo is on screen for the user to keep or retake. */
    var isResultShown: Boolean = false

    var photoUri: Uri? = null
        private set

    /** The shot's file name in the cache folder, handed back to the screen that opened the camera. */
    var nameFile: String = ""
        private set

    var isTorchOn: Boolean = false
        private set

    fun setPhotoUri(uri: Uri?) {
        photoUri = uri
    }

    fun setNameFile(name: String) {
        nameFile = name
    }

    fun setTorchOn(on: Boolean) {
        isTorchOn = on
    }

    /** Back to the live preview: the shot is dropped. */
    fun hideResult() {
        isResultShown = false
        photoUri = null
        nameFile = ""
    }
}
