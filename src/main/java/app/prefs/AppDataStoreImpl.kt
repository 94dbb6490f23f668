/*
 * Stores the fetching status of three tasks in a Preferences DataStore, saving each TaskStatus
 * under its own key by enum name. Each setter writes one key in a DataStore edit. Each getter
 * observes that key, falls back to IDLE when nothing is stored, turns the name back into the enum,
 * and emits only changes on the IO dispatcher. Two private flows read further keys as nullable
 * settings and as an Int.
 */
package app.prefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.avatar.model.AvatarGenerationSettings
import app.prefs.util.observePreference
import com.main.coreai.model.TaskStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class AppDataStoreImpl(private val dataStore: DataStore<Preferences>) : AppDataStore {
    // Any stored value yields default settings
    private val preferencesFlow: Flow<AvatarGenerationSettings?> = dataStore.observePreference(PreferenceKeys.preferencesKey)
        .map { value -> value?.let { AvatarGenerationSettings() } }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * A missing value reads as 0, so collectors cannot tell an absent key from a stored zero.
     */
    private val intFlow: Flow<Int> = dataStore.observePreference(PreferenceKeys.intKey)
        .map { value -> value ?: 0 }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    override fun getStatusFetchingT2M(): Flow<TaskStatus> = dataStore.observePreference(PreferenceKeys.statusT2MKey)
        .map { value ->
            val status = value ?: TaskStatus.IDLE.name
            // The stored strings come from status.name in the setters. A stored string that
            // matches no TaskStatus constant makes valueOf throw IllegalArgumentException, which
            // ends the flow.
            TaskStatus.valueOf(status)
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    override fun getStatusFetchingAlleDor(): Flow<TaskStatus> = dataStore.observePreference(PreferenceKeys.statusAlleDorKey)
        .map { value ->
            val status = value ?: TaskStatus.IDLE.name
            TaskStatus.valueOf(status)
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    override fun getStatusFetchingAiFashion(): Flow<TaskStatus> = dataStore.observePreference(PreferenceKeys.statusAiFashionKey)
        .map { value ->
            val status = value ?: TaskStatus.IDLE.name
            TaskStatus.valueOf(status)
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    override suspend fun setStatusFetchingAiFashion(status: TaskStatus) {
        // edit applies the change atomically and suspends until it is written. The matching getter
        // emits again only if the new status differs from the last one it emitted.
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.statusAiFashionKey] = status.name
        }
    }

    override suspend fun setStatusFetchingAlleDor(status: TaskStatus) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.statusAlleDorKey] = status.name
        }
    }

    override suspend fun setStatusFetchingT2M(status: TaskStatus) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.statusT2MKey] = status.name
        }
    }
}
