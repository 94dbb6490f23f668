/*
 * Builds a two-button confirm dialog from string resources, whose cancel and positive buttons call
 * the onCancel and onConfirm callbacks given at construction.
 */
package app.watermark

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.R

/** Asks whether to remove the watermark by watching a reward ad. */
class WatermarkConfirmDialog(
    context: Context,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) : AlertDialog(context) {

    init {
        setTitle(context.getString(R.string.remove_watermark_dialog_title))
        setMessage(context.getString(R.string.watermark_confirm_message))
        // AlertDialog closes itself after either button's callback runs; closing it by back press
        // or an outside tap runs neither callback.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> onCancel() }
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.remove_watermark_dialog_positive)) { _, _ -> onConfirm() }
    }
}
