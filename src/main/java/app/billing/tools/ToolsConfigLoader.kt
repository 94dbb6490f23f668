/*
 * Loads the tools config, drops list entries and a banner that fail validation, then hands the
 * result to ToolsConfigStore. Call load from a coroutine. The provider load and the filtering run
 * on the caller's dispatcher, and only the store step switches to Main. A null config from the
 * provider stays null here, and the store swaps in a default ToolsConfig.
 */
package app.billing.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import android.content.Context

import app.tools.ToolsViewModel

import settings.ConfigValidator
import settings.ToolsConfigProvider

class ToolsConfigLoader(
    private val context: Context,
    private val viewModel: ToolsViewModel
) {
    suspend fun load() {
        val mappedConfig = ToolsConfigProvider.load(context)?.let { config ->
            val validTools = config.listTools.orEmpty().filter { tool ->
                val isFeature = tool.isFeature ?: return@filter false
                if (tool.toolTitle.isEmpty() || tool.toolSubtitle.isEmpty()) {
                    return@filter false
                }
                // A feature entry needs only a valid image URL, while a non-feature entry also
                // needs a valid direction.
                if (isFeature) {
                    ConfigValidator.isValidImageUrl(tool.imageUrl)
                } else {
                    ConfigValidator.isValidImageUrl(tool.imageUrl) && ConfigValidator.isValidDirection(tool.toolDirection)
                }
            }
            val bannerTool = config.bannerTool
            // The banner gets the same rules as list entries. For example, a non-feature banner
            // with a valid URL but an invalid direction becomes null.
            val shouldHideBanner = bannerTool == null ||
                    bannerTool.isFeature == null ||
                    bannerTool.bannerTitle.isEmpty() ||
                    bannerTool.bannerSubtitle.isEmpty() ||
                    if (bannerTool.isFeature) {
                        !ConfigValidator.isValidImageUrl(bannerTool.imageUrl)
                    } else {
                        !(ConfigValidator.isValidImageUrl(bannerTool.imageUrl) && ConfigValidator.isValidDirection(bannerTool.bannerDirection))
                    }

            // The copy keeps every other config field and replaces only the list and the banner.
            config.copy(
                listTools = validTools,
                bannerTool = if (shouldHideBanner) null else bannerTool
            )
        }

        withContext(Dispatchers.Main) {
            ToolsConfigStore(viewModel, mappedConfig).invoke()
        }
    }
}
