package app.provider

/**
 * Holder fixed to the default config; never reassigned.
 */
object EnhanceDataSourceProvider {
    @get:JvmName("instanceValue")
    val instance: AdRemoteConfig = AdRemoteConfig

    @JvmStatic
    fun getInstance(): AdRemoteConfig = instance
}
