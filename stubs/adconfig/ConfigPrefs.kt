// Stand-in for the ad wrapper SDK's shared switches: logging and debug flags set at start-up,
// whether the SDK is initialised, whether interstitials may show right now, and the flag the
// splash clears on every start. Held in memory.
package adconfig

class ConfigPrefs private constructor() {

    private var debugMode = false
    private var logEventEnabled = false
    private var logAdRevenueEnabled = false
    private var logImpressionEnabled = false
    private var initialized = false
    private var showInter = true

    var prefFlag: Boolean = false

    fun setDebugMode(enabled: Boolean) {
        debugMode = enabled
    }

    fun setLogEventEnabled(enabled: Boolean) {
        logEventEnabled = enabled
    }

    fun setLogAdRevenueEnabled(enabled: Boolean) {
        logAdRevenueEnabled = enabled
    }

    fun setLogImpressionEnabled(enabled: Boolean) {
        logImpressionEnabled = enabled
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun setShowInter(show: Boolean) {
        showInter = show
    }

    companion object {
        private val instance = ConfigPrefs()

        @JvmStatic
        fun getInstance(): ConfigPrefs = instance
    }
}
