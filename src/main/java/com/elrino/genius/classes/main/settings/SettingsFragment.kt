/*
 * Runs the settings screen. Its rows open external links, the language picker, a subscriptions
 * screen, a share sheet or the billing screen, and the back icon closes the host activity.
 * Listeners are bound in onViewCreated. onBindData fills in the current language and, like
 * onResume, shows the subscription row only for buyers and the premium row only for non-buyers
 * when the "setting" placement is enabled. Title taps feed a counter that writes AppPreferences
 * and on the tenth tap tags the user as a developer audience. Rx subscriptions sit in a composite
 * that is cleared with the view and disposed with the fragment.
 */
package com.elrino.genius.classes.main.settings

import io.reactivex.disposables.CompositeDisposable
import base.BaseBindingFragment
import app.binding.SettingsBinding
import app.core.AppPreferences
import app.core.KeyboardUtils
import app.core.ShareHelper
import app.core.SourceListenerRegistrar
import app.di.ResourceIds
import app.di.ResourceIdsSetOne
import app.di.ResourceIdsSetThree
import app.navigation.AppNavigator
import app.navigation.SubscriptionGate
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.genius.classes.main.MainActivity
import com.elrino.genius.classes.main.language.LanguageFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import prefs.SharedPrefsApi
import config.ConfigManager
import app.rx.addTo
import app.rx.clicks
import app.util.throttleClicks
import model.language.languages
import trial.FirstTrialActivity

class SettingsFragment : BaseBindingFragment<SettingsBinding>() {
    private val logTag = SettingsFragment::class.java.simpleName
    private var paywallLauncher: PaywallActivityLauncher? = null
    /**
     * Created on first access through the disposables delegate.
     */
    private val disposablesLazy = lazy { CompositeDisposable() }
    private val disposables by disposablesLazy

