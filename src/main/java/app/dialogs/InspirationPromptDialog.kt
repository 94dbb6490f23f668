/*
 * Shows an inspiration prompt's positive text and thumbnail in a dialog with three actions. Try
 * passes the model to onTryPrompt and then closes the dialog. Close only dismisses it. Copy puts
 * the displayed text on the clipboard and shows a confirmation toast while the dialog stays open.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.binding.DialogInspirationPromptBinding
import app.di.ResourceIdsSetFour
import app.di.ResourceIdsSetThree
import app.synevan.bitmap.DebugToast
import com.elrino.genius.data.model.InspirationStyleModel
import core.AppPrefs
import app.core.ShareHelper
import app.core.loadUrl

class InspirationPromptDialog(
	private val context: Context,
	private val inspirationModel: InspirationStyleModel,
	private val onTryPrompt: (InspirationStyleModel) -> Unit,
) : Dialog(context, ResourceIdsSetFour.dialogTheme) {

	private lateinit var binding: DialogInspirationPromptBinding

	private fun bindData() {
		binding.txtPositive.text = inspirationModel.textPositive
		binding.imgThumbnail.loadUrl(inspirationModel.thumbnail)
	}

	private fun bindListeners() {
		binding.btnTry.setOnClickListener(this::onTryPromptClicked)
		binding.btnClose.setOnClickListener(this::onCloseClicked)
		binding.btnCopy.setOnClickListener(this::onCopyClicked)
	}

	private fun onTryPromptClicked(view: View) {
		onTryPrompt.invoke(inspirationModel)
		dismiss()
	}

	private fun onCloseClicked(view: View) {
		dismiss()
	}

	private fun onCopyClicked(view: View) {
		// Copies the text currently shown in the view, which bindData set from
		// inspirationModel.textPositive.
		ShareHelper.copyToClipboard(context, binding.txtPositive.text.toString())
		DebugToast.show(context, ResourceIdsSetThree.copiedToClipboard)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppPrefs.prepare(context)

		// Making the background transparent and dropping the title bar lets the layout draw its
		// own shape; requestFeature must run before setContentView or Android throws.
		window?.setBackgroundDrawable(ColorDrawable(0))
		window?.requestFeature(Window.FEATURE_NO_TITLE)

		// Initialize your view binding here
		binding = DialogInspirationPromptBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Bind data to views
		bindData()
		// Bind listeners to views
		bindListeners()
	}

}
