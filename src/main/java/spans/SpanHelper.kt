package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours part of a text (callers: aisettings PromptLengthValidator and AiModelPreviewBinder).
 */
object SpanHelper {

    /**
     * Returns [text] as a SpannableString whose characters from [start] (inclusive) to [end]
     * (exclusive) are drawn in [color].
     */
    fun highlight(text: String, color: Int, start: Int, end: Int): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
