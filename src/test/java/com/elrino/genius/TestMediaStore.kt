/*
 * Serves the images table of MediaStore to the code under test. Insert fills in the file path,
 * display name, bucket and date columns that the app reads. Query, update and delete go straight
 * to one SQLite table, and openFile opens a row's file by its _id. A URI ending in a numeric id
 * narrows every operation to that row, combined with any selection through where. The companion
 * helpers insert a row first and only then write a JPEG to the path insert chose, so a row exists
 * before its file does.
 */
package com.elrino.genius

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File
import java.io.FileOutputStream

/**
 * The device's media store for tests: the images table of MediaStore in an in-memory database,
 * each row's picture a file under the app's files dir (DATA). Robolectric has no media provider;
 * [install] registers this one under the "media" authority.
 */
class TestMediaStore : ContentProvider() {
    /**
     * Set in onCreate; the in-memory database holds rows only as long as this provider instance
     * lives.
     */
    private lateinit var db: SQLiteDatabase
    private lateinit var root: File

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, " +
                "mime_type TEXT, relative_path TEXT, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER)"
        )
        // Rows inserted without their own DATA get paths under this directory, which exists before
        // any insert needs it.
        root = File(context!!.filesDir, "media").apply { mkdirs() }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
        db.query("images", projection, where(uri, selection), args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        // "DCIM/Camera/" becomes the folder "DCIM/Camera"; a row without RELATIVE_PATH goes into
        // "Pictures".
        val folder = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)?.trimEnd('/') ?: "Pictures"
        val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "image_${System.nanoTime()}"
        // A DATA value given by the caller is kept as it is; only a missing one is derived.
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            // For example, DISPLAY_NAME "a.jpg" with RELATIVE_PATH "DCIM/Camera" gets
            // files/media/DCIM/Camera/a.jpg, with its folders made here.
            row.put(MediaStore.MediaColumns.DATA, File(File(root, folder).apply { mkdirs() }, name).path)
        }
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        // The bucket id comes from the folder string's hash, so every row in the same folder
        // shares one bucket.
        row.put(MediaStore.Images.Media.BUCKET_ID, folder.hashCode().toString())
        // "DCIM/Camera" gives the bucket name "Camera"; "Pictures" has no slash and stays
        // "Pictures".
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.substringAfterLast('/'))
        // Stored in seconds, as MediaStore keeps date_added.
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, row))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = db.delete("images", where(uri, selection), args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
        db.update("images", values, where(uri, selection), args)

    override fun getType(uri: Uri): String? = null

    /**
     * Looks up the row's _data by the id at the end of the URI and opens that file in the
     * requested mode. An unknown id throws FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("images", arrayOf("_data"), "_id=?", arrayOf(ContentUris.parseId(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * Turns a row URI into a selection. "…/images/media/5" with "mime_type=?" gives "_id=5 AND
     * (mime_type=?)". EXTERNAL_CONTENT_URI ends in a non-numeric segment, so parseId throws, the
     * id becomes -1 and the caller's selection passes through unchanged, which may be null.
     */
    private fun where(uri: Uri, selection: String?): String? {
        val id = runCatching { ContentUris.parseId(uri) }.getOrDefault(-1L)
        if (id < 0) return selection
        return "_id=$id" + (selection?.let { " AND ($it)" } ?: "")
    }

    companion object {
        /**
         * Builds the provider, runs its onCreate and registers it, so resolver calls to MediaStore
         * URIs in the test reach this instance.
         */
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)

        /** Puts a [width] x [height] picture of [color] into the camera folder, as a camera would. */
        fun TestMediaStore.addPhoto(name: String, color: Int, width: Int = 96, height: Int = 128): File {
            // The insert is called directly rather than through a resolver, so the path columns
            // are filled in exactly as insert derives them.
            val uri = insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
                }
            )
            // Reads back the path that insert derived; the row was just inserted, so moveToFirst
            // is not checked.
            val file = File(query(uri, arrayOf("_data"), null, null, null).use { it.moveToFirst(); it.getString(0) })
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            // JPEG at quality 90, so the colors read back are close to [color] but not exact.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return file
        }

        /** The rows of the store: display name to file. */
        fun TestMediaStore.pictures(): Map<String, File> =
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_display_name", "_data"), null, null, "_id").use {
                // The rows are read in _id order, so if two rows share a display name, the later
                // insert's file wins in the map.
                buildMap { while (it.moveToNext()) put(it.getString(0), File(it.getString(1))) }
            }
    }
}
