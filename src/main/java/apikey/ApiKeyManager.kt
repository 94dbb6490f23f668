package apikey

/**
 * Holds the service API key (Remote Config "service_api_key", kept in AppPreferences) that the
 * auth interceptor sends with every request of the AI clients.
 */
object ApiKeyManager {
    @Volatile
    private var apiKey: String = ""

    fun setApiKey(key: String) {
        apiKey = key
    }

    fun getApiKey(): String = apiKey
}
