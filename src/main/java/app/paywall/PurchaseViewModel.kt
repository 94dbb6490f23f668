/*
 * Holds the paywall's chosen package and its last purchase outcome as state flows, and starts
 * purchases through BillingManager. initialize sets the package once, and later updatePackageState
 * calls overwrite it. launchPurchase reads the package type to pick an in-app or a subscription
 * purchase. It then stores the returned message with isContinueClick set to true, and
 * clearPurchaseResult sets that flag back to null. connect passes the context on to
 * PayWallUiState.
 */
package app.paywall

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import billing.BillingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class PurchaseViewModel : ViewModel() {

    /**
     * Only the first initialize call sets this. The private setter stops outside code from
     * changing it.
     */
    internal var initialized = false
        private set
    private val _packageStateFlow: MutableStateFlow<PackageState> = MutableStateFlow(PackageState())
    val packageStateFlow: StateFlow<PackageState> = _packageStateFlow.asStateFlow()
    val billing = PayWallUiState(this)
    val connected = billing.visible

    private val _purchaseStateFlow: MutableStateFlow<PurchaseState> = MutableStateFlow(PurchaseState())
    val purchaseStateFlow: StateFlow<PurchaseState> = _purchaseStateFlow.asStateFlow()

    fun connect(context: Context) {
        billing.initialize(context)
    }

    // Keeps the last message, only resets the continue click.
    fun clearPurchaseResult() {
        _purchaseStateFlow.update { it.copy(isContinueClick = null) }
    }

    fun getPurchaseMessage() = _purchaseStateFlow.value.messageResult

    fun initialize(packageId: String, type: Int) {
        if (!initialized) {
            initialized = true
            updatePackageState(packageId, type)
        }
    }

    fun updatePackageState(packageId: String, type: Int) {
        _packageStateFlow.update {
            it.copy(
                packageId = packageId,
                type = type
            )
        }
    }

    fun launchPurchase(activity: Activity) {
        // Type 1 buys in-app and type 2 buys a subscription. Any other type does nothing and
        // leaves the purchase state unchanged.
        when (_packageStateFlow.value.type) {
            1 -> {
                val purchaseMessage = BillingManager.getInstance().purchaseInApp(
                    activity,
                    _packageStateFlow.value.packageId
                )
                // The !! throws a NullPointerException if BillingManager returns null, and the
                // state is then not updated.
                _purchaseStateFlow.update { it.copy(messageResult = purchaseMessage!!, isContinueClick = true) }

            }
            2 -> {
                val purchaseMessage = BillingManager.getInstance().purchaseSubscription(
                    activity,
                    _packageStateFlow.value.packageId
                )
                _purchaseStateFlow.update { it.copy(messageResult = purchaseMessage!!, isContinueClick = true) }
            }
        }
    }
}
