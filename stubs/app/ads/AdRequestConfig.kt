// Stand-in for the ad wrapper SDK's banner config: the unit to load, whether this placement may
// show a banner, whether the helper may reload it, and the banner kind (null: a plain banner).
package app.ads

open class AdRequestConfig(
    val adUnitId: String,
    val canShowAds: Boolean,
    val canReloadAds: Boolean,
    val bannerConfig: BannerConfig? = null
) {
    /**
     * A banner placement that may show and reload: a collapsible (bottom) banner when
     * [preloadWithCollapsible] or [alwaysRequestWithCollapsible] asks for one, else a plain one.
     */
    constructor(adUnitId: String, preloadWithCollapsible: Boolean, alwaysRequestWithCollapsible: Boolean) : this(
        adUnitId, true, true,
        if (preloadWithCollapsible || alwaysRequestWithCollapsible) {
            BannerConfig.Collapsible(BannerConfig.Collapsible.Position.Bottom)
        } else {
            null
        }
    )
}
