// Stand-in for the ad wrapper SDK's native request parameters (obfuscated in the tree as
// com.ads.control.helper.adnative.params.NativeAdParam, with b_2.b_3 = NativeAdParam.Request and
// b_2.b_3.a.a() / b_2.b_3.a() = NativeAdParam.Request.create()).
package com.ads.control.helper.adnative.params

class NativeAdParam private constructor() {

    /** A plain request for a new ad. */
    class Request private constructor() {
        companion object {
            fun create(): Request = Request()
        }
    }
}
