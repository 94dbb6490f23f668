/*
 * Exposes the view model's clearKeywordTags call as a reusable no-argument callback.
 */
package app.texttoimage.collectors

import text2image.viewmodel.PositivePromptViewModel

class ClearKeyTagsFunctionRef(private val receiver: PositivePromptViewModel) : () -> Unit {
    override fun invoke() {
        return receiver.clearKeywordTags()
    }
}
