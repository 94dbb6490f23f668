/*
 * Starts an image save through ImageDownloadHelper on the IO dispatcher inside viewModelScope,
 * then passes the result to the caller's callback on the main thread, so success may update the
 * UI.
 */
package texttoimage.download

import base.BaseViewModel
import helper.ImageDownloadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope

class ImageDownloader: BaseViewModel() {
    fun downloadImage(context: Context, path: String, quality: Int, isPng: Boolean, width: Int, success: (Boolean, Uri) -> Unit, isOverwrite: Boolean = true, applicationId: String = "com.artgenerator.texttoimage.alledor.outpaiting") {
        // The save is tied to viewModelScope, so clearing the ViewModel cancels it, and success
        // may then never be called.
        viewModelScope.launch(Dispatchers.IO) {
            ImageDownloadHelper.save(
                context,
                path,
                quality,
                isPng,
                width,
                applicationId,
                { isDone, uri ->
                    // Deliver the result on the main thread
                    withContext(Dispatchers.Main) {
                        success(isDone, uri)
                    }
                },
                isOverwrite
            )
        }
    }
}
