package app.ads

import android.content.Context
import android.content.SharedPreferences
import app.remote.RemoteParam
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Base of the typed remote-config holders (AdRemoteConfig, RemoteConfig). Values live in a
 * SharedPreferences file named after templateName; applyDefaults copies each declared param from
 * Firebase Remote Config into it (a missing remote value keeps the param's default), and the
 * getters read it back, falling back to the default.
 */
abstract class RemoteConfigBase {

    abstract val templateName: String

    protected val preferences: SharedPreferences
        get() = DeepLinkKey.application().getSharedPreferences(templateName, Context.MODE_PRIVATE)

    /** Subclasses call setDefault for every param they declare. */
    open fun applyDefaults(remoteConfig: FirebaseRemoteConfig) {}

    /**
     * Stores the param's current value: the remote string when there is one, else the default. An
     * enum param with no remote value is removed, so its getter falls back to the default.
     */
    protected fun FirebaseRemoteConfig.setDefault(param: RemoteParam<*>) {
        val raw = getString(param.key)
        val editor = preferences.edit()
        when (param) {
            is RemoteParam.BooleanParam ->
                editor.putBoolean(param.key, raw.toBooleanStrictOrNull() ?: param.defaultValue)
            is RemoteParam.StringParam ->
                editor.putString(param.key, raw.ifEmpty { param.defaultValue })
            is RemoteParam.LongParam ->
                editor.putLong(param.key, raw.toLongOrNull() ?: param.defaultValue)
            is RemoteParam.EnumParam<*> ->
                if (raw.isEmpty()) editor.remove(param.key) else editor.putString(param.key, raw)
        }
        editor.apply()
    }

    protected fun getBoolean(param: RemoteParam.BooleanParam): Boolean =
        preferences.getBoolean(param.key, param.defaultValue)

    protected fun getString(param: RemoteParam.StringParam): String =
        preferences.getString(param.key, param.defaultValue) ?: param.defaultValue

    protected fun getLong(param: RemoteParam.LongParam): Long =
        preferences.getLong(param.key, param.defaultValue)

    protected fun readBoolean(param: RemoteParam.BooleanParam): Boolean = getBoolean(param)

    protected fun readString(param: RemoteParam.StringParam): String = getString(param)
}
