/*
 * A no-argument callback that calls showBottomSheetPromptHistory with the held fragment.
 */
package app.texttoimage.collectors

class ShowPromptHistoryRef(private val receiver: InTextToImageFragment) : () -> Unit {
    override fun invoke() {
        return showBottomSheetPromptHistory(receiver)
    }
}
