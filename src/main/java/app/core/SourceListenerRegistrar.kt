/*
 * Registers a SourceRegistry listener that marks the app as purchased in AppPreferences whenever a
 * source change is reported. Start and failure events are ignored.
 */
package app.core

import app.ads.SourceRegistry
import listener.SourceListener

object SourceListenerRegistrar {
    fun registerSourceListener() {
        SourceRegistry.addListener(
            object : SourceListener {
                override fun onSourceStarted(source: String) {
                }

                override fun onSourceFailed(source: String) {
                }

                override fun onSourceChanged(source: String) {
                    // This only ever sets the flag to true; nothing here sets it back to false.
                    AppPreferences.holder.getInstance().setAppPurchased(true)
                }
            }
        )
    }
}
