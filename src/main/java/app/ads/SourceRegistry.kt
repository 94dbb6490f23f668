package app.ads

import android.app.Application
import com.elrino.billing.model.style.VslToolsStyleConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.CopyOnWriteArrayList
import listener.SourceListener

/**
 * Hub of the billing screens: their set-up (policy links and style, remote config) and the
 * listeners told when a billing screen starts, ends or completes a purchase. The billing screen
 * reads listeners() to notify them.
 */
object SourceRegistry {

    private val listeners = CopyOnWriteArrayList<SourceListener>()

    var remoteConfig: FirebaseRemoteConfig? = null
        private set
    var privacyUrl: String = ""
        private set
    var termsUrl: String = ""
        private set
    var styleConfig: VslToolsStyleConfig? = null
        private set

    fun setupConsentUi(
        application: Application,
        privacyUrl: String,
        termsUrl: String,
        styleConfig: VslToolsStyleConfig
    ) {
        this.privacyUrl = privacyUrl
        this.termsUrl = termsUrl
        this.styleConfig = styleConfig
    }

    fun register(remoteConfig: FirebaseRemoteConfig) {
        this.remoteConfig = remoteConfig
    }

    fun addListener(listener: SourceListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: SourceListener) {
        listeners.remove(listener)
    }

    /** Replaces every listener with this one; null leaves none. */
    fun setListener(listener: SourceListener?) {
        listeners.clear()
        if (listener != null) listeners.add(listener)
    }

    fun listeners(): List<SourceListener> = listeners.toList()

    val instance: SourceRegistry get() = this
    /** The home screen's tab-swipe listeners (a different listener from the billing ones above). */
    private val swipeListeners = CopyOnWriteArrayList<callbacks.SourceListener>()

    fun addListener(listener: callbacks.SourceListener) {
        swipeListeners.addIfAbsent(listener)
    }

    fun removeListener(listener: callbacks.SourceListener) {
        swipeListeners.remove(listener)
    }

    fun swipeListeners(): List<callbacks.SourceListener> = swipeListeners.toList()
}
