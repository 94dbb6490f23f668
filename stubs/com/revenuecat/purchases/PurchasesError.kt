// Stand-in for RevenueCat's error (purchases SDK, not served). The stand-in Purchases never fails,
// so nothing creates one; callers only name the type in their error callbacks.
package com.revenuecat.purchases

data class PurchasesError(val message: String)
