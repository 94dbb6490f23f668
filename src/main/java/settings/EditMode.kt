package settings

/**
 * The flow the user is in. The photo picker and the result screens branch on it: which screen
 * opens after a photo is picked, which reward ads are preloaded, where back leads.
 */
enum class EditMode {
    /** Opened from a notification or deep link at start; back from the picker goes home. */
    SPLASH,
    /** The picker returns the chosen photo to the generate screen that asked for it. */
    AI_GENERATOR,
    /** Photo to art: pick a photo, then a style. */
    AI_PICK_STYLE,
    ENHANCE,
    REMOVE_OBJ,
    RESULT
}
