/*
 * Hosts a Compose home screen and keeps its view model current: each resume recomputes home
 * visibility and reloads the tools config, while registerListener and unregisterListener install
 * or clear a SourceHandler in SourceRegistry.
 */
package app.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.ads.SourceRegistry
import app.billing.tools.HomeScreen

class ToolsFragment : Fragment() {

    /**
     * Kept internal so that SourceHandler can refresh home visibility through it when a source is
     * dismissed.
     */
    internal val viewModel: ToolsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                HomeScreen(this@ToolsFragment).Render()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateHomeVisibility()
        viewModel.refreshConfig(requireContext())
    }

    fun registerListener() {
        SourceRegistry.setListener(SourceHandler(this))
    }

     fun unregisterListener() {
        SourceRegistry.setListener(null)
    }

}
