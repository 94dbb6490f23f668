/*
 * Holds the paywall screen's display state. initialize loads a system object and a config through
 * PayWallLoader, then turns visible on. Almost every getter resolves a colour, brush, font or text
 * from config, using system as the argument to config's getters. When either is missing, the
 * getter falls back to Color.Unspecified, an empty string, DefaultColors.primary or DefaultFont,
 * so reads before initialize give defaults rather than failing. Prices are read from the
 * BillingManager singleton and discounted prices from PayWallLoader, and every getter recomputes
 * on each read with nothing cached.
 */
package app.paywall

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.viewModelScope
import app.paywall.theme.DefaultColors
import app.paywall.theme.DefaultFont
import app.paywall.theme.MontserratFontFamily
import app.paywall.theme.PlusJakartaSansFontFamily
import app.paywall.theme.SvnGilroyFontFamily
import app.paywall.util.PayWallLoader
import app.paywall.util.toColor
import billing.BillingManager
import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model is used here only for its viewModelScope, which runs the coroutine in initialize.
 */
class PayWallUiState(val viewModel: PurchaseViewModel) {
    /**
     * Kept private and never read directly by callers. It is only passed into config's getters,
     * and a null value sends every styled getter to its fallback.
     */
    private var system: VslPayWallSystem? = null
    var config: VslPayWallConfig? = null
        private set

    /**
     * Only initialize writes this, so visible stays false until initialize has run.
     */
    private val visibleState = MutableStateFlow(false)
    val visible: StateFlow<Boolean> = visibleState.asStateFlow()

    /**
     * Defaults to true when config or its continueWithAd section is missing, so the ad option
     * shows unless the config turns it off.
     */
    val isContinueWithAdEnabled: Boolean
        get() = config?.continueWithAd?.enableContinueWithAd ?: true

    /**
     * Both loads run synchronously on the caller's thread before the coroutine is launched, so
     * visible becomes true only after system and config are assigned. Calling this again reloads
     * both and sets visible to true again.
     */
    fun initialize(context: Context) {
        system = PayWallLoader.loadSystem(context)
        config = PayWallLoader.loadConfig(context)
        viewModel.viewModelScope.launch {
            visibleState.value = true
        }
    }

    // a plain color string fills the button, a gradient config gets a linear gradient brush
    val continueButtonBackground: Modifier
        get() {
            // Null when system, config or continueButton is null, which falls through to the else
            // branch and the primary colour.
            val objectColor = system?.let { config?.continueButton?.getObjectColor(it) }
            // Each gradient runs from (0, 6) to an infinite end point, which Compose resolves to
            // the far corner of the drawn area, so the gradient spans the button diagonally.
            return when (objectColor) {
                is String -> Modifier.background(objectColor.toColor())
                is Gradiant -> Modifier.background(
                    Brush.linearGradient(
                        colors = listOf(objectColor.graStartColor.toColor(), objectColor.graEndColor.toColor()),
                        start = Offset(0.0f, 6.0f),
                        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                    )
                )
                is NewGradiant -> Modifier.background(
                    Brush.linearGradient(
                        colors = listOf(objectColor.newGraStartColor.toColor(), objectColor.newGraEndColor.toColor()),
                        start = Offset(0.0f, 6.0f),
                        end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                    )
                )
                else -> Modifier.background(DefaultColors.primary)
            }
        }

    /**
     * Null when the config has no continue button text, so the caller chooses what to show.
     */
    val continueButtonContent: String?
        get() = config?.continueButton?.continueButtonContent

    /**
     * Matches only these exact lowercase strings, and anything else, including null, uses
     * DefaultFont. A new font family object is built on each read.
     */
    val textFontFamily: FontFamily
        get() = when (system?.textFont?.textFont1) {
            "plus jarkata sans" -> PlusJakartaSansFontFamily()
            "svn-gilroy" -> SvnGilroyFontFamily()
            "montserrat" -> MontserratFontFamily()
            else -> DefaultFont()
        }

