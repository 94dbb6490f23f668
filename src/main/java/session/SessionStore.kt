package session

import settings.AppSettings

/**
 * Holds the one [AppSettings] of the running process. Every accessor returns that same object,
 * so a choice written through one of them is read back through any other.
 */
object SessionStore {
    @JvmField
    val instance: AppSettings = AppSettings()

    @JvmStatic
    fun getInstance(): AppSettings = instance

    fun current(): AppSettings = instance

    fun getSession(): AppSettings = instance
}
