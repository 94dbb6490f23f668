// Stand-in for the billing SDK's facade (not served by the registry): it holds the tools screen's
// look and the listener told about the screen's clicks (by default, the app's SourceRegistry listeners). There is no store, so nothing is ever paid
// for: isPurchased() answers false.
package billing

object VslBilling {

    /** Told about the tools screen's taps and display. */
    interface ToolListener {
        fun onToolClicked(isFeature: Boolean, direction: String)
        fun onBannerClicked(isFeature: Boolean, direction: String)
        fun onCloseClicked()
        fun onScreenShown()
    }

    /** The tools screen's colours (ARGB), by role: "background", "text", "subtext". */
    class UiConfig(private val colors: Map<String, Int> = emptyMap()) {
        fun toStyleConfigMap(): Map<String, Int> = colors
    }

    private var uiConfig = UiConfig()
    /**
     * Until the app sets its own, tool taps go where the SDK sends them: to the listeners the app
     * registered with SourceRegistry.addListener (a tool or the banner with its feature flag and
     * direction; close as a reset).
     */
    private var toolListener: ToolListener? = object : ToolListener {
        override fun onToolClicked(isFeature: Boolean, direction: String) =
            app.ads.SourceRegistry.swipeListeners().forEach { it.onSwipeNext(isFeature, direction) }
        override fun onBannerClicked(isFeature: Boolean, direction: String) =
            app.ads.SourceRegistry.swipeListeners().forEach { it.onSwipePrevious(isFeature, direction) }
        override fun onCloseClicked() = app.ads.SourceRegistry.swipeListeners().forEach { it.onReset() }
        override fun onScreenShown() {}
    }

    fun getUiConfig(): UiConfig = uiConfig

    fun setUiConfig(config: UiConfig) {
        uiConfig = config
    }

    fun getToolListener(): ToolListener? = toolListener

    fun setToolListener(listener: ToolListener?) {
        toolListener = listener
    }

    fun isPurchased(): Boolean = false
}
