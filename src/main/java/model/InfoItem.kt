package model

/** One help text of the advanced settings' info popup: its [type] key, [title] and [content]. */
data class InfoItem(val type: String, val title: String, val content: String)
