package model.language

/**
 * The app's languages (code, name in the language itself), in the order the language screen
 * lists them; its short list takes the first 11.
 */
fun languages(): List<Language> = listOf(
    Language("en", "English", 0),
    Language("fr", "Français", 0),
    Language("hi", "हिन्दी", 0),
    Language("es", "Español", 0),
    Language("zh", "中文", 0),
    Language("pt-PT", "Português", 0),
    Language("ru", "Русский", 0),
    Language("de", "Deutsch", 0),
    Language("it", "Italiano", 0),
    Language("ja", "日本語", 0),
    Language("ko", "한국어", 0),
    Language("ar", "العربية", 0),
    Language("tr", "Türkçe", 0),
    Language("vi", "Tiếng Việt", 0),
)

fun getLanguages(): List<Language> = languages()