    override val layoutResId: Int
        get() = ResourceIdsSetOne.fragmentSettings

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding().llPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
        SourceListenerRegistrar.registerSourceListener()
        binding().llTermsOfService.setOnClickListener { openTermsOfService() }
        binding().llLanguage.setOnClickListener { openLanguageSelection() }
        binding().ivBack.setOnClickListener { closeActivity() }
        binding().llCancelSubscription.setOnClickListener { openSubscriptionManagement() }
        binding().llShare.setOnClickListener { openRestorePurchases() }
        // Title taps pass through throttleClicks before reaching the counter, and the subscription
        // is added to disposables so it ends with the view.
        val clickTitle = binding().title.clicks().throttleClicks()
            .subscribe {
                //easter egg
                handleTitleTap()
            }
        clickTitle.addTo(disposables)
        binding().ctlPremium.setOnClickListener {
            openBilling()
        }
    }

    /**
     * Kept across view recreation but not across fragment instances, and handleTitleTap never
     * resets it, so the thresholds are reached only by taps within one fragment instance.
     */
    private var clickCount = 0

    private fun openBilling() {
       VslBillingActivity.start(requireContext(), "setting")
    }

    private fun handleTitleTap() {
        // The preference is first written with the raw count, then each branch overwrites it: taps
        // 1 to 5 and 9 store 0, taps 6, 7 and 8 store their own count, and tap 10 stores 0 and
        // joins the developer audience. Counts above 10 fall to else and store 0.
        clickCount++
        val pre = AppPreferences.getInstance()
        pre.settingButtonClickTimes = clickCount
        when (clickCount) {
            6 -> {
                pre.settingButtonClickTimes = 6
                Toast.makeText(hostContext(), "Join US successfully", Toast.LENGTH_SHORT).show()
                KeyboardUtils.hideKeyboard(hostContext())
            }

            7 -> {
                pre.settingButtonClickTimes = 7
                Toast.makeText(hostContext(), "Join IN successfully", Toast.LENGTH_SHORT).show()
                KeyboardUtils.hideKeyboard(hostContext())
            }

            8 -> {
                pre.settingButtonClickTimes = 8
                Toast.makeText(hostContext(), "Join EU successfully", Toast.LENGTH_SHORT).show()
                KeyboardUtils.hideKeyboard(hostContext())
            }

            10 -> {
                pre.settingButtonClickTimes = 0
                joinDeveloperAudience()
                KeyboardUtils.hideKeyboard(hostContext())
            }

            else -> {
                pre.settingButtonClickTimes = 0
            }
        }
    }

    private fun joinDeveloperAudience() {
        // Sets an analytics user property and a local flag, logs the flag read back, shows a
        // toast, and makes the title unclickable so further title taps stop reaching the counter.
        FirebaseAnalytics.getInstance(hostContext())
            .setUserProperty("develop_audience", "join")
        AppPreferences.getInstance().isDevelopAudience = true
        Log.i(
            "PurchaseEG",
            "Joined Developer audience status ${AppPreferences.getInstance().isDevelopAudience}"
        )
        Toast.makeText(hostContext(), "You joined Developer audience! v3.5.0", Toast.LENGTH_SHORT)
            .show()
        binding().title.isClickable = false
    }

    private fun registerPaywallLauncher() {
        // Builds a RevenueCat launcher bound to this fragment. Its handler sends cancelled,
        // errored and restored outcomes to ConfigManager.onPaywallDismissed, while a purchase
        // instead refreshes the subscription status and opens home.
        paywallLauncher =
            PaywallActivityLauncher(this, object : PaywallResultHandler {
                override fun onActivityResult(result: PaywallResult) {
                    when (result) {
                        is PaywallResult.Cancelled -> {
                            Log.d(logTag, "onActivityResult: cancelled")
                            ConfigManager.getInstance().onPaywallDismissed()
                        }

                        is PaywallResult.Error -> {
                            Log.e(logTag, "onActivityResult: error " + result.error)
                            ConfigManager.getInstance().onPaywallDismissed()
                        }

                        is PaywallResult.Purchased -> {
                            Log.d(logTag, "onActivityResult: purchased ${result}")
                            SubscriptionGate.getInstance()
                                .refreshStatus()
                            AppNavigator.getInstance().openHome(hostActivity())
                        }

                        is PaywallResult.Restored -> {
                            Log.d(logTag, "onActivityResult: restored")
                            ConfigManager.getInstance().onPaywallDismissed()
                        }
                    }
                }
            })
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but keeps the composite usable, so a recreated
        // view can add new ones.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // dispose makes the composite reject any later additions, which fits only once the
        // fragment itself is finished.
        disposables.clear()
        disposables.dispose()
        super.onDestroy()
    }

    private fun closeActivity() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    override fun onResume() {
        // Visibility is recomputed on every resume, so a purchase made on the billing or store
        // screen shows here on return; the rules match those in onBindData.
        super.onResume()
        binding().llCancelSubscription.visibility =
            if (AppPreferences.getInstance().isAppPurchased) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (FirstTrialActivity.enabledPlacements().contains("setting") && !AppPreferences.getInstance().isAppPurchased) {
            binding().ctlPremium.visibility = View.VISIBLE
        } else {
            binding().ctlPremium.visibility = View.GONE
        }
    }

    private fun openPrivacyPolicy() {
        // ConfigManager is notified before every action here that leaves for an external screen.
        ConfigManager.getInstance().onBeforeExternalScreen()
        val i =
            Intent(
                Intent.ACTION_VIEW,
                "https://policies.example/privacy"
                    .toUri()
            )
        // When no activity can view the URL, a toast replaces the launch, so startActivity never
        // runs without a handler.
        if (i.resolveActivity(hostContext().packageManager) != null) {
            startActivity(i)
        } else {
            Toast.makeText(
               hostContext(),
                getString(ResourceIdsSetThree.openLinkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openTermsOfService() {
        ConfigManager.getInstance().onBeforeExternalScreen()
        val i =
            Intent(
                Intent.ACTION_VIEW,
                "https://policies.example/terms"
                    .toUri()
            )
        if (i.resolveActivity(hostContext().packageManager) != null) {
            startActivity(i)
        } else {
            Toast.makeText(
                hostContext(),
                getString(ResourceIdsSetThree.openLinkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openLanguageSelection() {
        // A shared flag on LanguageFragment, set false before navigating so the picker reads false
        // when it opens from settings.
        LanguageFragment.localeFirst = false
        findNavController()
            .navigate(ResourceIds.languageFragment)
    }

    override fun onBindData() {
        super.onBindData()
        // The launcher is created only for users flagged as US region; elsewhere paywallLauncher
        // stays null.
        if (AppPreferences.getInstance().isUsRegion) {
            registerPaywallLauncher()
        }
        // The host must be MainActivity or the cast throws. The stored language code defaults to
        // "en", and a code missing from languages() leaves the label unchanged.
        SharedPrefsApi(activity as MainActivity).getString("LanguageAppCode", "en").let {
            val currentLanguage = languages().firstOrNull { lang ->
                lang.codeLanguage == it
            }
            currentLanguage?.let { binding().tvLanguageName.text = it.nameLanguage }
        }

        binding().llCancelSubscription.visibility =
            if (AppPreferences.getInstance().isAppPurchased) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (FirstTrialActivity.enabledPlacements().contains("setting") && !AppPreferences.getInstance().isAppPurchased) {
            binding().ctlPremium.visibility = View.VISIBLE
        } else {
            binding().ctlPremium.visibility = View.GONE
        }
    }

    private fun openSubscriptionManagement() {
        ConfigManager.getInstance().onBeforeExternalScreen()
        ShareHelper.openSubscriptions(hostActivity())
    }

    /**
     * Bound to the share row: after notifying ConfigManager, it hands the host activity to
     * ShareHelper.shareApp.
     */
    private fun openRestorePurchases() {
        ConfigManager.getInstance().onBeforeExternalScreen()
        ShareHelper.shareApp(hostActivity())
    }
}
