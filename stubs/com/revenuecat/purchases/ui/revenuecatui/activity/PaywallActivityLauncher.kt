// Stand-in for RevenueCat's paywall launcher (com.revenuecat.purchases:purchases-ui, not served).
// There is no store and no paywall: launching reports Cancelled to the handler at once, unpaid.
package com.revenuecat.purchases.ui.revenuecatui.activity

import androidx.fragment.app.Fragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

sealed class PaywallResult {
    object Cancelled : PaywallResult()
    data class Purchased(val customerInfo: CustomerInfo) : PaywallResult()
    data class Restored(val customerInfo: CustomerInfo) : PaywallResult()
    data class Error(val error: PurchasesError) : PaywallResult()
}

interface PaywallResultHandler {
    fun onActivityResult(result: PaywallResult)
}

class PaywallActivityLauncher(private val fragment: Fragment, private val handler: PaywallResultHandler) {
    fun launch() {
        handler.onActivityResult(PaywallResult.Cancelled)
    }
}
