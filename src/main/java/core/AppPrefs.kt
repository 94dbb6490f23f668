package core

import android.content.Context

/**
 * Settings read outside a context: [prepare] hands it the app's preferences once, before the
 * first read.
 */
class AppPrefs private constructor() {

    @Volatile
    private var appContext: Context? = null

    /** Seconds a failed generation keeps the loading screen before the error shows (5 by default). */
    fun getLoadingDelay(): Long =
        appContext
            ?.getSharedPreferences("${appContext?.packageName}_pref", Context.MODE_PRIVATE)
            ?.getLong(KEY_AI_LOADING_FAIL_TIME, DEFAULT_LOADING_DELAY)
            ?: DEFAULT_LOADING_DELAY

    companion object {
        private const val KEY_AI_LOADING_FAIL_TIME = "ai_loading_fail_time"
        private const val DEFAULT_LOADING_DELAY = 5L

        private val instance = AppPrefs()

        fun getInstance(): AppPrefs = instance

        fun prepare(context: Context) {
            instance.appContext = context.applicationContext
        }
    }
}
