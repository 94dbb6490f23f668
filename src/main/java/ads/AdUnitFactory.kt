package ads

import adconfig.AdSettings
import android.app.Activity
import app.ads.AdPreloader
import nordazo.PreloadRequest

object AdUnitFactory {

    /** One id, or a primary id with one or two fallbacks; any other count is a config error. */
    fun create(vararg ids: String): AdUnitId = when (ids.size) {
        1 -> AdUnitId.SingleId(ids[0])
        2 -> AdUnitId.DoubleIds(ids[0], ids[1])
        3 -> AdUnitId.TripleIds(ids[0], ids[1], ids[2])
        else -> throw IllegalArgumentException("Expected 1 to 3 ad unit ids, got ${ids.size}")
    }

    /** True once a page has used up the ad of any of these preload keys. */
    fun shouldPreload(vararg keys: String): Boolean = keys.any { AdSettings.isPreloadUsed(it) }

    fun preloadNative(activity: Activity, vararg requests: PreloadRequest) {
        requests.forEach { AdPreloader.preload(activity, it) }
    }
}
