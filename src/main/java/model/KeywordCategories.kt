/*
 * Fixes the keyword groups and their order; KeywordTagMapper turns a group's keywords into tags
 * whose ids start with the entry name.
 */
package model

/** The groups of prompt keywords the keyword panel offers, each with its keywords. */
enum class KeywordCategories(val title: String, val keywords: List<String>) {
    /**
     * Renaming an entry changes its tag ids, e.g. STYLE:anime.
     */
    STYLE("Style", listOf("realistic", "anime", "watercolor", "oil painting", "3D render", "pixel art", "sketch")),
    LIGHTING("Lighting", listOf("soft light", "golden hour", "neon", "studio light", "backlit", "cinematic")),
    CAMERA("Camera", listOf("close-up", "wide angle", "portrait", "macro", "aerial view", "bokeh")),
    COLOR("Color", listOf("vibrant", "pastel", "monochrome", "warm tones", "cool tones")),
    MOOD("Mood", listOf("dreamy", "dark", "cheerful", "mysterious", "peaceful"));

    companion object {
        /**
         * The groups in declaration order.
         */
        fun all(): List<KeywordCategories> = values().toList()
    }
}
