package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.tools.ToolsViewModel

/**
 * The tools screen: an optional banner tool above the list of tools of the view model's config.
 * A tap reports the item's feature flag (absent counts as false) and direction. The close button
 * shows only when [showClose] is true; the premium button opens billing. [styleConfigs] gives
 * the colours by role ("background", "text", "subtext"); a missing one keeps the dark default.
 */
@Composable
fun ToolsContent(
    modifier: Modifier,
    viewModel: ToolsViewModel,
    styleConfigs: Map<String, Int>,
    showClose: Boolean,
    onToolClick: (isFeature: Boolean, direction: String) -> Unit,
    onBannerClick: (isFeature: Boolean, direction: String) -> Unit,
    onClose: () -> Unit,
    onShown: () -> Unit,
    onPremiumClick: () -> Unit,
) {
    val config by viewModel.toolsConfig.collectAsState()
    val textColor = styleConfigs["text"]?.let { Color(it) } ?: Color.White
    val subTextColor = styleConfigs["subtext"]?.let { Color(it) } ?: Color.LightGray
    val background = styleConfigs["background"]?.let { Color(it) } ?: Color.Black
    val fontFamily = viewModel.buildFontSettings()

    LaunchedEffect(Unit) { onShown() }

    Column(modifier = modifier.fillMaxSize().background(background).padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showClose) {
                Text("✕", color = textColor, modifier = Modifier.clickable { onClose() })
            }
            Text("PRO", color = textColor, fontFamily = fontFamily, modifier = Modifier.clickable { onPremiumClick() })
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            config.bannerTool?.let { banner ->
                item {
                    ToolItem(banner.bannerTitle, banner.bannerSubtitle, textColor, subTextColor) {
                        onBannerClick(banner.isFeature ?: false, banner.bannerDirection)
                    }
                }
            }
            items(config.listTools.orEmpty()) { tool ->
                ToolItem(tool.toolTitle, tool.toolSubtitle, textColor, subTextColor) {
                    onToolClick(tool.isFeature ?: false, tool.toolDirection)
                }
            }
        }
    }
}

@Composable
private fun ToolItem(title: String, subtitle: String, textColor: Color, subTextColor: Color, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(12.dp)
    ) {
        Text(title, color = textColor)
        Text(subtitle, color = subTextColor)
    }
}
