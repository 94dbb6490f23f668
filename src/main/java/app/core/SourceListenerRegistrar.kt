package app.core

import app.source.SourceRegistry
import app.source.listener.SourceListener

fun registerSourceListener() {
    SourceRegistry.register(
        object : SourceListener {
            override fun onSourceStarted(source: String) {
            }

            override fun onSourceFailed(source: String) {
            }

            override fun onSourceChanged(source: String) {
                AppPreferences.holder.getInstance().setAppPurchased(true)
            }
        }
    )
}
