package app.alledor.repository

import com.elrino.genius.data.model.InspirationStyleModel
import com.main.coreai.model.StyleCategory
import data.Prompt
import kotlinx.coroutines.flow.Flow

/** Text-to-image data: the prompt history and the inspiration catalogue. */
interface TextToImageRepository {

    /** The stored prompt history. */
    fun observePrompts(): Flow<List<Prompt>>

    /** Adds a prompt to the history. */
    suspend fun insertPrompt(prompt: Prompt)

    /** Marks a stored prompt as used again, so it moves to the top of the history. */
    suspend fun touchPrompt(prompt: String)

    /** Fetches the inspiration categories from the server and stores them. */
    suspend fun loadInspirationCategories()

    /** The text-to-image models of the style manager's catalogue; empty when it cannot be read. */
    suspend fun loadTextToImageModels(): List<aimodel.AiModelInfo>

    /** The stored advanced text-to-image settings. */
    fun getAllSettings(): Flow<List<text2image.model.SettingValue>>

    /** Stores each of [settings] under its key. */
    suspend fun saveSettings(vararg settings: text2image.model.SettingValue)

    /** Removes a prompt from the history. */
    suspend fun deletePromptHistory(prompt: Prompt)

    /** The stored inspiration categories. */
    fun getInspirationCategories(): Flow<List<StyleCategory>>

    /** The stored inspiration styles of the category with [categoryId]. */
    fun getInspirationStyles(categoryId: String): Flow<List<InspirationStyleModel>>
}
