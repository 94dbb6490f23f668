/*
 * Runs the settings screen: browser links for privacy and terms, language choice, subscription
 * management, a premium entry and a hidden developer switch on the title. refreshContent and
 * onResume use premium status and the remote paywall placement to decide whether the
 * cancel-subscription row and the premium row are visible, so both update after returning from a
 * billing screen. Actions that leave the app turn resume ads off first, and the paywall result
 * handler turns them back on for any outcome except a purchase. Taps on the title are counted, and
 * certain counts store a developer region or join a developer audience, then restart the app. The
 * title subscription sits in a DisposableBag that is cleared with the view and disposed with the
 * fragment.
 */
package com.elrino.artimindchatbox.classes.main.settings

import ae.FragmentSettingsBinding
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import ce.AdManager
import ce.SubscriptionTracker
import com.ads.control.admob.ResumeAdManager
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.main.language.LanguageFragment
import com.elrino.billing.ui.VslBillingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import d9.AppConfig
import ef.RemoteConfig
import iv.addTo
import iv.clicks
import iv.throttleClicks
import ke.PreferenceHelper
import lb.AppConstants
import lb.NavActions
import lb.StringRes
import me.AdsConfig
import me.AppRestarter
import me.SubscriptionScreens
import mb.BaseViewBindingFragment
import ny.DisposableBag

/**
 * Settings screen: legal links, language, subscription and premium entries.
 */
class SettingsFragment : BaseViewBindingFragment<FragmentSettingsBinding>() {

    override fun getLayoutId(): Int = layoutId
    private val layoutId = AppConstants.SETTINGS_LAYOUT_ID
    private val tag = "SettingsFragment"

    /**
     * Assigned only in setupPaywall, which runs only while the paywall flag is on; as a lateinit,
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var paywallLauncher: PaywallActivityLauncher

    /**
     * Counts title taps for the life of this fragment instance; no shown code resets it, so it
     * keeps rising past 10.
     */
    private var versionTapCount = 0 // track how many times the user has tapped

    /**
     * Lazy, so the bag is created when bindClickListeners first adds the title subscription.
     */
    private val disposables by lazy {
        DisposableBag()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }

    override fun refreshContent() {
        super.refreshContent()

        if (AdsConfig.getInstance().isPaywallEnabled()) {
            setupPaywall()
        }

        val context = activity as MainActivity
        // The stored language code defaults to "en"; if no languageItems entry matches it, the
        // label keeps its previous text.
        val currentLanguageCode = PreferenceHelper(context).getString("LanguageAppCode", "en")
        val currentLanguage = languageItems.find { it.code == currentLanguageCode }
        currentLanguage?.let {
            binding.currentLanguageText.text = it.name
        }

        // The cancel row shows only for premium users. The premium row shows only when the remote
        // placement string contains "setting" and the user is not premium.
        binding.llCancelSubscription.visibility = if (AppConfig.getInstance().isPremium) View.VISIBLE else View.GONE
        binding.ctlPremium.visibility =
            if (RemoteConfig.getPaywallPlacement().contains("setting") && !AppConfig.getInstance().isPremium) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // Repeated here so visibility reflects a purchase or cancellation made on another screen
        // as soon as this one resumes.
        binding.llCancelSubscription.visibility = if (AppConfig.getInstance().isPremium) View.VISIBLE else View.GONE
        binding.ctlPremium.visibility =
            if (RemoteConfig.getPaywallPlacement().contains("setting") && !AppConfig.getInstance().isPremium) View.VISIBLE else View.GONE
    }

    private fun setupPaywall() {
        paywallLauncher = PaywallActivityLauncher(this, object : PaywallResultHandler {
            override fun onActivityResult(result: PaywallResult) {
                // A purchase is tracked and followed by an interstitial ad. Error, cancel and
                // restore only re-enable the resume ads that the outbound actions switch off.
                if (result is PaywallResult.Purchased) {
                    Log.d(tag, "onActivityResult: purchased $result")
                    SubscriptionTracker.getInstance().trackPurchase()
                    AdManager.getInstance().showInterstitialAd(requireHostActivity())
                } else if (result is PaywallResult.Error) {
                    Log.e(tag, "onActivityResult: error ${result.error}")
                    ResumeAdManager.getInstance().enableResumeAd()
                } else if (result is PaywallResult.Cancelled) {
                    Log.d(tag, "onActivityResult: cancelled")
                    ResumeAdManager.getInstance().enableResumeAd()
                } else if (result is PaywallResult.Restored) {
                    Log.d(tag, "onActivityResult: restored")
                    ResumeAdManager.getInstance().enableResumeAd()
                }
            }
        })
    }

