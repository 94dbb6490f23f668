package text2image.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import model.KeywordTag

/** The keyword part of the prompt screen: the chosen tags and the text typed with them. */
data class PromptUiState(
    val keywordTags: ImmutableList<KeywordTag> = persistentListOf(),
    val keywordText: String = "",
)
