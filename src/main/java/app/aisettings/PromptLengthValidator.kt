package app.aisettings

import android.graphics.Color
import android.text.SpannableString
import javax.inject.Inject
import spans.SpanHelper

/**
 * Validates prompt length against a maximum.
 */
class PromptLengthValidator @Inject constructor() {

    companion object {
        private const val MAX_LENGTH = 800
    }

    data class ValidationResult(
        val isValid: Boolean,
        val length: Int,
        val maxLength: Int,
        val isOverLimit: Boolean
    )

    /**
     * Validates trimmed text length and returns detailed result.
     */
    fun validate(text: String): ValidationResult {
        /**
         * Leading and trailing whitespace is not counted, so "  abc " has length 3.
         */
        val trimmedText = text.trim()
        val length = trimmedText.length
        val isOverLimit = length > MAX_LENGTH

        return ValidationResult(
            isValid = !isOverLimit,
            length = length,
            maxLength = MAX_LENGTH,
            isOverLimit = isOverLimit
        )
    }

    fun percentOf(part: Int, total: Int): Int {
        // Scales by 100000, not 100: part 200 of total 800 gives 25000. A total of 0 gives
        // Int.MAX_VALUE, or 0 when part is also 0.
        return ((part.toFloat() / total.toFloat()) * 100000).toInt()
    }

    /**
     * Highlights text that exceeds the maximum length.
     * Returns SpannableString with error color for excess part.
     */
    fun highlightOverLimit(text: String): SpannableString? {
        // Uses the untrimmed length. With 850 characters, indices 800 to 849 are colored red.
        if (text.length <= MAX_LENGTH) return null

        return SpanHelper.highlight(
            text,
            Color.RED,
            MAX_LENGTH,
            text.length
        )
    }

}
