package text2image.viewmodel

import data.Prompt
import model.KeywordCategories
import model.KeywordTag

/**
 * Defaults describe an empty screen: the first (Style) category selected, with no tags and no history.
 */
data class PositivePromptUiState(
    val currentCategory: KeywordCategories = KeywordCategories.STYLE,
    val keywordTags: List<KeywordTag> = emptyList(),
    val keyWordTagsString: String = "",
    val promptsHistory: List<Prompt> = emptyList()
)
