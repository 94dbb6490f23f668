package app.model

/** Text of an onboarding screen's button and its colour value. */
data class ButtonTextConfig(
    val buttonContent: String,
    val buttonContentColor: String,
)
