package saveresult

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel

/**
 * State of the outpaint save-success screen, read once from the intent that the result screen
 * sends: the saved picture's uri ("resultUri", a string) and its aspect ratio ("ratioWidth",
 * "ratioHeight"). Without extras the uri is null and the ratio is 1:1.
 */
class SaveSuccessViewModel : ViewModel() {

    private var savedUri: Uri? = null
    private var widthRatio = 1
    private var heightRatio = 1

    fun initFromIntent(intent: Intent) {
        savedUri = intent.getStringExtra("resultUri")?.let(Uri::parse)
        widthRatio = intent.getIntExtra("ratioWidth", 1)
        heightRatio = intent.getIntExtra("ratioHeight", 1)
    }

    fun getImageUri(): Uri? = savedUri

    fun getRatioWidth(): Int = widthRatio

    fun getRatioHeight(): Int = heightRatio
}
