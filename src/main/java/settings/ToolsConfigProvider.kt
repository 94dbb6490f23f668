package settings

import android.content.Context
import com.elrino.billing.model.ToolsConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException

/** The tools screen's config, a JSON value of remote config. */
object ToolsConfigProvider {

    private const val KEY_TOOLS_CONFIG = "tools_config"

    /** The config; null when remote config holds none or it is not valid JSON. */
    fun load(context: Context): ToolsConfig? {
        val json = FirebaseRemoteConfig.getInstance().getString(KEY_TOOLS_CONFIG)
        if (json.isBlank()) return null
        return try {
            Gson().fromJson(json, ToolsConfig::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
