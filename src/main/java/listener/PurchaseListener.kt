package listener

/** The outcome of a subscription purchase. */
interface PurchaseListener {

    fun onPurchaseSuccess(subId: String, basePlanId: String)

    fun onPurchaseFailed(errorMessage: String)

    fun onPurchaseCancelled()
}
