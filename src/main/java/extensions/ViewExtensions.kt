package extensions

import android.view.View

fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * Sets [text] while the field carries a tag, so the prompt's TextWatcher lets this change pass
 * without restyling it again; the tag is cleared right after.
 */
fun android.widget.EditText.setSafeText(text: CharSequence) {
    tag = "safe_text"
    setText(text)
    tag = null
}

/** Puts a prompt text into the field the same way, with the watcher skipping it. */
fun android.widget.EditText.setSafePromptText(text: String) = setSafeText(text)

/** Puts a suggested ("try") prompt into the field the same way, with the watcher skipping it. */
fun android.widget.EditText.tagText(text: String) = setSafeText(text)
