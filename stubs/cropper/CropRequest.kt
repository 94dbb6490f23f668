// Stand-in for Croppy's crop request (com.lyrebirdstudio:croppylib, not served): the picture to
// crop, where the result goes, the largest output side, the aspect ratios offered and the theme.
package cropper

import android.net.Uri
import androidx.annotation.ColorRes
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio

sealed class CropRequest {
    abstract val uri: Uri
    abstract val outputUri: Uri
    abstract val maxSize: Int
    abstract val ratios: List<AspectRatio>
    abstract val theme: Theme

    /** [accentColor] colours the size labels of the crop screen. */
    data class Theme(@ColorRes val accentColor: Int = android.R.color.white) {
        companion object {
            fun default() = Theme()
        }
    }

    data class Params(
        override val uri: Uri,
        override val outputUri: Uri,
        override val maxSize: Int,
        override val ratios: ArrayList<AspectRatio>,
        override val theme: Theme = Theme(),
    ) : CropRequest()
}
