package app.model

/** The onboarding screens whose content comes from the remote UI config. */
enum class AdPlacement {
    ONB1,
    ONB2,
    ONB4,
}
