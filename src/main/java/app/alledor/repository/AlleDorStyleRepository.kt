package app.alledor.repository

import com.elrino.genius.data.model.StyleArtModel
import com.main.coreai.model.StyleModel
import app.data.model.CategoryArtEntity
import app.data.model.CategoryKey
import kotlinx.coroutines.flow.Flow

/**
 * Lookups are one-shot suspend calls that return null when the id is absent. Observers are Flows,
 * and observeStyleById stays silent rather than emitting null. fetchAlleDorData is the only member
 * that writes; it fills the local store that the other members read.
 */
interface AlleDorStyleRepository {

    /** Get style by id, or null. */
    suspend fun getStyle(styleId: String): StyleModel?

    /** Get category art entity by id, or null. */
    suspend fun getCategory(categoryId: String): CategoryArtEntity?

    // -----------------------------------------------------------------------
    // Flow observers
    // -----------------------------------------------------------------------

    /** Observe style by id. Emits nothing while it is not found. */
    fun observeStyleById(styleId: String): Flow<StyleModel>

    /** Observe all styles. */
    fun observeAllStyles(): Flow<List<StyleModel>>

    /** Observe notification styles. */
    fun observeNotificationStyles(): Flow<List<StyleModel>>

    /** Observe styles filtered by category id. */
    fun observeStylesByCategory(categoryId: String): Flow<List<StyleModel>>

    /** Observe all categories. */
    fun observeCategories(): Flow<List<CategoryKey>>

    // -----------------------------------------------------------------------
    // Sync / Fetch
    // -----------------------------------------------------------------------

    /**
     * Fetch category art and styles from the API and save them to the local DB.
     */
    suspend fun fetchAlleDorData()

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    /**
     * Returns a map of category to its list of style art models.
     */
    suspend fun getCategoryArtAndStyles(): Map<CategoryKey, List<StyleArtModel>>
}
