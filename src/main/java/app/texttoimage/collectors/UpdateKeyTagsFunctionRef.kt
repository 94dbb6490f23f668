/*
 * Wraps updateKeywordTags as a one-argument callback that passes each KeyTag it receives to the
 * held view model.
 */
package app.texttoimage.collectors

import app.texttoimage.collectors.KeyTag
import text2image.viewmodel.PositivePromptViewModel

class UpdateKeyTagsFunctionRef(private val receiver: PositivePromptViewModel) :
    (KeyTag) -> Unit {
    override fun invoke(p1: KeyTag) {
        return receiver.updateKeywordTags(p1)
    }
}
