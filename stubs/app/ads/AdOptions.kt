// Stand-in for the ad wrapper SDK's native helper options (obfuscated in the tree as
// app.ads.AdOptions). The builder's one switch is whether the helper reloads by itself; the tree's
// setEnabled(b) / setShowClose(b) / setAutoRefresh(b) are all this call.
package app.ads

class AdOptions private constructor(val autoRefresh: Boolean) {

    class Builder {
        private var autoRefresh = true

        fun setAutoRefresh(autoRefresh: Boolean): Builder = apply { this.autoRefresh = autoRefresh }

        fun build(): AdOptions = AdOptions(autoRefresh)

        /** The same switch under the name the screens use. */
        fun setEnabled(enabled: Boolean): Builder = setAutoRefresh(enabled)
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
