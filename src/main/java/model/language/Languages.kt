package model.language

/**
 * The app's languages (code, name in the language itself), in the order the language screen
 * lists them: the seven of the first-open screen and the splash (SDKSplashActivity.getLanguages),
 * each with its words in res/values-<language>.
 */
fun languages(): List<Language> = listOf(
    Language("en", "English", 0),
    Language("fr", "Français", 0),
    Language("hi", "हिन्दी", 0),
    Language("es", "Español", 0),
    Language("zh", "中文", 0),
    Language("pt-PT", "Português", 0),
    Language("ru", "Русский", 0),
)

fun getLanguages(): List<Language> = languages()
