/*
 * Exposes styles from StyleMediumProvider either as a flow that emits the full list once or as the
 * first entry alone. Style categories come as a flow that emits one empty list.
 */
package app.text2image.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.main.coreai.model.StyleCategory

import app.settings.StyleMediumProvider
import aimodel.AiModelInfo

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StyleDataSource @Inject constructor() {

    /**
     * The flow is cold: the provider is queried each time the flow is collected, not when
     * getAllStyles is called.
     */
    suspend fun getAllStyles(): Flow<List<AiModelInfo>> = flow {
        emit(StyleMediumProvider.getAllStyles())
    }

    /**
     * Returns null when the provider's list is empty.
     */
    suspend fun getFirstStyle(): AiModelInfo? = StyleMediumProvider.getAllStyles().firstOrNull()

    suspend fun getStyleCategories(): Flow<List<StyleCategory>> = flow {
        val categories = emptyList<StyleCategory>()
        emit(categories)
    }
}
