// Stand-in for RevenueCat's Purchases (com.revenuecat.purchases:purchases, not served by the
// registry). There is no store: the customer has no entitlements and owns no products, unless a
// test records a purchase with recordPurchase. Answers come back at once, on the caller's thread.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Purchases private constructor() {
    private val entitlements = LinkedHashMap<String, EntitlementInfo>()
    private val products = LinkedHashMap<String, StoreProduct>()

    internal val customerInfo: CustomerInfo
        @Synchronized get() = CustomerInfo(EntitlementInfos(LinkedHashMap(entitlements)))

    @Synchronized
    internal fun productsFor(ids: List<String>): List<StoreProduct> = ids.mapNotNull { products[it] }

    /** For tests only (the app never calls it): the customer now holds [entitlementId] through [product]. */
    @Synchronized
    fun recordPurchase(entitlementId: String, product: StoreProduct) {
        products[product.id] = product
        entitlements[entitlementId] = EntitlementInfo(entitlementId, product.id)
    }

    companion object {
        val sharedInstance: Purchases = Purchases()
    }
}

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit,
    onSuccess: (CustomerInfo) -> Unit,
) {
    onSuccess(customerInfo)
}

/** Products not on record are left out of the list, as an unknown id would be. */
fun Purchases.getProductsWith(
    productIds: List<String>,
    onError: (PurchasesError) -> Unit,
    onGetStoreProducts: (List<StoreProduct>) -> Unit,
) {
    onGetStoreProducts(productsFor(productIds))
}
