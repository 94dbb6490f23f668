package popup

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.R

/**
 * Asks before the user leaves a result that is not saved: [onCancel] runs when the user stays,
 * [onConfirm] when the user leaves.
 */
class ConfirmExitDialog(
    private val activity: Activity,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
) {
    private var dialog: Dialog? = null

    fun show() {
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.confirm_exit_title)
            .setMessage(R.string.confirm_exit_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .show()
    }
}
