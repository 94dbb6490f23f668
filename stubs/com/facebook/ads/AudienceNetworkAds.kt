// Stand-in for the Meta Audience Network SDK's entry point. Initialising records that it ran; no
// network is contacted and no ad is served.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}
