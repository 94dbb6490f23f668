/*
 * Process-wide singleton that stores a billing view count in private SharedPreferences. init must
 * run first, because prefs is lateinit.
 */
package app.prefs2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class ViewCountPrefs {
    companion object {
        @Volatile
        private var instance: ViewCountPrefs? = null
        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists.
         */
        fun getInstance(): ViewCountPrefs {
            return instance ?: synchronized(this) {
                val instance = instance ?: ViewCountPrefs()
                this.instance = instance
                instance
            }
        }
    }

    private lateinit var prefs: SharedPreferences

    /**
     * Any getter or setter called before this throws UninitializedPropertyAccessException.
     */
    fun init(application: Application, name: String) {
        prefs = application.getSharedPreferences(
            name,
            Context.MODE_PRIVATE,
        )
    }

    /**
     * Returns 0 until a count has been saved.
     */
    fun getBillingViewCount(): Int = prefs.getInt(
        "ARG_KEY_COUNT_VIEW_BILLING",
        0,
    )

    /**
     * apply() writes asynchronously and returns nothing useful.
     */
    fun setBillingViewCount(count: Int) = prefs.edit()
        .putInt(
            "ARG_KEY_COUNT_VIEW_BILLING",
            count,
        )
        .apply()
}
