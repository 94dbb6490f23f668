/*
 * Passes a Boolean straight through to visibleRcvKeyTagInPromptBox on the held prompt view.
 */
package app.texttoimage.collectors

import com.elrino.genius.classes.india.widget.InPositivePromptView

class VisibleKeyTagPromptRef(private val receiver: InPositivePromptView) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        return receiver.visibleRcvKeyTagInPromptBox(p1)
    }
}
