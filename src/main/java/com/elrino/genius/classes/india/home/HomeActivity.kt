/*
 * Hosts the home screen. Once views are set up it builds the navigation, scroll and rating
 * helpers. The init flow then logs the view, resets navigation and wires scroll callbacks from the
 * two tab fragments into the scroll controller. When App.configReady emits true, it chains the
 * notification permission prompt and then the update check, and that outcome turns ad showing on
 * or off in ConfigManager; the update screen's result does the same in onActivityResult. Back
 * presses count toward rating prompts and end in an exit dialog, a native-ad sheet or closing the
 * task, while a SourceRegistry listener drives tab swipes until destroy.
 */
package com.elrino.genius.classes.india.home

import app.ads.AdRequestConfig
import app.ads.AdRequestConfigPair
import app.ads.BannerAdHelper
import app.scroll.ScrollListener
import feedback.FeedbackHelper
import feedback.RatingCounter
import viewutils.AdsViewUtils
import app.ads.SourceRegistry
import callbacks.SourceListener
import bootstrap.BootstrapHelper
import config.ConfigManager
import update.UserPropertiesLogger
import app.art.AlleDorFragment
import app.binding.HomeBinding
import app.di.ResourceIdsSetOne
import app.home.navigation.HomeNavigationManager
import app.home.scroll.HomeScrollController
import app.navigation.AppNavigator
import app.analytics.StyleEvents
import app.analytics.TtmEvents
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.texttoimage.collectors.InTextToImageFragment
import app.ui.dialog.NativeAdsBottomSheet
import app.ui.rating.RatingImpressionManager
import com.elrino.genius.App
import com.elrino.genius.classes.main.MainActivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import dagger.hilt.android.AndroidEntryPoint

/**
 * The layout comes from the constructor default, which getLayoutResId hands to the base binding
 * activity.
 */
