package text2image.viewmodel

import text2image.model.KeywordCategories
import text2image.model.KeywordTag
import text2image.model.Prompt

/**
 * Defaults describe an empty screen: Quality category selected, with no tags and no history.
 */
data class PositivePromptUiState(
    val currentCategory: KeywordCategories = KeywordCategories.Quality,
    val keywordTags: List<KeywordTag> = emptyList(),
    val keyWordTagsString: String = "",
    val promptsHistory: List<Prompt> = emptyList()
)
