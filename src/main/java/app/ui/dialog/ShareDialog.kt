package app.ui.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.R

/**
 * Shares a text-to-image result with its prompt. [isSave] (premium, or the watermark removed)
 * shares the clean picture [originalUri]; otherwise the watermarked [resultUri]. The preview keeps
 * the picture's [aspectRatio] ("w:h").
 */
class ShareDialog(
    private val activity: Activity,
    private val originalUri: Uri?,
    private val resultUri: Uri?,
    private val aspectRatio: String,
    private val promptText: String,
    private val isSave: Boolean,
) : AlertDialog(activity) {

    private val sharedUri: Uri? get() = if (isSave) originalUri else resultUri

    init {
        setTitle(activity.getString(R.string.tools_share))
        setView(createContent())
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.tools_share)) { _, _ -> share() }
        setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(R.string.t2i_inspiration_copy)) { _, _ -> copyPrompt() }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.tools_close)) { _, _ -> }
    }

    private fun createContent(): LinearLayout {
        val density = activity.resources.displayMetrics.density
        val width = (280 * density).toInt()
        val padding = (16 * density).toInt()
        val preview = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            sharedUri?.let { setImageURI(it) }
        }
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(preview, LinearLayout.LayoutParams(width, previewHeight(width)))
            addView(TextView(activity).apply {
                text = promptText
                setPadding(0, padding, 0, 0)
            })
        }
    }

    /** Height for [width] at the aspect ratio; square when the ratio cannot be read. */
    private fun previewHeight(width: Int): Int {
        val parts = aspectRatio.split(":").mapNotNull { it.trim().toFloatOrNull() }
        if (parts.size != 2 || parts[0] <= 0f || parts[1] <= 0f) return width
        return (width * parts[1] / parts[0]).toInt()
    }

    private fun share() {
        val uri = sharedUri ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, promptText)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_to)))
    }

    private fun copyPrompt() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Prompt", promptText))
    }
}
