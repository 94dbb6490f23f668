/*
 * A callback of the same shape: each call clears the held view model's keyword tags.
 */
package app.texttoimage.collectors

import text2image.viewmodel.PositivePromptViewModel

class ClearKeywordTagsRef(private val receiver: PositivePromptViewModel) : () -> Unit {
    override fun invoke() {
        return receiver.clearKeywordTags()
    }
}
