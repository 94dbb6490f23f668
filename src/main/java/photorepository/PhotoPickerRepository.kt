package photorepository

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import dagger.hilt.android.qualifiers.ApplicationContext
import gallery.PhotoFolder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The device's photos, read from the media store, newest first. */
@Singleton
class PhotoPickerRepository @Inject constructor(@ApplicationContext private val context: Context) {

    private val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /** The folders that hold photos, each with its newest photo and its count. */
    fun loadFolders(): List<PhotoFolder> {
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
        )
        val folders = LinkedHashMap<String, PhotoFolder>()
        context.contentResolver.query(
            collection, projection, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                val id = cursor.getString(idColumn) ?: continue
                val known = folders[id]
                folders[id] = known?.copy(count = known.count + 1)
                    ?: PhotoFolder(id, cursor.getString(nameColumn).orEmpty(), cursor.getString(dataColumn), 1)
            }
        }
        return folders.values.toList()
    }

    /**
     * The photos of the folder [folderId] (all folders when null), newest first, emitted [limit]
     * at a time until all are sent.
     */
    fun getPhotoEntries(folderId: String?, limit: Int): Flow<List<PhotoEntry>> = flow {
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        val selection = folderId?.let { "${MediaStore.Images.Media.BUCKET_ID}=?" }
        val args = folderId?.let { arrayOf(it) }
        val page = ArrayList<PhotoEntry>()
        val cursor = context.contentResolver.query(
            collection, projection, selection, args, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (it.moveToNext()) {
                page.add(PhotoEntry(it.getString(dataColumn), ContentUris.withAppendedId(collection, it.getLong(idColumn))))
                if (page.size >= limit) {
                    emit(page.toList())
                    page.clear()
                }
            }
        }
        if (page.isNotEmpty()) emit(page.toList())
    }
}
