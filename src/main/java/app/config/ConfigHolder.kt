/*
 * Lets callers reach the RemoteConfig singleton through the shorter top-level name config.
 */
package app.config

val config = RemoteConfig
