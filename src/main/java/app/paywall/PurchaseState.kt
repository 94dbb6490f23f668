/*
 * Last purchase message and continue-click flag. A null flag is the reset value set by
 * clearPurchaseResult.
 */
package app.paywall

data class PurchaseState(
    val messageResult: String = "",
    val isContinueClick: Boolean? = null
)
