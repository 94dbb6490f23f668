/*
 * Bridges SourceListener callbacks back to ToolsFragment; each of the three callbacks clears the
 * fragment's listener registration in SourceRegistry.
 */
package app.tools

import listener.SourceListener

/**
 * Listener registered by ToolsFragment; unregisters itself on every callback.
 */
class SourceHandler(private val owner: ToolsFragment) : SourceListener {
    override fun onCancel(source: String) {
        owner.unregisterListener()
    }

    override fun onConfirm(source: String) {
        owner.unregisterListener()
    }

    override fun onDismiss(source: String) {
        // Only dismissal recomputes the home flag, and it does so before the listener is cleared.
        owner.viewModel.updateHomeVisibility()
        owner.unregisterListener()
    }
}
