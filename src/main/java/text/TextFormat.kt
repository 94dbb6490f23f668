package text

import androidx.core.text.HtmlCompat

/** The styled text of a string resource written with HTML tags (bold, colour, line breaks). */
fun String.formatText(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