    private fun joinDeveloperAudience() {
        val fa = FirebaseAnalytics.getInstance(hostContext())
        // Tags the user in Firebase Analytics and also keeps a local flag in AdsConfig.
        fa.setUserProperty("develop_audience", "join")

        AdsConfig.getInstance().setDeveloperAudienceJoined(true)

        Log.i("PurchaseEG", "Joined Developer audience status ${AdsConfig.getInstance().isDeveloperAudienceJoined()}")
        Toast.makeText(hostContext(), "You joined Developer audience! v3.0.1", Toast.LENGTH_SHORT)
            .show()
        binding.title.isClickable = false
    }

    /**
     * Bind click listeners for all interactive components
     */
    private fun bindClickListeners() {
        // Menu items
        binding.privacyPolicyItem.setOnClickListener { v -> openPrivacyPolicy(v) }
        binding.termsOfServiceItem.setOnClickListener { v -> openTermsOfService(v) }
        binding.languageItem.setOnClickListener { v -> openLanguageSettings(v) }
        binding.backButton.setOnClickListener { v -> closeActivity(v) }
        binding.llCancelSubscription.setOnClickListener { v -> openSubscriptionManagement(v) }
        binding.externalLinkItem.setOnClickListener { v -> openExternalLink(v) }
        // Title taps go through a subscription stored in disposables rather than a plain listener,
        // so onDestroyView can drop it.
        binding.title.clicks()
            .throttleClicks()
            .subscribe { handleVersionTap() }
            .addTo(disposables)
        binding.ctlPremium.setOnClickListener { v -> openPremium(v) }
    }

    private fun openPremium(view: View) {
        VslBillingActivity.start(this.requireContext(), "setting")
    }

    private fun openSubscriptionManagement(view: View) {
        // Resume ads are switched off before handing the user to another screen.
        ResumeAdManager.getInstance().disableResumeAd()
        SubscriptionScreens.showManagement(requireHostActivity())
    }

    private fun openExternalLink(view: View) {
        ResumeAdManager.getInstance().disableResumeAd()
        SubscriptionScreens.openExternalScreen(requireHostActivity())
    }

    private fun openPrivacyPolicy(view: View) {
        ResumeAdManager.getInstance().disableResumeAd()
        val url = "https://app-legal.example/privacy-policy"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // With no app able to handle ACTION_VIEW, startActivity would throw
        // ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(hostContext().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                hostContext(),
                getString(StringRes.NO_BROWSER_FOUND),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openTermsOfService(view: View) {
        ResumeAdManager.getInstance().disableResumeAd()
        val url = "https://app-legal.example/terms-of-service"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(hostContext().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                hostContext(),
                getString(StringRes.NO_BROWSER_FOUND),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openLanguageSettings(view: View) {
        // The flag is set before navigating so the language screen treats this visit as coming
        // from settings rather than onboarding.
        LanguageFragment.setFromOnboarding(false)
        findNavController().navigate(NavActions.ACTION_TO_LANGUAGE)
    }

    private fun closeActivity(view: View) {
        // Finishes the whole host activity instead of popping the navigation back stack.
        activity?.finish()
    }

    private fun handleVersionTap() {
        versionTapCount++
        AdsConfig.getInstance().setDeveloperRegion(versionTapCount)
        // Counts 6, 7 and 8 store that count as the region and restart the app. Count 10 stores 0,
        // joins the developer audience and restarts. Any other count stores 0. For example, the
        // fifth tap stores 0 and the sixth stores 6, then restarts.
        when (versionTapCount) {
            6 -> {
                AdsConfig.getInstance().setDeveloperRegion(6)
                Toast.makeText(hostContext(), "Join US successfully", Toast.LENGTH_SHORT).show()
                AppRestarter.restart(hostContext())
            }
            7 -> {
                AdsConfig.getInstance().setDeveloperRegion(7)
                Toast.makeText(hostContext(), "Join IN successfully", Toast.LENGTH_SHORT).show()
                AppRestarter.restart(hostContext())
            }
            8 -> {
                AdsConfig.getInstance().setDeveloperRegion(8)
                Toast.makeText(hostContext(), "Join EU successfully", Toast.LENGTH_SHORT).show()
                AppRestarter.restart(hostContext())
            }
            10 -> {
                AdsConfig.getInstance().setDeveloperRegion(0)
                joinDeveloperAudience()
                AppRestarter.restart(hostContext())
            }
            else -> {
                AdsConfig.getInstance().setDeveloperRegion(0)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the title subscription with the view; onViewCreated subscribes again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears and then disposes the bag as final teardown, once the fragment itself is
        // destroyed.
        disposables.clear()
        disposables.dispose()
        super.onDestroy()
    }
}
