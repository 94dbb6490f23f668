package prefs

import android.content.Context

/** Plain string settings (such as the chosen language, "LanguageAppCode") in the app's preferences. */
class SharedPrefsApi(context: Context) {

    private val prefs = context.getSharedPreferences("${context.packageName}_pref", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
