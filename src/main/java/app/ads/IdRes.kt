package app.ads

import app.R

/**
 * View ids that the first-open screens (splash, onboarding, language list) look up in their layouts;
 * the language row is item_language, whose views are named imgCheck, tvName and imgFlag.
 */
object IdRes {
    val nativeAdView: Int get() = R.id.nativeAdView
    val shimmerContainerNativeLayout2: Int get() = R.id.shimmer_container_native_layout2
    val shimmerContainerNativeLayout3: Int get() = R.id.shimmer_container_native_layout3
    val bannerContainer: Int get() = R.id.bannerContainer
    val btnSkip: Int get() = R.id.btnSkip
    val fullScreenDefaultView: Int get() = R.id.fullScreenDefaultView
    val nextButton: Int get() = R.id.btnNextOnboarding
    val checkboxLanguageItem: Int get() = R.id.imgCheck
    val titleLanguageItem: Int get() = R.id.tvName
    val flagLanguageItem: Int get() = R.id.imgFlag
}
