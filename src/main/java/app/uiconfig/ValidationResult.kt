/*
 * Pairs a pass or fail flag with messages explaining any failure.
 */
package app.uiconfig

data class ValidationResult(
    val isValid: Boolean,
    val errors: List<String>
)
