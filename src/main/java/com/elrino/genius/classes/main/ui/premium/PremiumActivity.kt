/*
 * Shows the subscription paywall: a list of ten feature rows, three plan cards with prices read
 * from the BillingManager singleton, and links to terms and privacy pages. initViews attaches the
 * adapter, fills the features and price texts once, then wires each view's click to a handler.
 * Tapping a plan card stores its subscription id in selectedPlan and repaints the cards by
 * resetting all of them and highlighting the match. The purchase button passes that id to
 * BillingManager.subscribe, and a listener registered in bindListeners closes the screen with
 * RESULT_OK on success.
 */
package com.elrino.genius.classes.main.ui.premium

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.adapter.PremiumFeatureAdapter
import app.binding.HomeLayoutBinding
import app.core.setBackgroundTint
import app.core.setTextColor
import app.R
import billing.BillingManager
import com.elrino.genius.data.model.PremiumFeature
import config.ConfigManager
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Currency
import listener.PurchaseListener
import views.PlanIconHelper

/**
 * Premium Subscription Activity
 * Main activity for premium subscription screen
 */
@AndroidEntryPoint
class PremiumActivity : PremiumHiltActivity<HomeLayoutBinding>() {
    
    /**
     * Subscription id sent by onPurchaseClick. It starts as the monthly id and is changed only by
     * the three plan handlers, and updateSelectedPlan highlights a card only for these three exact
     * strings.
     */
    private var selectedPlan = "genius.vip.monthly"
    
    private var adapter: PremiumFeatureAdapter? = null
    
    override val layoutId: Int
        get() = R.layout.activity_premium
    
