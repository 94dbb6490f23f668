/*
 * Serves AI style models and style categories by delegating to an injected StyleDataSource, and
 * passes its flows through for callers to collect.
 */
package data.repository

import app.text2image.data.StyleDataSource
import com.main.coreai.model.StyleCategory
import domain.StyleRepository
import kotlinx.coroutines.flow.Flow
import aimodel.AiModelInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StyleRepositoryImpl @Inject constructor(private val styleDataSource: StyleDataSource) :
    StyleRepository {

    /**
     * Throws a NullPointerException when the data source returns no first style.
     */
    override suspend fun getSelectedStyle(): AiModelInfo {
        return styleDataSource.getFirstStyle()!!
    }

    /**
     * The Flow wrapper is returned unchanged.
     */
    override suspend fun getStyles(): Flow<List<AiModelInfo>> {
        return styleDataSource.getAllStyles()
    }

    override suspend fun getStyleCategories(): Flow<List<StyleCategory>> {
        return styleDataSource.getStyleCategories()
    }
}
