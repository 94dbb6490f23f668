package screens

import adconfig.AdUnitConfig
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The native ads of the first-open flow: the layout of the group ([groupAdRes]) and its items,
 * in the order the splash lists them. An item is passed to its onboarding page as an argument.
 */
@Parcelize
data class NativeAdGroupConfig(
    val groupAdRes: Int,
    val nativeAds: List<NativeAdItem>,
) : Parcelable {

    sealed class NativeAdItem : Parcelable {
        abstract val adUnitConfig: AdUnitConfig

        /**
         * A native ad shown inside onboarding pages: its size layout, its style layouts and the
         * indices of the onboarding pages that carry it.
         */
        @Parcelize
        data class NativeAdSpec(
            val adSizeRes: Int,
            val adStyleRes: List<Int>,
            override val adUnitConfig: AdUnitConfig,
            val pageIndices: List<Int> = listOf(0, 1),
        ) : NativeAdItem() {
            /** The first page that carries the ad. */
            val pageIndex: Int
                get() = pageIndices.first()
        }

        /** A full-screen native ad page between onboarding pages, laid out by [layoutRes]. */
        @Parcelize
        data class NativeAdPlacement(
            val layoutRes: Int,
            override val adUnitConfig: AdUnitConfig,
        ) : NativeAdItem()
    }
}
