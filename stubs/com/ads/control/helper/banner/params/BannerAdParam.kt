// Stand-in for the ad wrapper SDK's banner request parameters (obfuscated in the tree as
// com.ads.control.helper.banner.params.BannerAdParam, with c_2.d_2 = BannerAdParam.Request and
// c_2.d_2.a() = BannerAdParam.Request.create(); BannerParamsHolder.AdRequestData.create() is the
// same call).
package com.ads.control.helper.banner.params

class BannerAdParam private constructor() {

    /** A plain request for a new banner. */
    class Request private constructor() {
        companion object {
            fun create(): Request = Request()
        }
    }
}
