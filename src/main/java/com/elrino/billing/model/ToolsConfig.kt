package com.elrino.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tools screen's remote config: the tool list and the optional banner tool. Both may be absent
 * from the config; the default is an empty screen.
 */
@Keep
data class ToolsConfig(
    @SerializedName("list_tools")
    val listTools: List<VslToolConfig>? = null,

    @SerializedName("banner_tool")
    val bannerTool: VslBannerToolConfig? = null
)
