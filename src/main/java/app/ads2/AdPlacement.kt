/*
 * Defines a closed set of ad placement kinds. Interstitial and native placements carry a fixed ad
 * unit id. An app-open placement keeps its id in a late-initialized field that only this class can
 * assign. NoAdPlacement stands for having no placement.
 */
package app.ads2

import ads.AdUnitId

sealed interface AdPlacement {
    data class InterstitialAdPlacement(val adUnitId: AdUnitId) : AdPlacement {
        override fun toString(): String = "InterstitialAd(adUnitId=$adUnitId)"
    }
    data class NativeAdPlacement(val adUnitId: AdUnitId): AdPlacement {
        override fun toString(): String = "NativeAd(adUnitId=$adUnitId)"
    }

    class AppOpenAdPlacement(): AdPlacement{
        lateinit var adUnitId : AdUnitId
            private set

        /**
         * Reading adUnitId before it is set throws, so equals, hashCode and toString check
         * whether it is set first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppOpenAdPlacement) return false
            val isSet = ::adUnitId.isInitialized
            // Two instances are equal only when both are unset, or when both are set to equal ids;
            // a set one never equals an unset one.
            if (isSet != other::adUnitId.isInitialized) return false
            return !isSet || adUnitId == other.adUnitId
        }

        /**
         * Every unset instance hashes to 0, which matches equals treating all unset instances as
         * equal.
         */
        override fun hashCode(): Int = if (::adUnitId.isInitialized) adUnitId.hashCode() else 0

        override fun toString(): String =
            if (::adUnitId.isInitialized) "AppOpenAd(adUnitId=$adUnitId)" else "AppOpenAd(adUnitId=unset)"
    }

    data object NoAdPlacement : AdPlacement {
        override fun toString(): String = "NoAd"
    }
}
