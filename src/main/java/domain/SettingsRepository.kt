package domain

import com.main.coreai.model.RatioModel
import generation.GenerationSettings

/** The ratios and generation settings text-to-image offers. */
interface SettingsRepository {

    suspend fun getRatios(): List<RatioModel>

    suspend fun getDefaultRatio(): RatioModel

    suspend fun getAppSettings(): GenerationSettings
}
