/*
 * Runs the splash screen as a subclass of SDKSplashBaseActivity, supplying its layout, the full ad
 * setup, the saved onboarding language and handlers for the base class callbacks. onCreate syncs
 * config, clears the stored purchase flags, connects billing and checks the launch intent for a
 * deep link. initScreen logs analytics, prepares SplashViewModel and wires a hidden tap target
 * that can switch on tester ad mode. When remote config is ready, the App and the view model load
 * their data and the two-day notification is rescheduled. onSplashContextReady then picks the next
 * screen from the notification type or the deep link held by the view model.
 */
package com.elrino.genius.classes.main.splash

import adconfig.AdUnitConfig
import adconfig.AppOpenAdConfig
import adconfig.InterstitialAdConfig
import screens.NativeAdGroupConfig
import ads.AdsConfig
import app.ads.DeepLinkKey
import analytics.UserPropertiesLogger
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.core.RemoteConfigLoader
import app.core.copySamplePhoto
import app.di.ResourceIds
import app.di.ResourceIdsSetOne
import app.navigation.AppNavigator
import app.synevan.bitmap.DebugToast
import bootstrap.BootstrapHelper
import bundles.BundleBuilder
import com.elrino.genius.App
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.ConfigManager
import adconfig.ConfigPrefs
import dagger.hilt.android.AndroidEntryPoint
import model.language.Language
import notification2.NotificationScheduler
import prefs.SharedPrefsApi
import app.remote.RemoteConfig
import billing.BillingManager

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SDKSplashActivity : SDKSplashBaseActivity() {

    /**
     * Counts taps on the hidden target and is never reset, so the fifth counted tap since the
     * activity was created turns on tester mode; taps made while tester mode is already on are not
     * counted.
     */
    private var tapCount = 0
    /**
     * Scoped to this activity by viewModels(); its notificationType, styleId and appDeepLink
     * decide where onSplashContextReady navigates.
     */
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Holds the wall-clock time at which initScreen ran.
     */
    private var startTimeMillis: Long = 0

    override fun getLayoutId() = ResourceIdsSetOne.splashLayout

    /**
     * Builds the ad setup handed to the base class, with interstitial, app-open and native groups.
     * Each unit list keeps the order written here, and most unit configs share the same title and
     * body resources.
     */
    override fun getAnalyticsTracker(): AdsConfig {
        // The second interstitial layout config sets only adLayoutRes, so its title and body come
        // from AdUnitConfig's defaults. The app-open config takes the language list from
        // getLanguages and passes null as the argument after it.
        return AdsConfig(
            interstitialAdsConfig =
                InterstitialAdConfig(
                    interSplashAdPage1Ids =
                        listOf(
                            "ca-app-pub-0000000000000000/0000000001",
                            "ca-app-pub-0000000000000000/0000000002"
                        ),
                    interSplashAdLayoutConfig =
                        AdUnitConfig(
                            adUnitIds =
                                listOf(
                                    "ca-app-pub-0000000000000000/0000000003",
                                    "ca-app-pub-0000000000000000/0000000004"
                                ),
                            adLayoutRes = ResourceIdsSetOne.adLayout,
                            titleRes = ResourceIdsSetOne.adTitleRes,
                            bodyRes = ResourceIdsSetOne.adBodyRes
                        ),
                    interSplashAdPage2Ids =
                        listOf(
                            "ca-app-pub-0000000000000000/0000000005",
                            "ca-app-pub-0000000000000000/0000000006",
                            "ca-app-pub-0000000000000000/0000000007",
                            "ca-app-pub-0000000000000000/0000000008",
                            "ca-app-pub-0000000000000000/0000000009"
                        ),
                    interSplashAdLayoutConfig2 =
                        AdUnitConfig(
                            adUnitIds = listOf(
                                "ca-app-pub-0000000000000000/0000000010",
                                "ca-app-pub-0000000000000000/0000000011",
                                "ca-app-pub-0000000000000000/0000000012"
                            ),
                            adLayoutRes = ResourceIdsSetOne.interLayout,
                        ),
                    interSplashAdRetryCount =
                        ResourceIdsSetOne.interRetryCount,
                ),
            appOpenAdsConfig =
                AppOpenAdConfig(
                    appOpenStyleResId = ResourceIdsSetOne.appOpenTheme,
                    appOpenStyleIndex = ResourceIdsSetOne.appOpenStyle,
                    appOpenSplashAdConfig =
                        AdUnitConfig(
                            adUnitIds = listOf(
                                "ca-app-pub-0000000000000000/0000000013",
                                "ca-app-pub-0000000000000000/0000000014",
                                "ca-app-pub-0000000000000000/0000000015",
                                "ca-app-pub-0000000000000000/0000000016"
                            ),
                            adLayoutRes = ResourceIdsSetOne.appOpenAdLayout,
                            titleRes = ResourceIdsSetOne.adTitleRes,
                            bodyRes = ResourceIdsSetOne.adBodyRes,
                        ),
                    appOpenTranslateAdConfig =
                        AdUnitConfig(
                            adUnitIds = listOf(
                                "ca-app-pub-0000000000000000/0000000017",
                                "ca-app-pub-0000000000000000/0000000018",
                                "ca-app-pub-0000000000000000/0000000019",
                                "ca-app-pub-0000000000000000/0000000020"
                            ),
                            adLayoutRes = ResourceIdsSetOne.appOpenAdLayout,
                            titleRes = ResourceIdsSetOne.adTitleRes,
                            bodyRes = ResourceIdsSetOne.adBodyRes,
                        ),
                    needAdAppOpenLangs = getLanguages(),
                    null
                ),
            nativeAdsConfig =
                NativeAdGroupConfig(
                    groupAdRes = ResourceIdsSetOne.nativeGroupLayout,
                    nativeAds = getNativeAdConfigs(),
                )
        )
    }

    /**
     * Reads the code stored under "LanguageAppCode" through a SharedPrefsApi built on the App
     * instance rather than this activity, and returns whatever getString gives, which may be null.
     */
    override fun getOnboardLanguage(): String? {
        return SharedPrefsApi(App.getInstance()).let {
            it.getString("LanguageAppCode")
        }
    }

    /**
     * Seven codes passed as needAdAppOpenLangs; all are bare language codes except "pt-PT", which
     * also carries a region.
     */
    private fun getLanguages() =
        listOf(
            Language("fr"),
            Language("en"),
            Language("hi"),
            Language("es"),
            Language("zh"),
            Language("pt-PT"),
            Language("ru")
        )

    /**
     * Returns four native items in a fixed order: spec A, spec B, placement C and spec D. In each
     * spec, adStyleRes repeats the same layout as adSizeRes: five times for the first item and
     * twice for the second and fourth.
     */
    private fun getNativeAdConfigs(): List<NativeAdGroupConfig.NativeAdItem> {
        val nativeItem0 =
            NativeAdGroupConfig.NativeAdItem.NativeAdSpec(
                adSizeRes = ResourceIdsSetOne.nativeLayoutA,
                adStyleRes = listOf(
                    ResourceIdsSetOne.nativeLayoutA,
                    ResourceIdsSetOne.nativeLayoutA,
                    ResourceIdsSetOne.nativeLayoutA,
                    ResourceIdsSetOne.nativeLayoutA,
                    ResourceIdsSetOne.nativeLayoutA
                ),
                adUnitConfig =
                    AdUnitConfig(
                        adUnitIds =
                            listOf(
                                "ca-app-pub-0000000000000000/0000000021",
                                "ca-app-pub-0000000000000000/0000000022",
                                "ca-app-pub-0000000000000000/0000000023",
                                "ca-app-pub-0000000000000000/0000000024",
                            ),
                        adLayoutRes = ResourceIdsSetOne.adLayout,
                        titleRes = ResourceIdsSetOne.adTitleRes,
                        bodyRes = ResourceIdsSetOne.adBodyRes
                    )
            )
        val nativeItem1 =
            NativeAdGroupConfig.NativeAdItem.NativeAdSpec(
                adSizeRes = ResourceIdsSetOne.nativeLayoutB,
                adStyleRes = listOf(
                    ResourceIdsSetOne.nativeLayoutB,
                    ResourceIdsSetOne.nativeLayoutB
                ),
                adUnitConfig =
                    AdUnitConfig(
                        adUnitIds =
                            listOf(
                                "ca-app-pub-0000000000000000/0000000025",
                                "ca-app-pub-0000000000000000/0000000026"
                            ),
                        adLayoutRes = ResourceIdsSetOne.adLayout,
                        titleRes = ResourceIdsSetOne.adTitleRes,
                        bodyRes = ResourceIdsSetOne.adBodyRes
                    )
            )
        // Unlike the other items, this is a placement with a layout and no title or body
        // resources.
        val nativeItem2 =
            NativeAdGroupConfig.NativeAdItem.NativeAdPlacement(
                layoutRes = ResourceIdsSetOne.nativeLayoutC,
                adUnitConfig =
                    AdUnitConfig(
                        adUnitIds =
                            listOf(
                                "ca-app-pub-0000000000000000/0000000027",
                                "ca-app-pub-0000000000000000/0000000028",
                                "ca-app-pub-0000000000000000/0000000029",
                                "ca-app-pub-0000000000000000/0000000030"
                            ),
                        adLayoutRes = ResourceIdsSetOne.nativeLayoutE,
                    )
            )
        val nativeItem3 =
            NativeAdGroupConfig.NativeAdItem.NativeAdSpec(
                adSizeRes = ResourceIdsSetOne.nativeLayoutD,
                adStyleRes = listOf(
                    ResourceIdsSetOne.nativeLayoutD,
                    ResourceIdsSetOne.nativeLayoutD,
                ),
                adUnitConfig =
                    AdUnitConfig(
                        adUnitIds =
                            listOf(
                                "ca-app-pub-0000000000000000/0000000031",
                                "ca-app-pub-0000000000000000/0000000032"
                            ),
                        adLayoutRes = ResourceIdsSetOne.adLayout,
                        titleRes = ResourceIdsSetOne.adTitleRes,
                        bodyRes = ResourceIdsSetOne.adBodyRes
                    )
            )
        // List positions 0 to 3 match nativeItem0 to nativeItem3 as written.
        return listOf(nativeItem0, nativeItem1, nativeItem2, nativeItem3)
    }

    /**
     * Logs the splash view and, while the stored flag is unset, an experiment group, then prepares
     * the view model and the hidden tap handler.
     */
    override fun initScreen(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent("splash_view")
        logExperimentGroup()

        startTimeMillis = System.currentTimeMillis()

        // The preferences helper is assigned before onAppStart and readIntentExtras are called on
        // the view model.
        viewModel.sharedPrefsApi = SharedPrefsApi(this)

        copySamplePhoto(this)

        viewModel.onAppStart()
        viewModel.readIntentExtras(intent)

        // Every tap goes through countTapsThenRun, and the toast shows only on the tap that turns
        // tester mode on.
        findViewById<View>(ResourceIds.splashTap).setOnClickListener {
            countTapsThenRun {
                DebugToast.show(this, "Change to tester ad mode")
            }
        }
    }

    /**
     * Puts the user in group "0" or "1" at random, since the range 0..1 includes both ends. The
     * flag is set right after, so later launches skip this and the first group stays in Analytics.
     */
    private fun logExperimentGroup() {
        if (!AppPreferences.getInstance().isLogUserPropertiesData()) {
            FirebaseAnalytics.getInstance(this)
                .setUserProperty("experiment_group", (0..1).random().toString())
            AppPreferences.getInstance().setLogUserPropertiesData(true)
        }
    }

    /**
     * Marks the app ready, restores the language code from saved state when one is there, cancels
     * the notification matching the view model's type, then picks the next screen.
     */
    override fun onSplashContextReady(context: Context, savedInstanceState: Bundle?) {
        App.getReadyFlag().value = true

        savedInstanceState?.getString(DeepLinkKey.languageCodeKey())?.let {
            viewModel.setLanguageCode(it)
        }

        // Clear pending notification
        viewModel.notificationType?.let {
            // Cancels by the same type string that is routed on below, so a null type cancels
            // nothing.
            NotificationScheduler.getInstance(this).cancel(it)
        }

        // The daily type opens the style screen and needs styleId to be set, or the !! throws. The
        // two-day type opens home with no bundle, so appDeepLink is not passed on. Every other
        // type, null included, opens home with appDeepLink under "deeplink_data".
        when (viewModel.notificationType) {
            "NOTIFICATION_DAILY" -> {
                AppNavigator.getInstance()
                    .openStyleNotification(this, viewModel.styleId!!)
            }
            "NOTIFICATION_TWO_DAYS" -> {
                AppNavigator.getInstance().openHome(this)
            }
            else -> {
                val bundle = BundleBuilder.of("deeplink_data" to viewModel.appDeepLink)
                AppNavigator.getInstance().openHome(this, bundle)
            }
        }
    }

    /**
     * Calls super first, then lets the App and the view model act on the new config.
     */
    override fun onRemoteConfigReady() {
        super.onRemoteConfigReady()

        App.getInstance().onRemoteConfigReady()

        viewModel.loadInitialData()

        // On every call the two-day type is reset and then scheduled, in that order.
        NotificationScheduler.getInstance(this).let {
            it.reset("NOTIFICATION_TWO_DAYS")
            it.scheduleNotification("NOTIFICATION_TWO_DAYS")
        }

        val prefs = AppPreferences.getInstance()
        // Region is "us" when isUsRegion is true and "in" in every other case.
        UserPropertiesLogger.getInstance(this).logProperties(
            updateApp = prefs.getUpdateApp(),
            region = if (prefs.isUsRegion) "us" else "in"
        )
    }

    /**
     * super.onCreate runs first so the window exists before its status bar icons are set to the
     * style meant for a light background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true

        ConfigManager.getInstance().sync()
        // The purchase flag and prefFlag are both cleared on every launch, before billing
        // connects.
        AppPreferences.getInstance().setIsAppPurchased(false)
        ConfigPrefs.getInstance().prefFlag = false
        // The store then tells again what the user owns.
        BillingManager.getInstance().connect()

        // The callback is empty, so nothing here waits on or uses the deep link check's result.
        viewModel.checkDeepLink(intent = intent) {}

        // Runs last in onCreate, after config sync, the flag resets and the billing connect.
        BootstrapHelper.initialize(this)
    }

    /**
     * Only hands the fetched values to RemoteConfigLoader; the follow-up work lives in
     * onRemoteConfigReady.
     */
    override fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig) {
        RemoteConfigLoader.applyConfig(remoteConfig)
    }

    // Switches to tester ad mode on the fifth tap, unless it is already on
    private fun countTapsThenRun(run: () -> Unit) {
        // Once tester mode is on, taps return here and tapCount stops growing.
        if (RemoteConfig.getInstance().isTesterMode) return
        // The pre-increment counts this tap before the check: taps 1 to 4 do nothing, and tap 5
        // sets tester mode and runs the callback.
        if (++tapCount >= 5) {
            RemoteConfig.getInstance().setTesterMode(true)
            run()
        }
    }

    companion object
}
