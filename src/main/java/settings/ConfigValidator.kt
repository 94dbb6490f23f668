package settings

/** Checks the entries of the remote tools config before the tools screen shows them. */
object ConfigValidator {

    /** The places inside the app a tool can open. */
    private val inAppDirections = setOf("enhance", "aitool", "removeobject", "alledor", "photoexpand")

    private val packageName = Regex("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+")

    /** An http(s) address. */
    fun isValidImageUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return url.startsWith("https://") || url.startsWith("http://")
    }

    /** A place in the app, or the package name of an app whose store page opens. */
    fun isValidDirection(direction: String?): Boolean {
        if (direction.isNullOrBlank()) return false
        return direction in inAppDirections || packageName.matches(direction)
    }
}
