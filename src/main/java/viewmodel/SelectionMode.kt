package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel

/**
 * State of the save-success screen: the decoded result picture, kept so that a share can pass it
 * along with the picture's Uri.
 */
class SelectionMode : ViewModel() {
    private var bitmap: Bitmap? = null

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun getBitmap(): Bitmap? = bitmap
}
