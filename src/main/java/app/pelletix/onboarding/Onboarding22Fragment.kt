/*
 * Second page of a pair built from one screen spec: it takes entry 1 of pageIndices, so the spec
 * needs at least two indices.
 */
package app.pelletix.onboarding

import bundles.BundleBuilder
import screens.NativeAdGroupConfig

class Onboarding22Fragment : BaseOnboardingFragment() {

    override val pageIndex: Int
        get() = screenType.pageIndices[1]

    override val fragmentName: String
        get() = "VslTemplate4Onboarding22Fragment"

    companion object {
        /**
         * Stores the spec under ARG_SCREEN_TYPE, which the base class reads lazily.
         */
        fun newInstance(
            data: NativeAdGroupConfig.NativeAdItem.NativeAdSpec,
        ): Onboarding22Fragment {
            val fragment = Onboarding22Fragment()
            fragment.arguments = BundleBuilder.bundleOf(
                "ARG_SCREEN_TYPE" to data
            )
            return fragment
        }
    }
}