@AndroidEntryPoint
class HomeActivity(private val layoutResId: Int = ResourceIdsSetOne.activity_home) :
    BaseBindingActivity<HomeBinding>() {

    companion object

    /**
     * Assigned in initManagers; reading any of these three before setupViews runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiStateManager: HomeScrollController
    private lateinit var dataCoordinator: RatingImpressionManager
    lateinit var navigationManager: HomeNavigationManager
    /**
     * Scoped to this activity by viewModels() and passed into HomeNavigationManager in
     * initManagers.
     */
    private val viewModel: HomeViewModel by viewModels()
    /** Removed from the registry at destroy, so the registry does not keep this activity. */
    private var swipeListener: SourceListener? = null

    /**
     * Built on first use, which is loadBannerAd during initFlow, so the banner preferences are
     * read at that moment and not again for this activity instance.
     */
    private val adsManager by lazy {
        createAdsManager()
    }

    private fun createAdsManager(): BannerAdHelper {


        // With the high-banner flag on, a pair of ad unit ids is configured, otherwise a single
        // id; both carry the same shouldShowAds result.
        return if(AppPreferences.instance.getBannerHomeHigh()){
            BannerAdHelper(this, this, AdRequestConfigPair("YOUR_BANNER_HOME_AD_UNIT_ID", "YOUR_BANNER_HOME_AD_UNIT_ID_2", shouldShowAds(), true))
        }else{
            BannerAdHelper(this, this, AdRequestConfig("YOUR_BANNER_HOME_AD_UNIT_ID", shouldShowAds(), true))
        }
    }

    /**
     * Both swipe callbacks from SourceRegistry end here; the registry's direction string is handed
     * on as the tooltip message.
     */
    private fun handleSwipeNavigation(swipeToNext: Boolean, tooltipMessage: String) {
        navigationManager.handleNavigationDirection(swipeToNext, tooltipMessage)
    }

    /**
     * Receives the result of the feedback screen launched from the exit dialog in the back-press
     * callback.
     */
    private val exitResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onFeedbackResult(result) }

    /**
     * The callback ignores the reported flag and reads the permission state again itself.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> onNotificationPermissionResult(isGranted) }



    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33; below that, or when already
     * granted, control goes straight to the update check, so the update check runs on every path,
     * after the prompt when one is shown.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                AnalyticsTracker.logEvent("noti_permission_view")
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                checkAppUpdate()
            }
        } else {
            checkAppUpdate()
        }
    }

    private fun flushDataCoordinator() {
        dataCoordinator.finishActivity()
    }

    /**
     * Each true value from App.configReady restarts the permission-then-update chain and false
     * does nothing; the banner load follows at once, whatever that value is.
     */
    private fun observeNotificationState() {
        App.configReady.observe(this@HomeActivity) { state ->
            onPermissionStateChanged(state)
        }
        loadBannerAd()
    }

    private fun onPermissionStateChanged(isGranted: Boolean) {
        if (isGranted) {
            requestNotificationPermission()
        }
    }


    private fun initManagers() {

        // NAVIGATION MANAGER
        navigationManager = HomeNavigationManager(this, binding, viewModel)

        // UI STATE MANAGER
        uiStateManager = HomeScrollController(this, binding)

        // DATA COORDINATOR
        dataCoordinator = RatingImpressionManager(this)

    }

    /**
     * Example: type "off" hides ads whatever the banner flag says; any other type shows them only
     * if the banner flag is true.
     */
    private fun shouldShowAds(): Boolean = AppPreferences.instance.getBannerHomeType() != "off" && AppPreferences.instance.getBannerHome()

    private fun onFeedbackResult(result: ActivityResult) {
        // A result without an Intent returns here before the result code is read, so the activity
        // stays open in that case.
        val data = result.data ?: return
        // RESULT_OK sends the chosen options, images, text and a device info line through
        // FeedbackHelper; any other code with data closes the activity.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val optionList = data.getStringArrayListExtra("LIST_OPTION")
            val imageList = data.getStringArrayListExtra("LIST_IMAGE")
            val textFeedback = data.getStringExtra("TEXT_FEEDBACK")
            val info = "App v3.5.0(1062), Model: " + Build.MODEL + ", OS: " + Build.VERSION.SDK_INT
            FeedbackHelper.sendFeedback(optionList, imageList, textFeedback, info, this)
        } else {
            finish()
        }
    }

    /**
     * The container is set before the request; this is the first access to adsManager, so it
     * constructs the helper.
     */
    private fun loadBannerAd() {
        adsManager.setContainer(binding.frAds)
        adsManager.requestAds(com.ads.control.helper.banner.params.BannerAdParam.Request.create())
    }

    /**
     * True enables ad showing in ConfigManager, false disables it; invoked from the update
     * manager's result handling in onActivityResult.
     */
    private fun handleUpdateResult(shouldExit: Boolean) {
        if (shouldExit) {
            ConfigManager.getInstance().enableAdShow()
        } else {
            ConfigManager.getInstance().disableAdShow()
        }
    }

    /**
     * The tab scroll listeners call this with false when loading hides and with true on an ad
     * state change.
     */
    private fun setUiLoading(state: Boolean = false) {
        uiStateManager.scrollToBottom(state)
    }

    /**
     * Listeners pass true when content is shown and the default false when it is hidden.
     */
    fun setUiVisible(state: Boolean = false) {
        uiStateManager.scrollToTop(state)
    }

    /**
     * The as? cast skips registration when the art tab is absent or of another type.
     */
    private fun registerAdsCallbacks() {
        (navigationManager.artFragment as? AlleDorFragment)?.setInitialArgs(object : ScrollListener {
            override fun onLoadingHidden() = setUiLoading(false)
            override fun onVisibleShown() = setUiVisible(true)
            override fun onVisibleHidden() = setUiVisible()
            override fun onAdStateChanged() = setUiLoading(true)
        })
    }

    /**
     * Same mapping as registerAdsCallbacks, for the text-to-image tab, so both tabs drive the
     * scroll controller the same way.
     */
    private fun registerFragmentCallbacks() {
        (navigationManager.textImageFragment as? InTextToImageFragment)?.setScrollListener(object : ScrollListener {
            override fun onLoadingHidden() {
                setUiLoading(false)
            }

            override fun onVisibleShown() {
                setUiVisible(true)
            }

            override fun onVisibleHidden() {
                setUiVisible()
            }

            override fun onAdStateChanged() {
                setUiLoading(true)
            }
        })
    }

    /**
     * The manager's own check flag is turned off before subscribing; each emitted value then
     * toggles ad showing through handleUpdateCheck.
     */
    private fun checkAppUpdate() {
        UserPropertiesLogger.updateManager(this).setCheckEnabled(false)
        UserPropertiesLogger.updateManager(this).observeUpdate(this) { hasUpdate ->
            handleUpdateCheck(hasUpdate)
        }
    }

    /**
     * Example: an update reported as available enables ad showing, and no update disables it.
     */
    private fun handleUpdateCheck(hasUpdate: Boolean) {
        if (hasUpdate) {
            ConfigManager.getInstance().enableAdShow()
        } else {
            ConfigManager.getInstance().disableAdShow()
        }
    }

    /**
     * Logs allow or deny from the permission state read now, then continues to the update check
     * either way.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            AnalyticsTracker.logEvent("noti_permission_allow_click")
        } else {
            AnalyticsTracker.logEvent("noti_permission_deny_click")
        }
        checkAppUpdate()
    }

    /**
     * Acts on whichever tab is current; any other fragment type, or none, makes the click do
     * nothing, and the view argument is not read.
     */
    private fun onActionButtonClicked(view: View) {
        when (val currentFragment = navigationManager.currentFragment) {
            is AlleDorFragment -> currentFragment.enableHomeNavigation()
            is InTextToImageFragment -> currentFragment.scrollToTopAnimated()
        }
    }

    /**
     * Called from initFlow before the scroll listeners are registered.
     */
    fun resetNavigation() {
        navigationManager.initialize()
    }

    /**
     * Hides the banner container, then refreshes the art tab only while it is added, so
     * notifyDataChanged never runs on a detached fragment.
     */
    fun refreshAdsVisibility() {
        AdsViewUtils.hide(binding.frAds)

        val fragment = navigationManager.artFragment
        if (fragment is AlleDorFragment && fragment.isAdded) {
            fragment.notifyDataChanged()
        }
    }

    /**
     * Logs the tab-click event that matches the current tab; onResume calls this once each time
     * the bottom flag is found set.
     */
    fun trackCurrentScreen() {
        when (navigationManager.currentFragment) {
            is InTextToImageFragment -> TtmEvents.logTtmTabClick()
            is AlleDorFragment -> StyleEvents.logTabAlleDorClick()
        }
    }

    override fun getLayoutResId(): Int = layoutResId

    /**
     * initManagers runs after super.setupViews(), and the managers hold binding from that point
     * on.
     */
    override fun setupViews() {
        super.setupViews()
        initManagers()
    }



    /**
     * Delegates entirely to AppNavigator.openHomeSimple with this activity.
     */
    fun showInterstitialAd() {
        AppNavigator.getInstance().openHomeSimple(this)
    }

    /**
     * Starts rating setup once the base class reports data loaded, then calls
     * setLoadingState(true).
     */
    override fun onDataLoaded() {
        super.onDataLoaded()
        dataCoordinator.initRating()
        setLoadingState(true)
    }

    /**
     * Registers the action button, the back-press callback and the registry listener; the listener
     * is stored so onDestroy can remove it.
     */
    override fun setupListeners() {
        super.setupListeners()
        binding.btnAction.setOnClickListener { onActionButtonClicked(it) }


        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    val activity = this@HomeActivity
                    // The count is raised and saved on every back press before the check, so the
                    // check sees the new value; for example, with 3 in listExitRatingImpression
                    // the third press shows the exit dialog unless already rated.
                    val appRating = RatingCounter(activity)
                    appRating.setCount(appRating.getCount() + 1)
                    // Ask for a rating on configured back-press counts until the user has rated
                    if (dataCoordinator.listExitRatingImpression.contains(
                            RatingCounter(
                                activity
                            ).getCount()
                        ) && !RatingCounter(
                            activity
                        ).isRated()
                    ) {
                        // The lambda is the dialog's way out: it shows the native-ad exit sheet
                        // when that is enabled, otherwise it finishes; feedback goes through
                        // exitResultLauncher.
                        FeedbackHelper.showExitDialog(activity, true, {
                            if (AppPreferences.instance.getNativeExit()) {
                                NativeAdsBottomSheet().show(
                                    activity.supportFragmentManager,
                                    "BottomSheetExitApp"
                                )
                            } else {
                                activity.finish()
                            }
                        }, exitResultLauncher)
                    } else if (AppPreferences.instance.getNativeExit()) {
                        // On a count outside the list, or once rated, back shows the native exit
                        // sheet when enabled; otherwise finishAndRemoveTask removes the whole
                        // task, not only this activity.
                        NativeAdsBottomSheet().show(
                            supportFragmentManager,
                            "BottomSheetExitApp"
                        )
                    } else {
                        this@HomeActivity.finishAndRemoveTask()
                    }
                }
            })

        // Swipe next and previous share one handler, onReset does nothing, and onOpenMain starts
        // MainActivity on top of this activity.
        SourceRegistry.addListener(object : SourceListener {
            override fun onSwipeNext(hasSwipedChild: Boolean, direction: String) {
                handleSwipeNavigation(hasSwipedChild, direction)
            }

            override fun onSwipePrevious(hasSwipedChild: Boolean, direction: String) {
                handleSwipeNavigation(hasSwipedChild, direction)
            }

            override fun onReset() {
            }

            override fun onOpenMain() {
                val intent = Intent(
                    this@HomeActivity,
                    MainActivity::class.java
                )
                startActivity(intent)
            }
        }.also { swipeListener = it })


    }

    /**
     * Order: log the view, observe config and load the banner, init bootstrap, rebuild navigation,
     * then register the scroll listeners, which use the fragments navigationManager holds at that
     * time; a tab that is null then gets no listener.
     */
    override fun initFlow() {
        super.initFlow()
        AnalyticsTracker.logEvent("home_view")
        observeNotificationState()
        BootstrapHelper.init(this)

        resetNavigation()

        registerAdsCallbacks()
        registerFragmentCallbacks()


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the in-app update flow
        if (requestCode == UserPropertiesLogger.REQUEST_CODE) {
            // OK enables ad showing; otherwise a force_update type still enables it and any other
            // type disables it, before the update manager handles the result and may call
            // handleUpdateResult.
            if (resultCode == RESULT_OK) {
                ConfigManager.getInstance().enableAdShow()
            } else if (UserPropertiesLogger.updateManager(this).getUpdateType() == "force_update") {
                ConfigManager.getInstance().enableAdShow()
            } else {
                ConfigManager.getInstance().disableAdShow()
            }

            UserPropertiesLogger.updateManager(this).handleActivityResult(requestCode, resultCode) {
                handleUpdateResult(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in setupListeners; it is null if setupListeners never ran.
        swipeListener?.let { SourceRegistry.removeListener(it) }
    }

    override fun onResume() {
        super.onResume()

        // Lets the update manager pick up an update flow on every resume.
        UserPropertiesLogger.updateManager(this).resumeUpdate(this)
        val isPurchase = AppPreferences.instance.isAppPurchased()

            // For a purchase, the controller is marked scrolled to bottom and the rating
            // coordinator finished; the flag keeps later resumes from repeating this.
            if (isPurchase) {
                if (!uiStateManager.isScrolledToBottom()) {
                    uiStateManager.setScrolledToBottom(true)
                    flushDataCoordinator()
                }
            }


        // One-shot flag: cleared before tracking, so the tab event is logged once each time the
        // flag is set.
        if (uiStateManager.isBottomEnabled()) {
            uiStateManager.setBottomEnabled(false)
            trackCurrentScreen()
        }

        // Registers this screen as the current one in ConfigManager on each resume.
        ConfigManager.getInstance().setCurrentScreen(HomeActivity::class.java)
    }
}
