/*
 * Shows a transparent, untitled dialog that offers three choices: close, run onLostResult, or run
 * onSave. Each choice then dismisses it. onCreate styles the window, inflates the binding and
 * wires the clicks. configureWindow runs again on every focus change.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.binding.ListItemBinding2
import app.core.KeyboardUtils
import app.di.ResourceIdsSetFour

class UnsavedChangesDialog(
    context: Context,
    private val onLostResult: () -> Unit,
    private val onSave: () -> Unit
) : Dialog(context, ResourceIdsSetFour.dialogTheme) {
    private lateinit var binding: ListItemBinding2

    /**
     * This is read only once, in onCreate, so set it before the dialog is first shown.
     */
    var showIcon = false

    private fun configureWindow() {
        window?.run {
            KeyboardUtils.prepareWindow(this)
            KeyboardUtils.applyWindowFlags(this)
        }
    }

    private fun setupViews() {
        // Closing through the icon dismisses the dialog without running either callback.
        binding.iconImage.setOnClickListener { dismiss() }
        binding.subtitleText.setOnClickListener {
            onLostResult()
            dismiss()
        }
        binding.detailText.setOnClickListener {
            onSave()
            dismiss()
        }

        binding.imageView.visibility = if (showIcon) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestFeature must come before setContentView, or the platform throws.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        configureWindow()

        binding = ListItemBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    /**
     * Reapplies the KeyboardUtils window setup on every focus gain or loss, before the superclass
     * handles the change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        configureWindow()
        super.onWindowFocusChanged(hasFocus)
    }
}
