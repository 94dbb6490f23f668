/*
 * A callback that passes a chosen history item, together with the fragment, to
 * validateSelectedHistoryPrompt.
 */
package app.texttoimage.collectors

import app.texttoimage.collectors.HistoryPromptModel

class ValidateHistoryPromptRef(private val receiver: InTextToImageFragment) : (HistoryPromptModel) -> Unit {
    override fun invoke(p1: HistoryPromptModel) {
        return validateSelectedHistoryPrompt(receiver, p1)
    }
}
