package detection

import android.graphics.Bitmap

/**
 * An object the segmentation found on a photo: its box in photo pixels, the class the server gave
 * it, and (once cropped) the part of the photo inside the box, shown in the list of objects the
 * user can pick for removal. [id] is shared with the object's [DetectedObject].
 */
class BoundingObject(val id: String, val className: String?) {
    var xLeft: Float = 0f
    var yTop: Float = 0f
    var xRight: Float = 0f
    var yBottom: Float = 0f
    var bitmap: Bitmap? = null
}