    override fun initViews() {
        super.initViews()
        setLightStatusBar(true)
        setDisplayFontScaleFactor(true)
        // The adapter is created and attached before setupFeatures runs, because setFeatures is
        // reached through the nullable field and would be skipped while it is still null.
        adapter = PremiumFeatureAdapter()
        binding.itemsRecycler.adapter = adapter
        
        setupFeatures()
        updatePriceTexts()
        
        binding.leftIcon.setOnClickListener {
            onCloseClick(it)
        }
        binding.frWeek.setOnClickListener {
            onWeeklyClick(it)
        }
        binding.frYear.setOnClickListener {
            onYearlyClick(it)
        }
        binding.rowTwoLayout.setOnClickListener {
            onMonthlyClick(it)
        }
        binding.bottomLayout.setOnClickListener {
            onTermsClick(it)
        }
        binding.middleLayout.setOnClickListener {
            onPrivacyClick(it)
        }
        binding.titleOne.setOnClickListener {
            onPurchaseClick(it)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        // The listener is set on the shared BillingManager instance. On success the screen reports
        // RESULT_OK to its caller and closes, and the subscription and base plan ids it receives
        // are not used.
        BillingManager.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(subId: String, basePlanId: String) {
                setResult(RESULT_OK)
                finish()
            }

            override fun onPurchaseFailed(errorMessage: String) {

            }

            override fun onPurchaseCancelled() {
            }
        })
    }

    /**
     * Setup premium features
     */
    private fun setupFeatures() {
        // Ten rows in fixed display order: the first four pass true and the other six pass false
        // as the second PremiumFeature argument.
        val features = arrayOf(
            PremiumFeature(getString(R.string.photo_editor_all_tools), true),
            PremiumFeature(getString(R.string.no_ai_credits), true),
            PremiumFeature(getString(R.string.premium_ai_processing), true),
            PremiumFeature(getString(R.string.priority_processing), true),
            PremiumFeature(getString(R.string.watermark_free), false),
            PremiumFeature(getString(R.string.all_import_formats), false),
            PremiumFeature(getString(R.string.remove_ads), false),
            PremiumFeature(getString(R.string.transparent_backgrounds), false),
            PremiumFeature(getString(R.string.no_daily_limits), false),
            PremiumFeature(getString(R.string.cartoonize_images), false)
        )
        adapter?.setFeatures(features.toList())
    }
    
    /**
     * Update price texts with actual prices
     */
    @SuppressLint("SetTextI18n")
    private fun updatePriceTexts() {
        // Each price text is a localized label, a line break, then the price string BillingManager
        // returns for that id. This runs once from initViews, so the texts reflect whatever prices
        // the manager holds at that moment.
        binding.txtWeekPrice.text =
            getString(R.string.unlimited_ai_credits) + "\n" + BillingManager.getInstance()
                .getPrice("genius.vip.weekly")
        // The second line of the weekly and yearly cards comes from getMonthlyPriceText, which
        // rescales the plan price into a per-month figure.
        binding.txtWeekPerMonthPrice.text =
            getMonthlyPriceText("genius.vip.weekly") + "\n" + getString(R.string.every_week)

        binding.txtMonthPrice.text =
            getString(R.string.one_month) + "\n" + BillingManager.getInstance()
                .getPrice("genius.vip.monthly")

        // The monthly card needs no rescaling, so its second line reuses the plan's own price
        // string.
        binding.txtMonthPerMonthPrice.text =
            BillingManager.getInstance().getPrice("genius.vip.monthly") + "\n" + getString(
                R.string.every_week
            )

        binding.txtYearPrice.text =
            getString(R.string.best_choice_for_you) + "\n" + BillingManager.getInstance()
                .getPrice("genius.vip.yearly")
        binding.txtYearPerMonthPrice.text =
            getMonthlyPriceText("genius.vip.yearly") + "\n" + getString(R.string.every_week)
    }
    
    private fun onCloseClick(view: View) {
        finish()
    }
    
    private fun onWeeklyClick(view: View) {
        selectedPlan = "genius.vip.weekly"
        updateSelectedPlan()
    }
    
    private fun onYearlyClick(view: View) {
        selectedPlan = "genius.vip.yearly"
        updateSelectedPlan()
    }
    
    private fun onMonthlyClick(view: View) {
        selectedPlan = "genius.vip.monthly"
        updateSelectedPlan()
    }
    
    private fun onTermsClick(view: View) {
        // Called before leaving for the browser, in both link handlers.
        ConfigManager.getInstance().prepareForExternalLink()

        val uri = Uri.parse("https://legal.example/terms-of-service")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when no installed app handles the view intent. Checking
        // first shows a toast instead of letting startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, getString(R.string.cannot_open_link), Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun onPrivacyClick(view: View) {
        ConfigManager.getInstance().prepareForExternalLink()
        val uri = Uri.parse("https://legal.example/privacy-policy")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, getString(R.string.cannot_open_link), Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun onPurchaseClick(view: View) {
        // Starts the billing flow for whichever id the last plan tap stored. The outcome arrives
        // through the listener set in bindListeners.
        BillingManager.getInstance().subscribe(this, selectedPlan)
    }
    
    /**
     * Setup plan views
     */
    private fun setupPlanViews() {
        // Reset all plan views to unselected state
        binding.frWeek.setBackgroundTint(this, app.R.color.colorBackground)
        binding.llWeekly.setBackgroundTint(this, app.R.color.colorTextFieldBackground)
        binding.txtWeekPrice.setTextColor(this, app.R.color.colorTextSecondary)
        binding.txtWeekPerMonthPrice.setTextColor(this, app.R.color.colorTextSecondary)

        binding.frYear.setBackgroundTint(this, app.R.color.colorBackground)
        binding.llYearly.setBackgroundTint(this, app.R.color.colorTextFieldBackground)
        binding.txtYearPrice.setTextColor(this, app.R.color.colorTextSecondary)
        binding.txtYearPerMonthPrice.setTextColor(this, app.R.color.colorTextSecondary)

        // The monthly card has no outer frame tint, so only its inner layout, texts and icon are
        // reset, and the monthly branch of updateSelectedPlan mirrors this.
        binding.llMonthly.setBackgroundTint(this, app.R.color.colorTextFieldBackground)
        binding.txtMonthPrice.setTextColor(this, app.R.color.colorTextSecondary)
        binding.txtMonthPerMonthPrice.setTextColor(this, app.R.color.colorTextSecondary)

        // The monthly icon goes through resetDefaultIcon, while the weekly and yearly icons use
        // resetIcon.
        PlanIconHelper.resetIcon(binding.imgWeekActive)
        PlanIconHelper.resetDefaultIcon(binding.imgMonthlyActive)

        PlanIconHelper.resetIcon(binding.imgYearActive)
    }
    
    /**
     * Update selected plan UI
     */
    private fun updateSelectedPlan() {
        // Every card is reset first so that the previously chosen one loses its highlight. The
        // when then restyles only the card matching selectedPlan, and any other id leaves all
        // three unselected.
        setupPlanViews()

        when (selectedPlan) {
            "genius.vip.yearly" -> {
                binding.frYear.setBackgroundTint(this, app.R.color.colorSelectedPlanBg)
                binding.llYearly.setBackgroundTint(
                    this,
                    app.R.color.colorSelectedPlanLayoutBg
                )
                binding.txtYearPrice.setTextColor(this, app.R.color.colorSelectedPlanBg)
                binding.txtYearPerMonthPrice.setTextColor(this, app.R.color.colorPrimary)

                PlanIconHelper.highlightIcon(binding.imgYearActive)
            }

            "genius.vip.weekly" -> {
                binding.frWeek.setBackgroundTint(this, app.R.color.colorSelectedPlanBg)
                binding.llWeekly.setBackgroundTint(
                    this,
                    app.R.color.colorSelectedPlanLayoutBg
                )
                binding.txtWeekPrice.setTextColor(this, app.R.color.colorSelectedPlanBg)
                binding.txtWeekPerMonthPrice.setTextColor(this, app.R.color.colorPrimary)

                PlanIconHelper.highlightIcon(binding.imgWeekActive)
            }

            "genius.vip.monthly" -> {
                binding.llMonthly.setBackgroundTint(
                    this,
                    app.R.color.colorSelectedPlanLayoutBg
                )
                binding.txtMonthPrice.setTextColor(this, app.R.color.colorSelectedPlanBg)
                binding.txtMonthPerMonthPrice.setTextColor(this, app.R.color.colorPrimary)

                PlanIconHelper.highlightIcon(binding.imgMonthlyActive)
            }
        }
    }
    
    /**
     * Format price with currency
     */
    private fun formatPrice(priceMicros: Double, currencyCode: String): String {
        // An empty currency code yields an empty string, so the per-month line shows only the line
        // break and label. For a non-empty code that is not a valid ISO 4217 code,
        // Currency.getInstance throws IllegalArgumentException.
        if (currencyCode.isEmpty()) return ""
        // Zero fraction digits makes the formatter round to whole units in the device's default
        // locale. For example, 11.96 is shown as 12 with the currency symbol placed by that
        // locale.
        val format = NumberFormat.getCurrencyInstance().apply {
            maximumFractionDigits = 0
        }
        format.currency = Currency.getInstance(currencyCode)
        return format.format(priceMicros)
    }
    
    /**
     * Get monthly price for a plan
     */
    private fun getMonthlyPriceText(planId: String): String {
        // Weekly example: 2,990,000 micros gives 2.99, times 4 is 11.96, which formatPrice then
        // rounds to a whole 12.
        val price = if (planId == "genius.vip.weekly") {
            // Micros are divided by 1,000,000 to get currency units. Weekly times 4 gives an
            // approximate month, and yearly divided by 12 gives one. Example: 59,990,000 micros
            // yearly is 59.99, and 59.99 / 12 ≈ 5.00.
            BillingManager.getInstance().getPriceMicros(planId, 2) / 1000000 * 4
        } else {
            BillingManager.getInstance().getPriceMicros(planId, 2) / 1000000 / 12
        }
        // The currency code is looked up with the same plan id and second argument as the price,
        // so the amount and its currency come from the same key.
        val currencyCode = BillingManager.getInstance().getCurrency(planId, 2)
        return formatPrice(price, currencyCode)
    }
}
