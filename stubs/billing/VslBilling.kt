// Stand-in for the billing SDK's facade (not served by the registry): it holds the tools screen's
// look and the listener told about the screen's clicks. There is no store, so nothing is ever paid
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
    private var toolListener: ToolListener? = null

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
