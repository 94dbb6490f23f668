package domain

import aimodel.AiModelInfo
import com.main.coreai.model.StyleCategory
import kotlinx.coroutines.flow.Flow

/** The text-to-image models and style categories. */
interface StyleRepository {

    suspend fun getSelectedStyle(): AiModelInfo

    suspend fun getStyles(): Flow<List<AiModelInfo>>

    suspend fun getStyleCategories(): Flow<List<StyleCategory>>
}
