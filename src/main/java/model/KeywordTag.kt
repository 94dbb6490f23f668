package model

/** A keyword the user can add to a text-to-image prompt; [id] is unique across categories. */
data class KeywordTag(val id: String, val name: String)
