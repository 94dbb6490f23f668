package app.provider

/**
 * Top-level value fixed to the default config; never reassigned.
 */
val instance: AdRemoteConfig = AdRemoteConfig.DEFAULT
