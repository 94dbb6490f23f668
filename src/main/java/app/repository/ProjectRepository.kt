package app.repository

import kotlinx.coroutines.flow.Flow
import app.data.model.AdvancedSettingsEntity
import app.data.model.ProjectEntity
import app.data.model.ProjectEntryEntity
import app.data.model.ProjectMarkerEntity

/**
 * Projects, markers, entries and settings sections each have their own `Flow` stream.
 */
interface ProjectRepository {

    /**
     * Add categories.
     */
    fun addProjects(vararg categories: ProjectMarkerEntity)

    suspend fun deleteProject(project: ProjectEntity)

    /**
     * Remove all projects.
     */
    fun clearProjects()

    /**
     * This takes an array, unlike the vararg add methods.
     */
    suspend fun deleteProjectSet(sections: Array<AdvancedSettingsEntity>)

    fun observeProjects(): Flow<List<ProjectEntity>>

    fun observeMarkers(): Flow<List<ProjectMarkerEntity>>

    /**
     * Add project entries.
     */
    fun addEntries(vararg projectEntries: ProjectEntryEntity)

    /**
     * Delete entries of a specific project by [projectId].
     */
    suspend fun deleteEntries(projectId: String)
    fun observeEntries(projectId: String): Flow<List<ProjectEntryEntity>>
    /**
     * This does not suspend, unlike the delete methods.
     */
    fun updateProject(project: ProjectEntity)

    fun observeSections(): Flow<List<AdvancedSettingsEntity>>
    fun resetProjects()
}
