/*
 * Holds a language code, with the display name and image optional by default.
 */
package model.language

data class Language(
    val codeLanguage: String,
    val nameLanguage: String = "",
    val image: Int = -1
)
