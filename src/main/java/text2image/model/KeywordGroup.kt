package text2image.model

import model.KeywordTag

/** The chosen keyword tags of one keyword category ([category] is the category's name). */
data class KeywordGroup(val category: String, val keywords: List<KeywordTag>)
