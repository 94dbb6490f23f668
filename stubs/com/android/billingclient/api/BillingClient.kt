// Stand-in for Play Billing's client (com.android.billingclient:billing, not served by the
// registry). Its store is the price list below. A purchase flow answers USER_CANCELED (unpaid),
// unless a test has called purchaseNextForTest(): then that one flow buys the product, and the
// store keeps it among the user's purchases, as Play keeps them across the app's starts.
package com.android.billingclient.api

import android.app.Activity

/** A product the store sells, with its price. */
class ProductDetails(
    val productId: String,
    val productType: String,
    val basePlanId: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
)

class BillingResult(val responseCode: Int)

/** A completed purchase of [products]. */
class Purchase(val products: List<String>)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

class BillingClient(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    /** Answers (at once) with the details of those of [productIds] the store sells as [productType]. */
    fun queryProductDetailsAsync(
        productIds: List<String>,
        productType: String,
        listener: (BillingResult, List<ProductDetails>) -> Unit,
    ) {
        val found = STORE.filter { it.productId in productIds && it.productType == productType }
        listener(BillingResult(BillingResponseCode.OK), found)
    }

    /** Connects to the store; [listener] hears the outcome (at once). */
    fun startConnection(listener: (BillingResult) -> Unit) {
        listener(BillingResult(BillingResponseCode.OK))
    }

    /** Answers (at once) with the user's purchases of products of [productType]. */
    fun queryPurchasesAsync(productType: String, listener: (BillingResult, List<Purchase>) -> Unit) {
        val owned = STORE.filter { it.productId in OWNED && it.productType == productType }
        listener(BillingResult(BillingResponseCode.OK), owned.map { Purchase(listOf(it.productId)) })
    }

    /** The purchase flow for [product]; its outcome goes to the client's listener. */
    fun launchBillingFlow(activity: Activity, product: ProductDetails): BillingResult {
        val buy = purchaseNext
        purchaseNext = false
        if (buy) {
            OWNED += product.productId
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(Purchase(listOf(product.productId))))
        } else {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        private val STORE = listOf(
            ProductDetails("genius.vip.weekly", ProductType.SUBS, "weekly", "$2.99", 2_990_000, "USD"),
            ProductDetails("genius.vip.monthly", ProductType.SUBS, "monthly", "$7.99", 7_990_000, "USD"),
            ProductDetails("genius.vip.yearly", ProductType.SUBS, "yearly", "$59.99", 59_990_000, "USD"),
        )

        @Volatile
        private var purchaseNext = false

        /** The products the user has bought. */
        private val OWNED = java.util.concurrent.CopyOnWriteArraySet<String>()

        /** For tests only: the next purchase flow buys its product instead of being cancelled. */
        @JvmStatic
        fun purchaseNextForTest() {
            purchaseNext = true
        }

        /** For tests only: the store forgets the user's purchases, and the next flow is cancelled again. */
        @JvmStatic
        fun resetForTest() {
            purchaseNext = false
            OWNED.clear()
        }
    }
}
