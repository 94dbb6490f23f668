/*
 * Serves aspect ratios and generation settings by passing each suspend call to an injected
 * RatioRepository. Singleton scope means one instance is shared wherever it is injected.
 */
package data.repository

import app.text2image.data.RatioRepository
import com.main.coreai.model.RatioModel
import generation.GenerationSettings
import domain.SettingsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepositoryImpl @Inject constructor(private val settingsDataSource: RatioRepository) :
    SettingsRepository {

    override suspend fun getRatios(): List<RatioModel> {
        return settingsDataSource.getRatios()
    }

    override suspend fun getDefaultRatio(): RatioModel {
        return settingsDataSource.getDefaultRatio()
    }

    /**
     * App settings are the data source's default settings; nothing here stores or changes them.
     */
    override suspend fun getAppSettings(): GenerationSettings {
        return settingsDataSource.getDefaultSettings()
    }
}
