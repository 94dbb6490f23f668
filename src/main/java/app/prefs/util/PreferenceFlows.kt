package app.prefs.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The stored value of [key], emitted again on every change; null while the key is unset. A file
 * that cannot be read counts as empty.
 */
fun <T> DataStore<Preferences>.observePreference(key: Preferences.Key<T>): Flow<T?> =
    data
        .catch { e -> if (e is IOException) emit(emptyPreferences()) else throw e }
        .map { preferences -> preferences[key] }
