package adconfig

import ads.AdUnitId
import app.ads.AdPreloader
import nordazo.PreloadRequest

/**
 * The native ad request behind each first-open preload key. No ad unit ids are configured for
 * these keys in this build, so the key itself names the unit; the request keeps the key so the
 * screen that shows the ad can take the preloaded one.
 */
object AdPlacementKeys {

    private val onboardingFullScreenKeys = listOf(
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
    )

    private const val ONBOARDING_5_KEY = "PRELOAD_KEY_NATIVE_OB5"

    fun get(key: String): PreloadRequest = PreloadRequest(
        adUnitId = AdUnitId.SingleId(key),
        position = 0,
        cached = true,
        preloadKey = key,
        persistent = false
    )

    /** The full-screen onboarding request: the first key with a preloaded ad, else the first key. */
    val onboardingKey: PreloadRequest
        get() = get(onboardingFullScreenKeys.firstOrNull { AdPreloader.isPreloaded(it) }
            ?: onboardingFullScreenKeys.first())

    /** The request of the fifth onboarding screen. */
    fun currentRequest(): PreloadRequest = get(ONBOARDING_5_KEY)
}
