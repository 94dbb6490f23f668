/*
 * Decides whether a cached UI config is usable: it must pass validation, every video and image
 * must be cached, and its preview screens must validate. Also declares the two proto DataStores
 * that hold the config and its color palette.
 */
package app.uiconfig

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import model.AppUiConfig
import proto.AppUiConfigProto
import proto.CustomColorsConfig

fun isValidConfig(appUiConfig: AppUiConfig?): Boolean {
     // A null config returns false before either cache manager is touched.
     appUiConfig ?: return false
     val validationResult = validateAppUiConfig(appUiConfig)
     if (!validationResult.isValid) return false
     val videoStatus = VideoCacheManager.getInstance()
     var allMediaCached = videoStatus.isAllCompleted()
     // Throws if install has not been called.
     allMediaCached = allMediaCached && ImageCacheManager.requireInstance().isAllLoaded
     return allMediaCached && validateScreens(appUiConfig.previewItems).isValid
}

val Context.tutorialUIConfig: DataStore<AppUiConfigProto> by dataStore(
    fileName = "app_config.pb",
    serializer = ConfigProtoSerializer
)

val Context.tutorialColorPalette: DataStore<CustomColorsConfig> by dataStore(
    fileName = "onboarding_color_palette.pb",
    serializer = AppUiPreferencesSerializer
)
