package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Edits the expand prompt: the text starts as [setPrompt] gave it, and OK hands the edited text to
 * the listener of [setOnPromptSelected] and closes.
 */
class PromptDialog(context: Context) : Dialog(context) {

    private var prompt: String = ""
    private var onPromptSelected: (String) -> Unit = {}
    private var input: EditText? = null

    fun setPrompt(value: String) {
        prompt = value
        input?.setText(value)
    }

    fun setOnPromptSelected(listener: (String) -> Unit) {
        onPromptSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val edit = EditText(context).apply {
            setText(prompt)
            setSelection(text.length)
            minLines = 3
        }
        input = edit
        val done = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                onPromptSelected(edit.text.toString().trim())
                dismiss()
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(edit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(done)
        })
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        edit.requestFocus()
    }
}
