package app.prefs

import com.main.coreai.model.TaskStatus
import kotlinx.coroutines.flow.Flow

/**
 * Status of the background catalogue fetches (text-to-image, AlleDor art styles, AI fashion),
 * kept across screens so that each screen can show loading, content or error.
 */
interface AppDataStore {

    fun getStatusFetchingT2M(): Flow<TaskStatus>

    fun getStatusFetchingAlleDor(): Flow<TaskStatus>

    fun getStatusFetchingAiFashion(): Flow<TaskStatus>

    suspend fun setStatusFetchingT2M(status: TaskStatus)

    suspend fun setStatusFetchingAlleDor(status: TaskStatus)

    suspend fun setStatusFetchingAiFashion(status: TaskStatus)

    /** Status of the AlleDor (art style) fetch, as the art tab and its repository use it. */
    fun taskStatusFlow(): Flow<TaskStatus> = getStatusFetchingAlleDor()

    suspend fun setStatus(status: TaskStatus) = setStatusFetchingAlleDor(status)
}
