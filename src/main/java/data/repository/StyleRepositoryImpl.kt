package data.repository

import app.text2image.data.StyleDataSource
import com.main.coreai.model.StyleCategory
import domain.StyleRepository
import Vj.f_2
import model.AiModelInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StyleRepositoryImpl @Inject constructor(private val styleDataSource: StyleDataSource) :
    StyleRepository {

    /**
     * The selected style is the data source's first style; no selection state is kept here.
     */
    override suspend fun getSelectedStyle(): AiModelInfo {
        return styleDataSource.getFirstStyle()
    }

    /**
     * The f_2 wrapper is returned unchanged.
     */
    override suspend fun getStyles(): f_2<List<AiModelInfo>> {
        return styleDataSource.getAllStyles()
    }

    override suspend fun getStyleCategories(): f_2<List<StyleCategory>> {
        return styleDataSource.getStyleCategories()
    }
}
