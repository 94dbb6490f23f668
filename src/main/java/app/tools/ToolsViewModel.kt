package app.tools

import app.billing.tools.ToolsConfigLoader

import android.content.Context

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import billing.BillingManager

import com.elrino.billing.model.ToolsConfig

import config.FontConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import settings.AppSettings

/**
 * Home visibility is computed at construction and again on every updateHomeVisibility call.
 */
class ToolsViewModel : ViewModel() {
    // _toolsConfig giữ ToolsConfig hiện tại dưới dạng flow
    private val _toolsConfig = MutableStateFlow(
        ToolsConfig()
    )
    // gọi ra để xài
    val toolsConfig: MutableStateFlow<ToolsConfig> = _toolsConfig

    // thằng này là kiểm tra xem màn Home có được hiển thị hay không
    private val _homeVisible = MutableStateFlow(false)
    val homeVisible: MutableStateFlow<Boolean> = _homeVisible

    init {
        updateHomeVisibility()
    }

    /**
     * Builds a new FontFamily on every call, reading FontConfig.current() once per weight.
     */
    fun buildFontSettings(): FontFamily {
        return FontFamily(
            Font(
                resId = FontConfig.current().fontFamily.bold,
                weight = FontWeight.Bold
            ),
            Font(
                resId = FontConfig.current().fontFamily.semiBold,
                weight = FontWeight.SemiBold
            ),
            Font(
                resId = FontConfig.current().fontFamily.medium,
                weight = FontWeight.Medium
            ),
            Font(
                resId = FontConfig.current().fontFamily.regular,
                weight = FontWeight.Normal
            )
        )
    }

    /** * Public function để refresh config, gọi được từ bất cứ đâu (Fragment, onResume, v.v.)
     */
    fun refreshConfig(context: Context) {
        // Runs on the IO dispatcher and is cancelled with viewModelScope when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Gọi lại loader để lấy dữ liệu mới nhất (đã được fetch xong)
            ToolsConfigLoader(context, this@ToolsViewModel).load()
           }
    }

    /**
     * Kiểm tra trạng thái premium và từ khóa để cập nhật màn Home.
     */
     fun updateHomeVisibility() {
        // Home shows only for users without a purchase whose screen config contains "home". The
        // purchase check runs first and skips the config read when it fails.
        _homeVisible.value = !BillingManager.getInstance().isPurchased() && AppSettings.getInstance().getScreenConfig().contains("home")
    }

}
