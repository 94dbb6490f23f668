/*
 * Asks the RevenueCat `Purchases` shared instance for the customer info and records whether any
 * entitlement is active. For each active entitlement it loads the store product and sorts the
 * product id into a subscription list or an in-app list, then reports through the callback whether
 * either list holds anything. `Purchases` must already be configured before
 * `checkSubscriptionStatus` runs. Results arrive through SDK callbacks, so `isSubscribed()` only
 * changes after a successful customer-info response.
 */
package app.navigation

import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.StoreProduct

/**
 * The constructor is public, but callers are expected to go through `getInstance()`, since the
 * stored state lives on that object.
 */
class RevenueCatManager {
    companion object {
        private val instance = RevenueCatManager()
        fun getInstance() = instance
    }

    private val tag = "RevenueCatManager"

    /**
     * Stays false until a customer-info request succeeds, and is then overwritten on each success.
     */
    private var hasActiveEntitlement = false
    /**
     * Both lists are only appended to, so ids from earlier checks remain, and the same id is added
     * again on each check.
     */
    private var inAppProductIds = arrayListOf<String>()
    private var subscriptionProductIds = arrayListOf<String>()

    private fun handleCustomerInfo(info: CustomerInfo, onCompleted: (Boolean) -> Unit) {
        // Set before any product lookup, so `isSubscribed()` already reflects the entitlements
        // even if every product request fails.
        hasActiveEntitlement = info.entitlements.active.isNotEmpty()
        Log.d(tag, "user joined in ${info.entitlements.active.size} entitlements")

        // Loads the products behind each active entitlement to sort them into subscriptions and in-app purchases
        info.entitlements.active.forEach { (_, entitlementInfo) ->
            Purchases.sharedInstance.getProductsWith(
                listOf(entitlementInfo.productIdentifier),
                { error -> onProductsError(error) },
                { products -> onProductsLoaded(products, onCompleted) }
            )
        }
    }

    private fun onProductsError(error: PurchasesError) {
        Log.e(tag, "checkSubscriptionStatus: error $error")
    }

    /**
     * Runs once per active entitlement's product request, so `onCompleted` can fire several times
     * in one check, and not at all when there are no active entitlements.
     */
    private fun onProductsLoaded(sp: List<StoreProduct>, onCompleted: (Boolean) -> Unit) {
        sp.forEach { product ->
            when (product.type) {
                ProductType.SUBS -> subscriptionProductIds.add(product.id)
                ProductType.INAPP -> inAppProductIds.add(product.id)
                else -> Log.d(tag, "unknown product: ${product.id}")
            }
        }
        Log.d(tag, "SUB: user owns ${subscriptionProductIds.size} items")
        Log.d(tag, "INAPP: user owns ${inAppProductIds.size} items")
        // For example, one SUBS product and no INAPP products gives `!(true && false)`, which is
        // true; only when both lists are empty does it report false.
        onCompleted(!(inAppProductIds.isEmpty() && subscriptionProductIds.isEmpty()))
    }

    private fun onCustomerInfoError(error: PurchasesError) {
        Log.e(tag, "checkSubscriptionStatus: error $error")
    }

    /**
     * Errors are only logged and `onCompleted` is not called, so callers must not wait on the
     * callback for a failed lookup.
     */
    fun checkSubscriptionStatus(onCompleted: (Boolean) -> Unit) {
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { error -> onCustomerInfoError(error) },
            onSuccess = { customerInfo -> handleCustomerInfo(customerInfo, onCompleted) }
        )
    }

    fun isSubscribed(): Boolean {
        return hasActiveEntitlement
    }
}
