// Stand-in for the ad wrapper SDK's native ad state (obfuscated in the tree as
// com.ads.control.helper.adnative.params.NativeAdState: a_3 = None, b_2 = Fail, d_2 = Loaded,
// e_2 = Loading, f_2 = Cancel).
package com.ads.control.helper.adnative.params

import app.ads.NativeAd

sealed class NativeAdState {
    /** Nothing requested yet. */
    data object None : NativeAdState()

    /** A request is on its way. */
    data object Loading : NativeAdState()

    /** The request ended without an ad (the stand-in always ends here). */
    data object Fail : NativeAdState()

    /** The helper is not allowed to show ads (disabled or turned off by the request). */
    data object Cancel : NativeAdState()

    data class Loaded(val nativeAd: NativeAd) : NativeAdState()
}
