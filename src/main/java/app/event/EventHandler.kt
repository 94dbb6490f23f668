package app.event

import app.aitool.AiToolFragment
import app.navigation.AppNavigator

/** Clicks of the AI tools tab: each tool button opens that tool's intro screen. */
class EventHandler(private val fragment: AiToolFragment) {

    /** First tool: AI enhance. */
    fun handleFirstButtonClick() {
        AppNavigator.getInstance().openEnhanceIntro(fragment.hostActivity)
    }

    /** Second tool: remove object. */
    fun handleSecondButtonClick() {
        with(AppNavigator.getInstance()) {
            fragment.hostActivity.openRemoveObject()
        }
    }
}
