package app.watermark

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Asks whether to remove the watermark by watching a reward ad. */
class WatermarkConfirmDialog(
    context: Context,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) : AlertDialog(context) {

    init {
        setTitle("Remove watermark")
        setMessage("Watch a short ad to save this picture without the watermark.")
        setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { _, _ -> onCancel() }
        setButton(DialogInterface.BUTTON_POSITIVE, "Watch ad") { _, _ -> onConfirm() }
    }
}
