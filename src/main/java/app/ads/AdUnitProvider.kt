package app.ads

import ads.AdUnitId
import adunits.AdUnitFactory
import keys.IntentKeys
import flags.FeatureFlags
import app.provider.EnhanceDataSourceProvider

internal object AdUnitProvider {
    var enabled: Boolean = false

    /**
     * With splash interchange on, anything other than exactly 5 interstitial units throws, even
     * when the splash O flag is off.
     */
    fun getAdUnits(): AdUnitId {
        if (EnhanceDataSourceProvider.getInstance().isSplashInterChangeEnabled()
            && IntentKeys.DeepLinkKey.getInstance().getSplashConfig().getInterstitialAdUnits().size != 5
        ) {
            throw IllegalArgumentException("[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd")
        }

        // The splash list is used only when interchange and the splash O flag are both on.
        return if (EnhanceDataSourceProvider.getInstance().isSplashInterChangeEnabled() && FeatureFlags.getInstance().isSplashOEnabled()) {
            buildSplashAdUnits()
        } else {
            buildAdUnits()
        }
    }

    /**
     * Optional high IDs go first and getSplashInterNId is always added last, so the list is never
     * empty.
     */
    private fun buildAdUnits(): AdUnitId {
        val adRemoteConfig = EnhanceDataSourceProvider.getInstance()
        val list = mutableListOf<String>()

        if (EnhanceDataSourceProvider.getInstance().isSplashInterChangeEnabled()) {
            if (adRemoteConfig.isShow102SplNInterHighEnabled()) {
                list.add(adRemoteConfig.getSplashInterHighNId())
            }

            if (adRemoteConfig.isShow102SplOInterEnabled()) {
                list.add(adRemoteConfig.getSplashInterHigh1NId())
            }
        } else if (adRemoteConfig.isShow102SplAInterHighEnabled()) {
            list.add(adRemoteConfig.getSplashInterHighNId())
        }

        list.add(adRemoteConfig.getSplashInterNId())
        return AdUnitFactory.create(*list.toTypedArray())
    }

    /**
     * Yields one or two IDs: with the flag on, [high O ID, O ID]; otherwise just [O ID].
     */
    private fun buildSplashAdUnits(): AdUnitId {
        val adRemoteConfig = EnhanceDataSourceProvider.getInstance()
        val list = if (adRemoteConfig.isShow106SplONativeHigh1Enabled()) {
            listOf<String>(
                adRemoteConfig.getSplashInterHighOId(),
                adRemoteConfig.getSplashInterOId()
            )
        } else {
            listOf<String>(adRemoteConfig.getSplashInterOId())
        }

        return AdUnitFactory.create(*list.toTypedArray<String>())
    }
}
