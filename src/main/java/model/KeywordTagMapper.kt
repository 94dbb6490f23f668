package model

object KeywordTagMapper {

    /** The keywords of [category] as tags; none when no category is chosen. */
    fun toKeywordTags(category: KeywordCategories?): List<KeywordTag> =
        category?.keywords.orEmpty().map { KeywordTag(id = "${category!!.name}:$it", name = it) }
}
