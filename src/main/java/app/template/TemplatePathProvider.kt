/*
 * Builds the splash ad unit from the splash ids, using all of them when the high-banner flag is on
 * and otherwise only the last.
 */
package app.template

import ads.AdUnitId
import ads.AdUnitFactory
import app.ads.DeepLinkKey
import app.provider.AdRemoteConfig

object TemplatePathProvider {

    fun getAssetPaths(): AdUnitId {
        val assetArray = DeepLinkKey.splashPage1AdUnitIds()
        val templateAsset =
            if (AdRemoteConfig.isShow101SplABannerHighEnabled) {
                assetArray
            } else {
                // last() throws if the id list is empty.
                listOf(assetArray.last())
            }
        return AdUnitFactory.create(*templateAsset.toTypedArray())
    }
}
