package photorepository

import android.net.Uri

/** One photo of the device: its file path (when the provider gives one) and its content Uri. */
data class PhotoEntry(val path: String?, val uri: Uri)
