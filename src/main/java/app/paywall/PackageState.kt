/*
 * Chosen paywall product id and purchase type. Type 2, which PurchaseViewModel treats as a
 * subscription, is the default.
 */
package app.paywall

data class PackageState(
    val packageId: String = "",
    val type: Int = 2
)
