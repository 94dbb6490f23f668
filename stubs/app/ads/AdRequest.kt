// Stand-in for the ad wrapper SDK's native ad config (obfuscated in the tree as app.ads.AdRequest): the unit
// to load, whether this placement may show an ad, whether the helper may reload it, the layout to
// inflate, and optional per-network layouts.
package app.ads

import app.adnetwork.NetworkConfig

open class AdRequest(
    val adUnitId: String,
    val canShowAds: Boolean,
    val canReloadAds: Boolean,
    val layoutId: Int
) {
    private val networkConfigs = mutableListOf<NetworkConfig>()

    fun setNetworkConfigs(configs: Array<NetworkConfig>) {
        networkConfigs.clear()
        networkConfigs.addAll(configs)
    }

    fun addNetworkConfig(config: NetworkConfig) {
        networkConfigs.add(config)
    }

    /** Same as [setNetworkConfigs]. */
    fun setMediationLayouts(configs: Array<NetworkConfig>) = setNetworkConfigs(configs)

    /** Same as [addNetworkConfig]. */
    fun addNetwork(config: NetworkConfig) = addNetworkConfig(config)
}
