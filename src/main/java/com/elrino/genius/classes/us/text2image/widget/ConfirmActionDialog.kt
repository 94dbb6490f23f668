package com.elrino.genius.classes.us.text2image.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Asks the user to confirm an action: a title, a message, a cancel and a confirm button, each
 * button running its callback before the dialog closes. The callbacks do not survive a recreation
 * of the screen; the buttons then only close it.
 */
class ConfirmActionDialog : DialogFragment() {

    private var onCancel: () -> Unit = {}
    private var onConfirm: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setNegativeButton(args.getString(ARG_NEGATIVE)) { _, _ -> onCancel() }
            .setPositiveButton(args.getString(ARG_POSITIVE)) { _, _ -> onConfirm() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_NEGATIVE = "ARG_NEGATIVE"
        private const val ARG_POSITIVE = "ARG_POSITIVE"

        fun newInstance(
            title: String,
            message: String,
            negativeText: String,
            positiveText: String,
            onCancel: () -> Unit,
            onConfirm: () -> Unit,
        ): ConfirmActionDialog = ConfirmActionDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_NEGATIVE to negativeText,
                ARG_POSITIVE to positiveText,
            )
            this.onCancel = onCancel
            this.onConfirm = onConfirm
        }
    }
}
