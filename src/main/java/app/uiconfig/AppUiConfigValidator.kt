/*
 * Checks UI config models and reports problems as readable messages. Each function collects error
 * strings and returns a ValidationResult whose isValid is true only when that list is empty. One
 * layer checks only that fields are present: validateButtonText and validateButtonUrl, and
 * validateScreenFields, which validateAppUiConfig reaches. validateLfoConfig reaches
 * validateButtonUrl. The other layer checks formats: validateScreen, reached through
 * validateScreens, plus validateButtonTextColor and validateButtonUrlAndColor. It parses colours
 * with Color.parseColor and matches media URLs by file extension. Nested results are merged with
 * prefixes such as "Button: " and "Onboarding Screen N: ". The functions keep no shared state, so
 * any can be called alone and in any order.
 */
package app.uiconfig

import android.graphics.Color
import android.util.Log
import model.AppUiConfig
import app.model.ButtonConfig
import app.model.ButtonTextConfig
import app.model.ConfigModel

// The names this validator reads, over the stored models' fields
private val ButtonTextConfig.text: String get() = buttonContent
private val ButtonTextConfig.textColor: String get() = buttonContentColor
private val ButtonConfig.url: String get() = lfoButton
private val ButtonConfig.color: String get() = lfoButtonColor
private val ConfigModel.backgroundTextColorHex: String get() = backgroundTextColor
private val ConfigModel.titleColorHex: String get() = titleColor
private val ConfigModel.subtitleColorHex: String get() = subtitleColor
private val ConfigModel.sliderColorHex: String get() = sliderColor
/**
 * Nullable on purpose: validateScreenFields reports null as an error, while validateScreen skips
 * the media-type check when it is null.
 */
private val ConfigModel.isImageDisplayed: Boolean? get() = isImage
private val ConfigModel.button: ButtonTextConfig get() = buttonTextConfig

// Helper function to check if a URL is likely an image
private fun isImageUrl(url: String): Boolean {
    // The match is by suffix only, after lowercasing, so "Photo.PNG" passes but "photo.png?w=100"
    // fails.
    val lowercaseUrl = url.lowercase()
    return lowercaseUrl.endsWith(".jpg") ||
            lowercaseUrl.endsWith(".jpeg") ||
            lowercaseUrl.endsWith(".png") ||
            lowercaseUrl.endsWith(".gif") ||
            lowercaseUrl.endsWith(".bmp") ||
            lowercaseUrl.endsWith(".webp")
}
private fun isVideoUrl(url: String): Boolean {
    val lower = url.lowercase()
    // Besides real extensions, a URL ending in "=mp4" is accepted, so "...?type=mp4" passes while
    // "clip.mp4?x=1" does not.
    return lower.endsWith(".mp4") ||
            lower.endsWith(".avi") ||
            lower.endsWith(".mov") ||
            lower.endsWith(".wmv") ||
            lower.endsWith(".flv") ||
            lower.endsWith(".webm") ||
            lower.endsWith(".mkv") ||
            lower.endsWith(".3gp") || lower.endsWith("=mp4")
}

/**
 * Checks presence only. isBlank treats "" and whitespace-only strings as empty, and both errors
 * can be reported at once. The colour format is checked in validateButtonTextColor.
 */
