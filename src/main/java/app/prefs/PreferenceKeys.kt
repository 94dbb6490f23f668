package app.prefs

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the app's Preferences DataStore. Task statuses are stored as TaskStatus names. */
object PreferenceKeys {
    val preferencesKey = stringPreferencesKey("avatar_generation_settings")
    val intKey = intPreferencesKey("int_value")
    val statusT2MKey = stringPreferencesKey("status_fetching_t2m")
    val statusAlleDorKey = stringPreferencesKey("status_fetching_alledor")
    val statusAiFashionKey = stringPreferencesKey("status_fetching_ai_fashion")
}
