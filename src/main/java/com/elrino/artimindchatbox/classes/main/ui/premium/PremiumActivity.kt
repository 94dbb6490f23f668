/*
 * Shows the subscription paywall: a feature list, three plan cards priced from the AppConfig
 * singleton, and a continue button that starts buying the selected plan. initView fills the list
 * and price texts and wires every click; a plan click stores a product id in selectedPlan, and
 * refreshSelectedPlan then resets all cards through resetPlanViews before highlighting the
 * matching one. initListener registers a purchase listener on AppConfig, and a successful purchase
 * returns RESULT_OK and closes the screen. Monthly figures for the weekly and yearly plans come
 * from formatPlanPrice, which hands them to formatCurrency.
 */
package com.elrino.artimindchatbox.classes.main.ui.premium

import adapters.PremiumFeatureAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import base.BaseActivity
import billing.AppConfig
import com.ads.control.admob.t_2
import com.elrino.genius.data.model.PremiumFeature
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPremiumBinding
import extensions.gone
import extensions.invisible
import extensions.visible
import java.text.NumberFormat
import java.util.Currency
import purchase.PurchaseListener
import resources.AppConstants
import resources.ColorRes
import app.res.StringRes
import utils.setBackgroundResourceStroke
import utils.setTextColorResource

@AndroidEntryPoint
class PremiumActivity : BaseActivity<ActivityPremiumBinding>() {

    /**
     * Created in initView; populateFeatures uses a safe call, so running it before initView
     * submits nothing.
     */
    private var adapter: PremiumFeatureAdapter? = null

    // Selected subscription plan
    private var selectedPlan = "genius.vip.monthly"

    override fun getLayoutId(): Int {
        return AppConstants.activity_premium
    }

    /**
     * selectedPlan starts as the monthly id, but refreshSelectedPlan is not called here, so no
     * card gets the selected styling until a plan is tapped; price texts are filled once from
     * whatever AppConfig returns at this moment.
     */
    override fun initView() {
        super.initView()
        makeStatusBarColorTransparentAndNavigationBar(true)
        makeStatusBarColorTransparentAndLightTextColor(true)
        adapter = PremiumFeatureAdapter()
        binding.rvFeatures.adapter = adapter

        populateFeatures()
        updatePriceTexts()
        binding.imgClose.setOnClickListener { onCloseClick(it) }
        binding.frWeek.setOnClickListener { onWeeklyPlanClick(it) }
        binding.frYear.setOnClickListener { onYearlyPlanClick(it) }
        binding.frMonth.setOnClickListener { onMonthlyPlanClick(it) }
        binding.txtTermOfService.setOnClickListener { onTermsClick(it) }
        binding.txtPrivacyPolicy.setOnClickListener { onPrivacyClick(it) }
        binding.btnContinue.setOnClickListener { onContinueClick(it) }
    }

