package data

/**
 * Words a text-to-image prompt must not contain. The prompt field colours each one red and shows
 * the sensitive-word alert; generation waits until they are gone. Each entry is used as a regular
 * expression alternative, preceded by whitespace or the start of the text.
 */
object SensitiveWords {

    private val words = listOf(
        "nude", "naked", "nsfw", "porn", "sex", "sexy", "topless", "nipple", "nipples",
        "genital", "genitals", "erotic", "hentai", "gore", "blood", "kill", "suicide",
    )

    fun getWords(): List<String> = words
}
