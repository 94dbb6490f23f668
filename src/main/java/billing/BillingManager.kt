package billing

import android.app.Activity
import listener.PurchaseListener

/**
 * The app's subscription state and store purchases. The store's billing service is not part of
 * this build, so no product has a price and a purchase cannot start: [subscribe] reports a
 * failure. The premium flag is whatever [setPremium] last stored (false at start).
 */
class BillingManager private constructor() {

    @Volatile
    private var premium = false

    private var purchaseListener: PurchaseListener? = null

    fun isPremium(): Boolean = premium

    fun isPurchased(): Boolean = premium

    fun setPremium(value: Boolean) {
        premium = value
    }

    /** Receives the outcome of the next purchases; null stops it. */
    fun setPurchaseListener(listener: PurchaseListener?) {
        purchaseListener = listener
    }

    /** The formatted price of [productId]; empty while the store has given none. */
    fun getPrice(productId: String): String = ""

    /** The price of [productId]'s pricing phase [phaseIndex] in micros; 0 when unknown. */
    fun getPriceMicros(productId: String, phaseIndex: Int): Long = 0L

    /** The ISO currency code of that price; empty when unknown. */
    fun getCurrency(productId: String, phaseIndex: Int): String = ""

    /** Starts buying the subscription [productId]; the outcome goes to the purchase listener. */
    fun subscribe(activity: Activity, productId: String) {
        purchaseListener?.onPurchaseFailed("Billing is not available: $productId cannot be bought")
    }

    companion object {
        @JvmField
        val instance = BillingManager()

        @JvmStatic
        fun getInstance(): BillingManager = instance
    }
}
