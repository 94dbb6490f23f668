/*
 * Stores the prompt history, the advanced settings and the inspiration catalogue through the DAO,
 * and refreshes the catalogue and the model list from the API. Reads are DAO flows mapped to the
 * app's models. loadInspirationCategories is the only method here that writes the catalogue. It
 * reports PROCESSING, then ERROR or COMPLETED through the data store, and replaces categories and
 * styles in a single DAO call. loadTextToImageModels asks the server on each call and stores
 * nothing.
 */
package app.alledor.repository

import aimodel.AiModelInfo
import app.core.AppPreferences
import app.prefs.AppDataStore
import app.teltano.ApiProvider
import app.teltano.ApiResult
import com.elrino.genius.data.database.InspirationCategoryEntity
import com.elrino.genius.data.database.PromptEntity
import com.elrino.genius.data.database.TextToImageDao
import com.elrino.genius.data.model.InspirationStyleModel
import com.elrino.genius.data.model.toEntity
import com.main.coreai.model.StyleCategory
import com.main.coreai.model.TaskStatus
import data.Prompt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import text2image.model.SettingValue

/** [TextToImageRepository] on the app's database and the style manager's inspiration catalogue. */
class TextToImageRepositoryImpl(
    private val dao: TextToImageDao,
    private val taskStatusListener: AppDataStore,
) : TextToImageRepository {

    /**
     * Only the prompt text reaches Prompt and the stored time is dropped, so the list keeps
     * whatever order the DAO query gives.
     */
    override fun observePrompts(): Flow<List<Prompt>> =
        dao.observePrompts().map { list -> list.map { Prompt(it.prompt) } }

    /**
     * The insert is stamped with wall-clock milliseconds, the same kind of value that touchPrompt
     * writes.
     */
    override suspend fun insertPrompt(prompt: Prompt) =
        dao.insertPrompt(PromptEntity(prompt.data, System.currentTimeMillis()))

    /**
     * The prompt is matched by its text and given the current time.
     */
    override suspend fun touchPrompt(prompt: String) = dao.touchPrompt(prompt, System.currentTimeMillis())

    override suspend fun deletePromptHistory(prompt: Prompt) = dao.deletePrompt(prompt.data)

    override fun getAllSettings(): Flow<List<SettingValue>> = dao.observeSettings()

    override suspend fun saveSettings(vararg settings: SettingValue) = dao.saveSettings(*settings)

    /**
     * Each category gets a new empty style list; its styles are read separately through
     * getInspirationStyles.
     */
    override fun getInspirationCategories(): Flow<List<StyleCategory>> =
        dao.observeInspirationCategories().map { list -> list.map { StyleCategory(it.id, it.name, ArrayList()) } }

    override fun getInspirationStyles(categoryId: String): Flow<List<InspirationStyleModel>> =
        dao.observeInspirationStyles(categoryId).map { list ->
            list.map { InspirationStyleModel(it.id, it.categoryId, it.name, it.textPositive, it.thumbnail) }
        }

    override suspend fun loadTextToImageModels(): List<AiModelInfo> {
        val result = ApiProvider.getApiService()
            .getListModelOfTextToImage(segmentValue = AppPreferences.getInstance().getSegmentCountry())
        // A non-success result, or a null body, data or items, gives an empty list and so no
        // models.
        val categories = (result as? ApiResult.Success)?.body?.data?.items.orEmpty()
        // Each style of the model section is one model: its id is what the server generates with.
        return categories.flatMap { it.styles.orEmpty() }.filter { !it.id.isNullOrEmpty() }.map { style ->
            AiModelInfo(style.name ?: "", style.thumbnails?.get("key") ?: "").apply {
                // Every model uses the same fixed server, so modelId is the only thing that tells
                // them apart.
                baseUrl = IMAGE_AI_SERVER
                // The filter above already removed styles with a null or empty id, so this
                // fallback is never taken.
                modelId = style.id ?: ""
            }
        }
    }

    override suspend fun loadInspirationCategories() {
        // Set before the request, so observers see loading for as long as the request runs.
        taskStatusListener.setStatusFetchingT2M(TaskStatus.PROCESSING)
        val result = ApiProvider.getApiService()
            .getListInspiration(segmentValue = AppPreferences.getInstance().getSegmentCountry())
        val categories = (result as? ApiResult.Success)?.body?.data?.items
        // A failed call and an empty catalogue both count as an error, and the stored catalogue is
        // left as it was.
        if (categories.isNullOrEmpty()) {
            taskStatusListener.setStatusFetchingT2M(TaskStatus.ERROR)
            return
        }
        // Flattens all styles into one entity list, each one tagged with its category's id;
        // missing fields become empty strings.
        val styles = categories.flatMap { category ->
            category.styles.orEmpty().map {
                // The thumbnail uses the "key" entry first and otherwise the first value the map
                // yields.
                InspirationStyleModel(
                    id = it.id ?: "",
                    categoryId = category.id ?: "",
                    name = it.name ?: "",
                    textPositive = it.prompt ?: "",
                    thumbnail = it.thumbnails?.get("key") ?: it.thumbnails?.values?.firstOrNull() ?: "",
                ).toEntity()
            }
        }
        // Each category stores its position in the server's list, so the server's order can be
        // restored on read.
        dao.replaceInspirations(
            categories.mapIndexed { index, it -> InspirationCategoryEntity(it.id ?: "", it.name ?: "", index) },
            styles
        )
        // Set only after the DAO call has returned.
        taskStatusListener.setStatusFetchingT2M(TaskStatus.COMPLETED)
    }

    private companion object {
        /** The image server the catalogue's models generate on (the prompt screen adds the API path). */
        const val IMAGE_AI_SERVER = "https://api-img-gen-wrapper.example"
    }
}
