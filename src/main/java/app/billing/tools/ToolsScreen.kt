/*
 * Renders the same tools content as the fragment screen but from an activity. It passes true for
 * the flag and starts the billing activity with "home" directly, registering no listener first.
 */
package app.billing.tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import billing.VslBilling

import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.tools.VslToolsActivity

import screens.ToolsContent

class ToolsScreen(private val activity: VslToolsActivity) {
    @Composable
    fun Render() {
        ToolsContent(
            Modifier,
            activity.viewModel,
            VslBilling.getUiConfig().toStyleConfigMap(),
            true,
            { isFeature, direction ->
                VslBilling.getToolListener()?.onToolClicked(isFeature, direction)
            },
            { isFeature, direction ->
                VslBilling.getToolListener()?.onBannerClicked(isFeature, direction)
            },
            {
                // Each event does nothing when no tool listener is registered.
                VslBilling.getToolListener()?.onCloseClicked()
            },
            {
                VslBilling.getToolListener()?.onScreenShown()
            },
            { VslBillingActivity.Companion.start(activity, "home") },
        )
    }
}
