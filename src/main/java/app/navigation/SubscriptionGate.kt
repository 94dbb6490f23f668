/*
 * Combines the RevenueCat entitlement flag with the stored purchase flag to decide premium.
 * `refreshStatus` reruns the RevenueCat check and writes each result into `BillingManager`, which
 * `openHome` later copies into `AppPreferences`.
 */
package app.navigation

import billing.BillingManager
import app.core.AppPreferences

class SubscriptionGate private constructor() {
    companion object {
        private val instance = SubscriptionGate()
        fun getInstance() = instance
    }

    /**
     * `refreshStatus` does nothing while this is false.
     */
    private var refreshPending = false

    private fun saveSubscriptionFlag(subscribed: Boolean) {
        BillingManager.getInstance().setPremium(subscribed)
    }

    /**
     * Either source alone is enough, so a stored purchase still counts when RevenueCat has no
     * active entitlement.
     */
    fun isPremium(): Boolean {
        return RevenueCatManager.getInstance().isSubscribed()
            || AppPreferences.getInstance().isAppPurchased()
    }

    fun refreshStatus() {
        if (refreshPending) {
            // The callback may run several times, once per product lookup, and the last call sets
            // the flag.
            RevenueCatManager.getInstance().checkSubscriptionStatus { saveSubscriptionFlag(it) }
        }
    }
}
