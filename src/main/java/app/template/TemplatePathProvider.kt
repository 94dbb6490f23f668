package app.template

import ads.AdUnitId
import app.adunit.AdUnitFactory
import app.config.IntentKeys
import app.provider.EnhanceDataSourceProvider

object TemplatePathProvider {

    fun getAssetPaths(): AdUnitId {
        val assetArray = IntentKeys.DeepLinkKey.instance.config.assets
        val templateAsset =
            if (EnhanceDataSourceProvider.instance.isPremium) {
                assetArray
            } else {
                // Non-premium users get only the last configured asset; last() throws if the asset
                // list is empty.
                listOf(assetArray.last())
            }
        return AdUnitFactory.createAdUnitId(*templateAsset.toTypedArray())
    }
}
