package style

/** The inspiration category the text-to-image screen opens on. */
object DefaultStyle {
    /** No fixed category: null lets the screen open on the first one the server lists. */
    fun get(): String? = null
}
