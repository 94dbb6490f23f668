package app.remote

/**
 * Settings of the ad layer: whether native ad slots use their large ("high") layout, and the
 * tester ad mode that the splash screen turns on after five taps. Each screen reads the layout
 * choice under its own name; all of them answer the same setting.
 */
class RemoteConfig private constructor() {

    /** No remote value for the large layout is served, so the standard layout is used. */
    private val nativeLayoutHigh = false
    private var testerMode = false

    val isTesterMode: Boolean get() = testerMode

    fun setTesterMode(enabled: Boolean) {
        testerMode = enabled
    }

    val isNativeLayoutHigh: Boolean get() = nativeLayoutHigh
    val isLargeNativeAd: Boolean get() = nativeLayoutHigh
    val isNativeStyleOn: Boolean get() = nativeLayoutHigh

    fun isLargeNativeEnabled(): Boolean = nativeLayoutHigh
    fun isNativeHighLoad(): Boolean = nativeLayoutHigh
    fun isNativeStyleEnabled(): Boolean = nativeLayoutHigh
    fun isNativeLayoutEnabled(): Boolean = nativeLayoutHigh
    fun isExperimentEnabled(): Boolean = nativeLayoutHigh
    fun useTopicNativeLayout(): Boolean = nativeLayoutHigh
    fun useNativeAdAltLayout(): Boolean = nativeLayoutHigh
    fun useAltNativeLayout(): Boolean = nativeLayoutHigh
    fun useNewNativeLayout(): Boolean = nativeLayoutHigh

    companion object {
        @JvmField
        val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance

        @JvmStatic
        fun get(): RemoteConfig = instance
    }
}
