/*
 * First page of a pair built from one screen spec: it overrides the base page index with entry 0
 * of pageIndices.
 */
package app.pelletix.onboarding

import bundles.BundleBuilder
import screens.NativeAdGroupConfig

class Onboarding21Fragment : BaseOnboardingFragment() {

    override val pageIndex: Int
        get() = screenType.pageIndices[0]

    override val fragmentName: String
        get() = "VslTemplate4Onboarding21Fragment"

    companion object {
        /**
         * Stores the spec under the key the base class reads lazily.
         */
        fun newInstance(
            data: NativeAdGroupConfig.NativeAdItem.NativeAdSpec,
        ): Onboarding21Fragment {
            val fragment = Onboarding21Fragment()
            fragment.arguments = BundleBuilder.bundleOf(
                "ARG_SCREEN_TYPE" to data
            )
            return fragment
        }
    }
}
