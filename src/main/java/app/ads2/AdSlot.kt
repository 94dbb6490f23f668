/*
 * Defines a closed set of ad slot kinds: a banner bound to one ad unit id, or no ad.
 */
package app.ads2

import ads.AdUnitId

sealed interface AdSlot {
     data class BannerSlot(
        val adUnitId: AdUnitId,
    ) : AdSlot {
        override fun toString(): String = "Banner(adUnitId=$adUnitId)"
    }

     data object NoAdSlot: AdSlot {
        override fun toString(): String = "NoAd"
    }
}