    override fun initListener() {
        super.initListener()
        // Purchases started from onContinueClick report back through this listener.
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(
                productId: String?,
                recieptJson: String?
            ) {
                // The result is set before finish so a caller that launched this screen for a
                // result sees a completed purchase; productId and the receipt are not passed on.
                setResult(RESULT_OK)
                finish()
            }

            override fun onPurchaseError(
                error: String?
            ) {
            }

            override fun onPurchaseCancelled() {
            }
        })
    }

    private fun populateFeatures() {
        val featureList = listOf(
            PremiumFeature(getString(StringRes.premium_feature_first), true),
            PremiumFeature(getString(StringRes.premium_feature_second), true),
            PremiumFeature(getString(StringRes.premium_feature_third), true),
            PremiumFeature(getString(StringRes.premium_feature_fourth), true),
            PremiumFeature(getString(StringRes.premium_feature_fifth), false),
            PremiumFeature(getString(StringRes.premium_feature_sixth), false),
            PremiumFeature(getString(StringRes.premium_feature_seventh), false),
            PremiumFeature(getString(StringRes.premium_feature_eighth), false),
            PremiumFeature(getString(StringRes.premium_feature_ninth), false),
            PremiumFeature(getString(StringRes.premium_feature_tenth), false),
        )

        // Update the adapter with the feature list
        adapter?.submitList(featureList)
    }

    /**
     * The lint warning is suppressed because every text here is built by string concatenation
     * rather than from a formatted resource.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePriceTexts() {
        // Each card shows its title and store price on two lines; weekly and yearly also get a
        // computed per-month line, while the monthly card repeats its store price because it is
        // already monthly.
        binding.txtWeekPrice.text =
            getString(StringRes.weekly_plan_title) + "\n" + AppConfig.getInstance()
                .getPrice("genius.vip.weekly")
        binding.txtWeekPerMonthPrice.text =
            formatPlanPrice("genius.vip.weekly") + "\n" + getString(StringRes.per_month)
        binding.txtMonthPrice.text =
            getString(StringRes.monthly_plan_title) + "\n" + AppConfig.getInstance()
                .getPrice("genius.vip.monthly")
        binding.txtMonthPerMonthPrice.text = AppConfig.getInstance()
            .getPrice("genius.vip.monthly") + "\n" + getString(StringRes.per_month)
        binding.txtYearPrice.text =
            getString(StringRes.yearly_plan_title) + "\n" + AppConfig.getInstance()
                .getPrice("genius.vip.yearly")
        binding.txtYearPerMonthPrice.text =
            formatPlanPrice("genius.vip.yearly") + "\n" + getString(StringRes.per_month)
    }

    // Monthly price of a plan: the weekly price times four, otherwise a twelfth of the price
    private fun formatPlanPrice(
        productId: String
    ): String {
        // The raw value is divided by 1,000,000, so it is read as micros and priceMicros ends up
        // in whole currency units; for example 4990000 becomes 4.99.
        val priceMicros =
            AppConfig.getInstance().getPriceWithoutCurrency(productId, 1) / 1000000
        // Weekly 4.99 × 4 = 19.96; yearly 59.99 / 12 ≈ 5.0; any id other than weekly is divided by
        // 12, so the method fits only weekly and yearly.
        val priceMonthly =
            if (productId == "genius.vip.weekly") priceMicros * 4 else priceMicros / 12
        val currencyCode =
            AppConfig.getInstance().getCurrency(productId, 1)
        // An empty currency code yields an empty string; with USD in a US locale, 19.96 is shown
        // as $20.
        return formatCurrency(priceMonthly, currencyCode) ?: ""
    }

    // Handle the close button click
    private fun onCloseClick(view: View) {
        // Close the activity or go back to the previous screen
        finish()
    }

    // Handle the weekly plan click
    private fun onWeeklyPlanClick(view: View) {
        selectedPlan = "genius.vip.weekly"
        refreshSelectedPlan()
    }

    // Handle the yearly plan click
    private fun onYearlyPlanClick(view: View) {
        selectedPlan = "genius.vip.yearly"
        refreshSelectedPlan()
    }

    // Handle the monthly plan click
    private fun onMonthlyPlanClick(view: View) {
        selectedPlan = "genius.vip.monthly"
        refreshSelectedPlan()
    }

    private fun onTermsClick(view: View) {
        t_2.Y().O()
        val intent = Intent(
            Intent.ACTION_VIEW,
            "https://legal.example/terms-of-service".toUri()
        )
        // Starting only when some app can handle the view intent avoids ActivityNotFoundException;
        // otherwise a short toast is shown instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this,
                getString(StringRes.cannot_open_link),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onPrivacyClick(view: View) {
        t_2.Y().O()
        val intent = Intent(
            Intent.ACTION_VIEW,
            "https://legal.example/privacy-policy".toUri()
        )
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this,
                getString(StringRes.cannot_open_link),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Handle the continue button click
    private fun onContinueClick(view: View) {
        // Buys whatever plan id is currently selected, monthly if none was tapped; the outcome
        // arrives through the listener set in initListener.
        AppConfig.getInstance()
            .subscribe(
                this, selectedPlan
            )
    }

    // Reset views for each plan to default state (unselected)
    private fun resetPlanViews() {
        // Puts all three cards into the unselected look so refreshSelectedPlan starts from a
        // uniform state; the monthly card's outer frame, frMonth, is restyled neither here nor in
        // the monthly branch.
        binding.frWeek.setBackgroundResourceStroke(
            this, ColorRes.plan_stroke_unselected
        )
        binding.llWeekly.setBackgroundResourceStroke(
            this, ColorRes.plan_background_unselected
        )

        binding.txtWeekPrice.setTextColorResource(this, ColorRes.plan_text_unselected)
        binding.txtWeekPerMonthPrice.setTextColorResource(this, ColorRes.plan_text_unselected)
        binding.frYear.setBackgroundResourceStroke(
            this, ColorRes.plan_stroke_unselected
        )
        binding.llYearly.setBackgroundResourceStroke(
            this, ColorRes.plan_background_unselected
        )
        binding.txtYearPrice.setTextColorResource(this, ColorRes.plan_text_unselected)
        binding.txtYearPerMonthPrice.setTextColorResource(this, ColorRes.plan_text_unselected)
        binding.llMonthly.setBackgroundResourceStroke(
            this, ColorRes.plan_background_unselected
        )
        binding.txtMonthPrice.setTextColorResource(this, ColorRes.plan_text_unselected)
        binding.txtMonthPerMonthPrice.setTextColorResource(this, ColorRes.plan_text_unselected)
        binding.imgWeekActive.gone()
        binding.imgMonthlyActive.invisible()
        binding.imgYearActive.gone()
    }

    // Refresh the selected plan's UI state
    private fun refreshSelectedPlan() {
        // Resetting first makes the previously selected card lose its highlight before the new one
        // is painted.
        resetPlanViews()

        // The branches match the ids assigned by the click handlers; an unknown id leaves every
        // card unselected.
        when (selectedPlan) {
            "genius.vip.weekly" -> {
                binding.frWeek.setBackgroundResourceStroke(
                    this, ColorRes.plan_highlight_selected
                )
                binding.llWeekly.setBackgroundResourceStroke(
                    this, ColorRes.plan_background_selected
                )

                // The title and price line takes the highlight color and the per-month line the
                // subtext color, the same pattern the other two branches follow.
                binding.txtWeekPrice.setTextColorResource(this, ColorRes.plan_highlight_selected)
                binding.txtWeekPerMonthPrice.setTextColorResource(this, ColorRes.plan_subtext_selected)
                binding.imgWeekActive.visible()
            }

            "genius.vip.yearly" -> {
                binding.frYear.setBackgroundResourceStroke(
                    this, ColorRes.plan_highlight_selected
                )
                binding.llYearly.setBackgroundResourceStroke(
                    this, ColorRes.plan_background_selected
                )

                binding.txtYearPrice.setTextColorResource(this, ColorRes.plan_highlight_selected)
                binding.txtYearPerMonthPrice.setTextColorResource(this, ColorRes.plan_subtext_selected)
                binding.imgYearActive.visible()
            }

            "genius.vip.monthly" -> {
                binding.llMonthly.setBackgroundResourceStroke(
                    this, ColorRes.plan_background_selected
                )

                binding.txtMonthPrice.setTextColorResource(this, ColorRes.plan_highlight_selected)
                binding.txtMonthPerMonthPrice.setTextColorResource(this, ColorRes.plan_subtext_selected)
                binding.imgMonthlyActive.visible()
            }

            else -> {}
        }
    }

    private fun formatCurrency(
        price: Double,
        currencyCode: String
    ): String? {
        // The early return matters because Currency.getInstance throws IllegalArgumentException
        // for a code it does not recognize.
        if (currencyCode.isEmpty()) {
            return ""
        }
        // Symbol placement and separators follow the device's default locale, while the currency
        // itself is then set from the code.
        val formatter =
            NumberFormat.getCurrencyInstance()
        // Zero fraction digits gives whole units, rounded half-even by default, so 4.999 prints as
        // 5 and 19.96 as 20.
        formatter.maximumFractionDigits = 0
        val currency = Currency.getInstance(currencyCode)
        formatter.currency = currency
        return formatter.format(price)
    }
}
