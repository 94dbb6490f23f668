/*
 * Chooses the splash interstitial ad unit ids from the AdRemoteConfig flags and wraps them with
 * AdUnitFactory.create. getAdUnits first checks the interstitial id count. It then hands off to
 * one of two private builders, and both read the same config object.
 */
package app.ads

import ads.AdUnitId
import ads.AdUnitFactory
import app.ads.DeepLinkKey
import app.ads.FeatureFlags
import app.provider.AdRemoteConfig

internal object AdUnitProvider {
    var enabled: Boolean = false

    fun getAdUnits(): AdUnitId {
        // When the change flag is on, DeepLinkKey must supply exactly 5 ids, or the call throws
        // before any list is built.
        if (AdRemoteConfig.isSplashInterChangeEnabled
            && DeepLinkKey.interstitialAdUnitIds().size != 5
        ) {
            throw IllegalArgumentException("[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd")
        }

        // The O list needs both flags on. Otherwise buildAdUnits runs, and it checks the change
        // flag again on its own.
        return if (AdRemoteConfig.isSplashInterChangeEnabled && FeatureFlags.isSplashOEnabled()) {
            buildSplashAdUnits()
        } else {
            buildAdUnits()
        }
    }

    private fun buildAdUnits(): AdUnitId {
        val adRemoteConfig = AdRemoteConfig
        val list = mutableListOf<String>()

        if (AdRemoteConfig.isSplashInterChangeEnabled) {
            if (adRemoteConfig.isShow102SplNInterHighEnabled) {
                list.add(adRemoteConfig.splashInterHighNId)
            }

            if (adRemoteConfig.isShow102SplOInterEnabled) {
                list.add(adRemoteConfig.splashInterHigh1NId)
            }
        } else if (adRemoteConfig.isShow102SplAInterHighEnabled) {
            list.add(adRemoteConfig.splashInterHighNId)
        }

        // The plain id always goes last. With the change flag and both show flags on, the order is
        // splashInterHighNId, splashInterHigh1NId, splashInterNId.
        list.add(adRemoteConfig.splashInterNId)
        return AdUnitFactory.create(*list.toTypedArray())
    }

    private fun buildSplashAdUnits(): AdUnitId {
        val adRemoteConfig = AdRemoteConfig
        // The flag adds the high O id ahead of the plain O id, giving two ids instead of one.
        val list = if (adRemoteConfig.isShow106SplONativeHigh1Enabled) {
            listOf<String>(
                adRemoteConfig.splashInterHighOId,
                adRemoteConfig.splashInterOId
            )
        } else {
            listOf<String>(adRemoteConfig.splashInterOId)
        }

        return AdUnitFactory.create(*list.toTypedArray<String>())
    }
}
