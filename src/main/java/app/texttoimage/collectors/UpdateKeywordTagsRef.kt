/*
 * A callback that takes a KeyTag and forwards it to the view model's updateKeywordTags.
 */
package app.texttoimage.collectors

import app.texttoimage.collectors.KeyTag
import text2image.viewmodel.PositivePromptViewModel

class UpdateKeywordTagsRef(private val receiver: PositivePromptViewModel) :
    (KeyTag) -> Unit {
    override fun invoke(p1: KeyTag) {
        return receiver.updateKeywordTags(p1)
    }
}