    //selected color: a Color for a plain color string, otherwise a gradient Brush
    val selectedColor: Any
        get() {
            // Declared as Any because the result is a Color for a plain colour string or a Brush
            // for either gradient type, so callers must check the type before using it. The
            // gradient geometry matches the continue button's.
            val objectColor = system?.let { config?.selectedPackage?.getObjectColor(it) }
            return when (objectColor) {
                is String -> objectColor.toColor()
                is Gradiant -> Brush.linearGradient(
                    colors = listOf(objectColor.graStartColor.toColor(), objectColor.graEndColor.toColor()),
                    start = Offset(0.0f, 6.0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                )
                is NewGradiant -> Brush.linearGradient(
                    colors = listOf(objectColor.newGraStartColor.toColor(), objectColor.newGraEndColor.toColor()),
                    start = Offset(0.0f, 6.0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                )
                else -> DefaultColors.primary
            }
        }

    //backgroundColor
    val backgroundColor: Color
        get() = system?.let { config?.getBackgroundColor(it)?.toColor() } ?: Color.Unspecified

    //backgroundOverlay
    val backgroundOverlayColor: Color
        get() = system?.let { config?.getBackgroundOverlay(it)?.toColor() } ?: Color.Unspecified

    //benefit title text color
    val benefitTitleTextColor: Color
        get() = system?.let { config?.benefitTitle?.getTextColor(it)?.toColor() } ?: Color.Unspecified

    //benefit text color
    val benefitTextColor: Color
        get() = system?.let { config?.benefit?.getTextColor(it)?.toColor() } ?: Color.Unspecified

    /**
     * Returns an empty list when config or its benefit section is missing, so a list can iterate
     * it without a null check.
     */
    val benefitContent: List<String>
        get() = config?.benefit?.benefitContent.orEmpty()

    //weekly package
    val weeklyTitleColor: Color
        get() = system?.let { config?.packages?.weekly?.getTitleColor(it)?.toColor() } ?: Color.Unspecified

    /**
     * The package colour getters all follow one pattern: a null at any step from system down to
     * the package's colour gives Color.Unspecified.
     */
    val weeklySubtitleColor: Color
        get() = system?.let { config?.packages?.weekly?.getSubtitleColor(it)?.toColor() } ?: Color.Unspecified

    val monthlyTitleColor: Color
        get() = system?.let { config?.packages?.monthly?.getTitleColor(it)?.toColor() } ?: Color.Unspecified

    val monthlySubtitleColor: Color
        get() = system?.let { config?.packages?.monthly?.getSubtitleColor(it)?.toColor() } ?: Color.Unspecified

    val quarterlyTitleColor: Color
        get() = system?.let { config?.packages?.quarterly?.getTitleColor(it)?.toColor() } ?: Color.Unspecified

    val quarterlySubtitleColor: Color
        get() = system?.let { config?.packages?.quarterly?.getSubtitleColor(it)?.toColor() } ?: Color.Unspecified

    val yearlyTitleColor: Color
        get() = system?.let { config?.packages?.yearly?.getTitleColor(it)?.toColor() } ?: Color.Unspecified

    val yearlySubtitleColor: Color
        get() = system?.let { config?.packages?.yearly?.getSubtitleColor(it)?.toColor() } ?: Color.Unspecified

    val lifetimeTitleColor: Color
        get() = system?.let { config?.packages?.lifetime?.getTitleColor(it)?.toColor() } ?: Color.Unspecified

    val lifetimeSubtitleColor: Color
        get() = system?.let { config?.packages?.lifetime?.getSubtitleColor(it)?.toColor() } ?: Color.Unspecified

    //weekly package
    val weeklyPrice: String
        get() = with(config?.packages?.weekly) {
            // system is not used in the price lookup, yet a null system still yields an empty
            // price. A null package exits through the elvis with an empty string, and orEmpty
            // turns a null price from getPrice into an empty string too.
            if (system == null) return@with ""
            BillingManager.getInstance().getPrice(this?.idPackage ?: return@with "")
        }.orEmpty()

    //monthly package
    val monthlyPrice: String
        get() =
            with(config?.packages?.monthly) {
                // Same guards as weeklyPrice, applied to the monthly package.
                if (system == null) return@with ""
                BillingManager.getInstance().getPrice(this?.idPackage ?: return@with "")

            }.orEmpty()

    //quarterly package
    val quarterlyPrice: String
        get() = with(config?.packages?.quarterly) {
            // Same guards as weeklyPrice, applied to the quarterly package.
            if (system == null) return@with ""
            BillingManager.getInstance().getPrice(this?.idPackage ?: return@with "")
        }.orEmpty()

    //yearly package
    val yearlyPrice: String
        get() = with(config?.packages?.yearly) {
            // Same guards as weeklyPrice, applied to the yearly package.
            if (system == null) return@with ""
            BillingManager.getInstance().getPrice(this?.idPackage ?: return@with "")
        }.orEmpty()

    val lifetimePrice: String
        get() = with(config?.packages?.lifetime) {
            if (system == null) return@with ""
            // Unlike the subscription packages, the lifetime price is read with getLocalizedPrice
            // instead of getPrice.
            BillingManager.getInstance().getLocalizedPrice(this?.idPackage ?: return@with "")
        }.orEmpty()

    // continue with ad text color
    val continueWithAdTextColor: Color
        get() = system?.let { config?.continueWithAd?.getTextColor(it)?.toColor() } ?: Color.Unspecified

    //continue button text color
    val continueButtonTextColor: Color
        get() = system?.let { config?.continueButton?.getTextColor(it)?.toColor() } ?: Color.Unspecified

    //privacy policy text color
    val privacyPolicyTextColor: Color
        get() = system?.let { config?.privacyPolicy?.getTextColor(it)?.toColor() } ?: Color.Unspecified

    //terms of service
    val termsOfServiceTextColor: Color
        get() = system?.let { config?.termsOfService?.getTextColor(it)?.toColor() } ?: Color.Unspecified

    // product type 2 for subscriptions, 1 for the lifetime purchase; the last argument is the price ratio left after the discount
    val weeklyDiscountedPrice: String
        get() = with(config?.packages?.weekly) {
            // discount is treated as a percentage. For example, a discount of 20 gives 1.0 -
            // 20/100 = about 0.8, and a discount of 100 gives 0.0. The guard also covers a null
            // package, so idPackage and discount are read only from a non-null package.
            if (system == null || this == null) return@with ""
            PayWallLoader.getDiscountedPrice(idPackage, 2, 1.0 - discount / 100.0f)
        }.orEmpty()

    val monthlyDiscountedPrice: String
        get() = with(config?.packages?.monthly) {
            if (system == null || this == null) return@with ""
            PayWallLoader.getDiscountedPrice(idPackage, 2, 1.0 - discount / 100.0f)
        }.orEmpty()

    val lifetimeDiscountedPrice: String
        get() = with(config?.packages?.lifetime) {
            if (system == null || this == null) return@with ""
            // Only the lifetime package passes product type 1. Every other discounted price passes
            // 2.
            PayWallLoader.getDiscountedPrice(idPackage, 1, 1.0 - discount / 100.0f)
        }.orEmpty()

    val quarterlyDiscountedPrice: String
        get() = with(config?.packages?.quarterly) {
            if (system == null || this == null) return@with ""
            // Same calculation as weeklyDiscountedPrice, applied to the quarterly package.
            PayWallLoader.getDiscountedPrice(idPackage, 2, 1.0 - discount / 100.0f)
        }.orEmpty()

    val yearlyDiscountedPrice: String
        get() = with(config?.packages?.yearly) {
            if (system == null || this == null) return@with ""
            // Same calculation as weeklyDiscountedPrice, applied to the yearly package.
            PayWallLoader.getDiscountedPrice(idPackage, 2, 1.0 - discount / 100.0f)
        }.orEmpty()

    /**
     * Resolved through getColor rather than getTextColor, with the same Unspecified fallback as
     * the other colours.
     */
    val discountBadgeTextColor: Color
        get() = system?.let { config?.discountBadge?.getColor(it)?.toColor() } ?: Color.Unspecified

    /**
     * Falls back to Color.Unspecified when system, config or cancelAnytime is null.
     */
    val cancelAnytimeTextColor: Color
        get() = system?.let { config?.cancelAnytime?.getTextColor(it)?.toColor() } ?: Color.Unspecified
}
