package gallery

/** A folder (media bucket) of the device's photos: [coverPath] is its newest photo. */
data class PhotoFolder(
    val id: String,
    val name: String,
    val coverPath: String?,
    val count: Int,
)
