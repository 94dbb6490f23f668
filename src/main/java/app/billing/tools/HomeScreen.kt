/*
 * Renders the shared tools content inside a fragment. It passes the fragment's view model, a style
 * map built from the billing UI config and a false flag. Tool, banner, close and shown events go
 * to the tool listener only when one is registered.
 */
package app.billing.tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.tools.ToolsFragment

import billing.VslBilling

import com.elrino.billing.ui.VslBillingActivity

import screens.ToolsContent

class HomeScreen(private val fragment: ToolsFragment) {
    @Composable
    fun Render() {
        ToolsContent(
            Modifier,
            fragment.viewModel,
            VslBilling.getUiConfig().toStyleConfigMap(),
            false,
            { isFeature, direction ->
                VslBilling.getToolListener()?.onToolClicked(isFeature, direction)
            },
            { isFeature, direction ->
                VslBilling.getToolListener()?.onBannerClicked(isFeature, direction)
            },
            {
                VslBilling.getToolListener()?.onCloseClicked()
            },
            {
                VslBilling.getToolListener()?.onScreenShown()
            },
            {
                // The fragment registers its listener before the billing activity opens with
                // "home".
                fragment.registerListener()
                VslBillingActivity.Companion.start(fragment.requireContext(), "home")
            },
        )
    }
}
