package app.config

/** Fetches Remote Config again, e.g. when the service API key has not been stored yet. */
interface RemoteConfigRepo {

    /** True when a fetch succeeded and its values were stored; false otherwise. */
    suspend fun reFetchRemote(): Boolean
}
