/*
 * Writes the config into the view model's toolsConfig, using a default ToolsConfig when null.
 */
package app.billing.tools

import app.tools.ToolsViewModel

import com.elrino.billing.model.ToolsConfig

class ToolsConfigStore(
    private val viewModel: ToolsViewModel,
    private val config: ToolsConfig?
) {
    suspend operator fun invoke() {
        viewModel.toolsConfig.value = config ?: ToolsConfig()
    }
}
