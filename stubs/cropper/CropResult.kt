// Stand-in for Croppy's resized bitmap (com.lyrebirdstudio:croppylib, not served): the picture
// loaded for the crop view.
package cropper

import android.graphics.Bitmap

data class CropResult(val bitmap: Bitmap?)
