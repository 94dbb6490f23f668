package config

/** The tracking value the first-open flow hands to the app's first screen. */
class TrackingConfig(private val value: String) {
    fun value(): String = value
}
