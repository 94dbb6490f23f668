package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File

/**
 * Mails a screen's result to the report address. The file is sent as a copy kept in the cache
 * folder, where the app's FileProvider can hand it out; the copies go with [clearTempFiles] and
 * when [owner] is destroyed.
 */
class ShareHelper(context: Context, owner: LifecycleOwner) {

    private val tempDir = File(context.cacheDir, "share_temp")

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clearTempFiles()
            }
        })
    }

    /** Opens a mail to [email] with [subject] and the file at [filePath] attached. */
    fun shareFile(activity: Activity, email: String, filePath: String, subject: String) {
        val source = File(filePath)
        if (!source.isFile) return
        tempDir.mkdirs()
        val copy = source.copyTo(File(tempDir, source.name), overwrite = true)
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", copy)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            activity.startActivity(Intent.createChooser(intent, subject))
        } catch (e: ActivityNotFoundException) {
            // No app can send it: nothing is sent.
        }
    }

    /** Deletes the copies made for earlier shares. */
    fun clearTempFiles() {
        tempDir.listFiles()?.forEach { it.delete() }
    }

    /** Mails the file at [filePath] to [email] as a report, with [subject]. */
    fun sendEmail(activity: Activity, email: String, filePath: String, subject: String) =
        shareFile(activity, email, filePath, subject)

    /** A new photo replaces the reported one: the copies made for earlier reports go. */
    fun markReported() = clearTempFiles()
}
