package billing

import android.app.Activity
import app.core.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import listener.PurchaseListener

/**
 * The app's subscription state and store purchases through Play Billing. Prices are the store's
 * product details, asked for when first needed. A completed purchase makes the user premium here
 * and in AppPreferences, which the premium gates read. The premium flag is false at start, until
 * [connect] finds a subscription among the user's purchases.
 */
class BillingManager private constructor() {

    @Volatile
    private var premium = false

    private var purchaseListener: PurchaseListener? = null

    private val products = HashMap<String, ProductDetails>()

    private val client = BillingClient { result, purchases -> onPurchasesUpdated(result, purchases) }

    fun isPremium(): Boolean = premium

    fun isPurchased(): Boolean = premium

    fun setPremium(value: Boolean) {
        premium = value
    }

    /** Receives the outcome of the next purchases; null stops it. */
    fun setPurchaseListener(listener: PurchaseListener?) {
        purchaseListener = listener
    }

    /** Connects to the store and asks it for the user's subscriptions: owning one makes the user premium. */
    fun connect() {
        client.startConnection { setup ->
            if (setup.responseCode != BillingClient.BillingResponseCode.OK) return@startConnection
            client.queryPurchasesAsync(BillingClient.ProductType.SUBS) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
                    premium = true
                    AppPreferences.getInstance().setAppPurchased(true)
                }
            }
        }
    }

    /** [productId]'s details from the store; [type] 1 is an in-app product, 2 a subscription. */
    private fun details(productId: String, type: Int = 2): ProductDetails? {
        if (productId !in products) {
            val productType = if (type == 1) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
            client.queryProductDetailsAsync(listOf(productId), productType) { _, found ->
                found.forEach { products[it.productId] = it }
            }
        }
        return products[productId]
    }

    /** The formatted price of [productId]; empty while the store has given none. */
    fun getPrice(productId: String): String = details(productId)?.formattedPrice ?: ""

    /** The price of [productId] of [type] (1 in-app, 2 subscription) in micros; 0 when unknown. */
    fun getPriceMicros(productId: String, type: Int): Double =
        (details(productId, type)?.priceAmountMicros ?: 0L).toDouble()

    /** The ISO currency code of that price; empty when unknown. */
    fun getCurrency(productId: String, type: Int): String = details(productId, type)?.priceCurrencyCode ?: ""

    /** Starts buying the subscription [productId]; the outcome goes to the purchase listener. */
    fun subscribe(activity: Activity, productId: String) {
        val product = details(productId)
        if (product == null) {
            purchaseListener?.onPurchaseFailed("The store does not sell $productId")
            return
        }
        client.launchBillingFlow(activity, product)
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty().forEach { purchase ->
                premium = true
                AppPreferences.getInstance().setAppPurchased(true)
                val productId = purchase.products.first()
                purchaseListener?.onPurchaseSuccess(productId, products[productId]?.basePlanId ?: "")
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseListener?.onPurchaseCancelled()
            else -> purchaseListener?.onPurchaseFailed("Purchase failed (${result.responseCode})")
        }
    }

    companion object {
        @JvmField
        val instance = BillingManager()

        @JvmStatic
        fun getInstance(): BillingManager = instance
    }
}
