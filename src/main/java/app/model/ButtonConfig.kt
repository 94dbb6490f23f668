package app.model

/** The language-first-open (LFO) button: its text and its colour value. */
data class ButtonConfig(
    val lfoButton: String,
    val lfoButtonColor: String,
)