fun validateButtonText(config: ButtonTextConfig): ValidationResult {
    val errors = mutableListOf<String>()

    if (config.text.isBlank()) {
        errors.add("Button text cannot be empty")
    }

    if (config.textColor.isBlank()) {
        errors.add("Button text color cannot be empty")
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}

/**
 * Checks presence only for the button URL and colour. This is the whole check applied to lfoConfig
 * by validateLfoConfig.
 */
fun validateButtonUrl(config: ButtonConfig): ValidationResult {
    val errors = mutableListOf<String>()

    if (config.url.isBlank()) {
        errors.add("Button URL or path cannot be empty")
    }

    if (config.color.isBlank()) {
        errors.add("Button color cannot be empty")
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}
/**
 * Checks presence only for one screen, with no colour parsing or media-type check. It is the
 * per-screen check used by validateAppUiConfig.
 */
fun validateScreenFields(config: ConfigModel): ValidationResult {
    val errors = mutableListOf<String>()

    // Validate content

    if (config.content.isBlank()) {
        errors.add("Content cannot be empty")
    }

    if (config.title.isBlank()) {
        errors.add("Title cannot be empty")
    }

    if (config.subtitle.isBlank()) {
        errors.add("Subtitle cannot be empty")
    }

    // Validate hex color fields
    listOf(
        "backgroundTextColorHex" to config.backgroundTextColorHex,
        "titleColorHex" to config.titleColorHex,
        "subtitleColorHex" to config.subtitleColorHex,
        "sliderColorHex" to config.sliderColorHex
    ).forEach { (fieldName, value) ->
        if (value.isBlank()) {
            errors.add("$fieldName cannot be empty")
        }
    }

    Log.d("OnboardingUiScreen", "validate: ${config.isImageDisplayed}")

    // Check if isImageDisplayed is boolean (or null/invalid)
    if (config.isImageDisplayed== null) {
        errors.add("IsImage not correct format")
    }
    val buttonTextResult = validateButtonText(config.button)
    if (!buttonTextResult.isValid) {
        // Nested messages are prefixed, so a blank button text becomes "Button: Button text cannot
        // be empty".
        errors.addAll(buttonTextResult.errors.map { "Button: $it" })
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}

/**
 * A null list gives the single error "AppUiConfig is null", and an empty list is valid. Indexes
 * are zero-based, so a failure on the second screen reads "Onboarding Screen 1: ...".
 */
fun validateScreens(screens: List<ConfigModel>?): ValidationResult {
    if (screens == null) {
        return ValidationResult(false, listOf("AppUiConfig is null"))
    }

    val errors = mutableListOf<String>()

    screens.forEachIndexed { index, screen ->
        val screenValidation = validateScreen(screen)
        if (!screenValidation.isValid) {
            errors.addAll(screenValidation.errors.map {
                "Onboarding Screen $index: $it"
            })
        }
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}
/**
 * Checks format only. Any exception from Color.parseColor becomes an error, so a blank colour is
 * reported as an invalid format rather than as empty.
 */
fun validateButtonTextColor(config: ButtonTextConfig): ValidationResult {
    val errors = mutableListOf<String>()


    // Validate text color format
    runCatching { Color.parseColor(config.textColor) }.onFailure {
        errors.add("Invalid button text color format: ${config.textColor}")
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}


/**
 * A blank URL fails the extension check too, and the URL and colour errors are independent, so
 * both can appear.
 */
fun validateButtonUrlAndColor(config: ButtonConfig): ValidationResult {
    val errors = mutableListOf<String>()


    if (!isImageUrl(config.url)) {
        errors.add("Button URL is not image")
    }
    runCatching { Color.parseColor(config.color) }.onFailure {
        errors.add("Invalid button color format: ${config.color}")
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}

fun validateScreen(config: ConfigModel): ValidationResult {
    val errors = mutableListOf<String>()

    // Validate all color hex fields
    listOf(
        "backgroundTextColorHex" to config.backgroundTextColorHex,
        "titleColorHex" to config.titleColorHex,
        "subtitleColorHex" to config.subtitleColorHex,
        "sliderColorHex" to config.sliderColorHex
    ).forEach { (fieldName, value) ->
        if (value.isBlank()) {
            // Each colour field yields at most one error. A blank value reports "cannot be empty"
            // and skips parsing; otherwise "#12" gives "Invalid titleColorHex format: #12".
            errors.add("$fieldName cannot be empty")
        } else {
            runCatching { Color.parseColor(value) }.onFailure {
                errors.add("Invalid $fieldName format: $value")
            }
        }
    }

    // Validate button text configuration
    validateButtonTextColor(config.button).let { buttonResult ->
        if (!buttonResult.isValid) {
            errors.addAll(buttonResult.errors.map { "Button: $it" })
        }
    }

    // Content validation based on isImageDisplayed
    if (config.content.isNotBlank()) {
        val isImage = isImageUrl(config.content)
        val isVideo = isVideoUrl(config.content)
        if (config.isImageDisplayed != null) {
            when {
                config.isImageDisplayed == true && !isImage -> {
                    errors.add("Content must be an image when isImageDisplayed is true, but got: ${config.content}")
                }

                config.isImageDisplayed == false && !isVideo -> {
                    errors.add("Content must be a video when isImageDisplayed is false, but got: ${config.content}")
                }

                else -> {
                    // Valid media type
                }
            }
        }
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}


// Validation for the LFO config model
fun validateLfoConfig(appUiConfig: AppUiConfig?): ValidationResult {
    if (appUiConfig == null) {
        return ValidationResult(false, listOf("AppUiConfig is null"))
    }
    // A null config and a null lfoConfig each yield a single specific error; otherwise the
    // button's presence result is returned as is.
    return appUiConfig.lfoConfig?.let { validateButtonUrl(it) } ?: ValidationResult(false, listOf("lfoConfig is null"))
}

fun validateAppUiConfig(appUiConfig: AppUiConfig?): ValidationResult {
    if (appUiConfig == null) {
        return ValidationResult(false, listOf("AppUiConfig is null"))
    }

    val errors = mutableListOf<String>()

    // Validate onboarding screen
    appUiConfig.screens.forEachIndexed { index, screen ->
        val screenValidation = validateScreenFields(screen)
        if (!screenValidation.isValid) {
            errors.addAll(screenValidation.errors.map {
                "Onboarding Screen $index: $it"
            })
        }
    }

    return ValidationResult(
        isValid = errors.isEmpty(),
        errors = errors
    )
}
