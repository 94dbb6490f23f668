/*
 * Stands in for the device's media provider in tests, keeping the images in one in-memory SQLite
 * table and each row's bytes in a file under the app cache. insert fills the columns the app reads
 * back: file path, bucket and date added. query, update and delete share where, which narrows a
 * request to one row when the URI ends in an id. openFile looks up a row's _data path so that
 * resolver streams reach that file. The companion tracks every opened database so a test's @After
 * can close them, and holds helpers that draw a test picture and add it to the gallery.
 */
package com.elrino.genius.enhance

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The device's media provider for tests (Robolectric has none): the images collection as one
 * table, each row's bytes in a file under the app's cache. Registered with
 * `Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)`.
 */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Set in onCreate, which runs when Robolectric registers the provider; every other method
     * relies on it.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each registered provider starts empty and
        // nothing outlives the test.
        db = SQLiteDatabase.create(null)
        open += db
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, mime_type TEXT, " +
                "relative_path TEXT, _data TEXT, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER)"
        )
        return true
    }

    /**
     * Called on each use so a row's file always has a folder to go in; mkdirs does nothing if the
     * folder already exists.
     */
    private fun dir(): File = File(context!!.cacheDir, "media-store").apply { mkdirs() }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        // A row without a display name gets a time-based name. Rows given the same name share one
        // file path.
        val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "item_${System.nanoTime()}"
        // The folder defaults to Pictures, and a trailing slash is trimmed. So "DCIM/Camera/"
        // gives bucket id "DCIM/Camera".hashCode() as a string and bucket name "Camera".
        val folder = (row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "Pictures").trimEnd('/')
        row.put(MediaStore.MediaColumns.DATA, File(dir(), name).path)
        row.put(MediaStore.Images.Media.BUCKET_ID, folder.hashCode().toString())
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.substringAfterLast('/'))
        // Stored in seconds, not milliseconds.
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        val id = db.insert("images", null, row)
        // Every new row's URI is built on the external images collection, whatever uri was passed
        // in.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    /**
     * For …/images/media/7 with selection a=? and args [x], this returns (a=?) AND _id=? with [x,
     * 7]. For the bare collection URI, parseId fails on "media", runCatching turns the failure
     * into -1, and the selection passes through as given.
     */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String?, Array<out String>?> {
        val id = runCatching { ContentUris.parseId(uri) }.getOrDefault(-1L)
        if (id < 0) return selection to args
        val sel = if (selection.isNullOrBlank()) "_id=?" else "($selection) AND _id=?"
        return sel to ((args?.toList() ?: emptyList()) + id.toString()).toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // Only the images collection is kept: thumbnails and the rest are empty
        if (!uri.path.orEmpty().contains("/images/media")) return MatrixCursor(projection ?: arrayOf("_id"))
        val (sel, args) = where(uri, selection, selectionArgs)
        // The casts only drop the out variance that the SQLite API does not accept.
        @Suppress("UNCHECKED_CAST")
        return db.query("images", projection as Array<String>?, sel, args as Array<String>?, null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        @Suppress("UNCHECKED_CAST")
        return db.update("images", values, sel, args as Array<String>?)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (sel, args) = where(uri, selection, selectionArgs)
        @Suppress("UNCHECKED_CAST")
        return db.delete("images", sel, args as Array<String>?)
    }

    /**
     * Every URI reports the same generic image type.
     */
    override fun getType(uri: Uri): String = "image/*"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Goes through query so an id URI selects its own row; a URI with no matching row fails
        // the check, and the message names the URI.
        val path = query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null).use {
            check(it.moveToFirst()) { "no media row $uri" }
            it.getString(0)
        }
        // The mode string, such as "w" or "r", is turned into file flags, so a write creates or
        // replaces the row's file.
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    companion object {
        /**
         * Shared by every provider instance in the test JVM until closeAll empties it.
         */
        private val open = ArrayList<SQLiteDatabase>()

        /** Closes the collections of the test that ends (a test's @After calls it). */
        fun closeAll() {
            open.forEach { it.close() }
            open.clear()
        }

        /** A [width] x [height] picture of 20 px red and blue squares. */
        fun checker(width: Int, height: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            for (x in 0 until width) for (y in 0 until height) {
                // An even sum gives red and an odd sum gives blue: pixel (25, 5) sums 1 + 0 = 1
                // and is blue, while (25, 25) sums 2 and is red.
                bitmap.setPixel(x, y, if ((x / 20 + y / 20) % 2 == 0) Color.rgb(200, 60, 40) else Color.rgb(40, 90, 200))
            }
            return bitmap
        }

        /**
         * Puts a [width] x [height] PNG (a checker pattern) in the gallery under [name], as the
         * camera or a download would; returns its file path.
         */
        fun addPhoto(context: Context, name: String, width: Int, height: Int): String {
            val resolver = context.contentResolver
            // Goes through the resolver, so this provider's insert creates both the row and its
            // file path.
            val uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
                },
            )!!
            // Written through openFile in write mode, into the row's cache file.
            resolver.openOutputStream(uri)!!.use { checker(width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The returned value is the row's _data, the file just written; pickers list photos by
            // this path.
            return resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
                .use { it.moveToFirst(); it.getString(0) }
        }

        /** The number of images in the collection. */
        fun rows(context: Context): Int =
            context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"), null, null, null)!!
                .use { it.count }
    }
}
