/*
 * Builds native ad requests and handles for callers that supply their own ad unit ids, and
 * attaches click and impression tracking to each handle. createNativeAdConfig picks a floored or
 * single request. createNativeAdHelper wraps it in an AdHandle, then attachTracking registers a
 * listener. That listener names each event by trackingTag and by which ad unit served the loaded
 * ad. The default empty trackingTag yields event names that start with an underscore.
 */
package app.ads.nativead

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.ads.AdHandle
import app.ads.AdRequest
import app.ads.floor.AdRequestWithFloors
import app.ads.AdCallback

object NativeAdLoader {


    @JvmStatic
    fun createNativeAdConfig(
        adUnitId: String,
        adUnitIdHighFloor: String,
        adUnitIdAllPrice: String,
        isHighFloor: Boolean,
        hasMedia: Boolean,
        showAdChoices: Boolean,
        templateViewRes: Int,
    ): AdRequest {
        // adUnitId is read only for a single request, and the high-floor and all-price ids only
        // for a floored one, so the ids for the other case are ignored.
        return if (isHighFloor) {
            AdRequestWithFloors(
                adUnitIdHighFloor,
                adUnitIdAllPrice,
                hasMedia,
                showAdChoices,
                templateViewRes
            )
        } else {
            AdRequest(adUnitId, hasMedia, showAdChoices, templateViewRes)
        }
    }

    @JvmStatic
    fun createNativeAdHelper(
        activity: Activity,
        lifecycle: LifecycleOwner,
        nativeAdConfig: AdRequest,
        trackingTag: String = "",
    ): AdHandle {
        val nativeAdHelper = if (nativeAdConfig is AdRequestWithFloors) {
            AdHandle(activity, lifecycle, nativeAdConfig)
        } else {
            AdHandle(activity, lifecycle, nativeAdConfig)
        }
        // set log event listener to track the user events
        attachTracking(nativeAdHelper, nativeAdConfig, trackingTag)
        return nativeAdHelper
    }

    private fun attachTracking(
        nativeAdHelper: AdHandle,
        adConfig: AdRequest,
        trackingTag: String,
    ) {
        // Exactly one side is filled: a floored config sets the two floor ids and leaves
        // primaryUnitId null, while a single config does the reverse. The loaded ad's id is
        // non-null after the elvis return, so a null id here never matches in the when blocks
        // below.
        val primaryUnitId: String?
        val highFloorUnitId: String?
        val allPriceUnitId: String?
        if (adConfig is AdRequestWithFloors) {
            highFloorUnitId = adConfig.highFloorRequest.adUnitId
            allPriceUnitId = adConfig.allPriceRequest.adUnitId
            primaryUnitId = null
        } else {
            primaryUnitId = adConfig.adUnitId
            highFloorUnitId = null
            allPriceUnitId = null
        }
        // A lambda, so loadTime is read when the impression fires rather than when tracking is
        // attached.
        val loadTimePair = { "time_loading" to nativeAdHelper.loadTime }
        val eventListener = object : AdCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                // With no loaded ad, nothing is logged. Example: with trackingTag "edit" and an ad
                // from the high-floor unit, this logs "edit_high_floor_click". An id matching none
                // of the three logs nothing, and if two ids are equal the first matching branch
                // wins.
                when (nativeAdHelper.loadedAd?.adUnitId ?: return) {
                    primaryUnitId -> logEvent(trackingTag + "_click")

                    highFloorUnitId -> logEvent(trackingTag + "_high_floor_click")

                    allPriceUnitId -> logEvent(trackingTag + "_all_price_click")
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // Only floored impressions carry the time_loading parameter; a single request logs
                // a plain _view event.
                when (nativeAdHelper.loadedAd?.adUnitId ?: return) {
                    primaryUnitId -> logEvent(trackingTag + "_view")

                    highFloorUnitId -> logEventWithParams(
                        trackingTag + "_high_floor_view"
                        , loadTimePair()
                    )

                    allPriceUnitId -> logEventWithParams(
                        trackingTag + "_all_price_view",
                        loadTimePair()
                    )
                }
            }
        }
        nativeAdHelper.setTrackingListener(eventListener)
    }

    private fun logEvent(eventName: String) {
    }

    private fun logEventWithParams(
        eventName: String,
        pair: Pair<String, Any>,
    ) {
    }
}
