/*
 * A callback for a history item that forwards the item, together with the fragment, to
 * showPopupRemoveItemPromptHistory.
 */
package app.texttoimage.collectors

import app.texttoimage.collectors.HistoryPromptModel

class ShowPopupRemoveHistoryRef(private val receiver: InTextToImageFragment) : (HistoryPromptModel) -> Unit {
    override fun invoke(p1: HistoryPromptModel) {
        return showPopupRemoveItemPromptHistory(receiver, p1)
    }
}
