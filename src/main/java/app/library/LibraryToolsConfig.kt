package app.library

import billing.BillingManager

/** Whether the home screen shows the Library-tools tab (the billing tools list). */
object LibraryToolsConfig {

    /** The tab is for users without a purchase, like the tools home it opens. */
    fun isEnabled(): Boolean = !BillingManager.getInstance().isPurchased()
}
