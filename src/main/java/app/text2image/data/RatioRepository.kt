/*
 * Supplies the ratio options, the default ratio and the default generation settings for image
 * generation. Each call builds new instances of these values.
 */
package app.text2image.data

import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel

import generation.GenerationSettings

import app.prefs.AppDataStore

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RatioRepository @Inject constructor(
    private val dataStore: AppDataStore
) {
    suspend fun getRatios(): List<RatioModel> {
        // Returns five entries, four of them visible. The selected entry is the hidden free ratio,
        // so none of the four visible entries starts out selected.
        return listOf(
            RatioModel(
                visibility = true,
                ratio = RatioEnum.RATIO_1_1,
                isSelected = false
            ),
            RatioModel(
                visibility = true,
                ratio = RatioEnum.RATIO_4_5,
                isSelected = false
            ),
            RatioModel(
                visibility = true,
                ratio = RatioEnum.RATIO_9_16,
                isSelected = false
            ),
            RatioModel(
                visibility = true,
                ratio = RatioEnum.RATIO_16_9,
                isSelected = false
            ),
            RatioModel(
                visibility = false,
                ratio = RatioEnum.RATIO_FREE,
                isSelected = true
            )
        )
    }

    /**
     * Unlike the list from getRatios, where the hidden free ratio is the selected entry, this
     * default is a visible, selected 1:1 ratio.
     */
    suspend fun getDefaultRatio(): RatioModel {
        return RatioModel(
            visibility = true,
            ratio = RatioEnum.RATIO_1_1,
            isSelected = true
        )
    }
    /**
     * Returns GenerationSettings built with its constructor defaults.
     */
    suspend fun getDefaultSettings(): GenerationSettings {
        return GenerationSettings()
    }

}
