// Stand-in for the Google Mobile Ads SDK's native ad root view: a plain container that layouts
// can inflate. The stand-in SDK never fills, so no ad is bound to it.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
