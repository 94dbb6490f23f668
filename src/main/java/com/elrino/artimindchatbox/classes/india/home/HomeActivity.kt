/*
 * Hosts the home screen, which switches between an art tab, a text-to-image tab, an AI tools tab
 * and a library tools tab under a bottom navigation bar, and handles back-press rating prompts,
 * banner ads, the notification permission and app update checks. The base activity's hooks drive
 * setup: initData parses the rating schedule, setupListeners wires back handling and navigation
 * events, and onViewReady builds the tabs and starts ads and permission observation. Tabs are
 * swapped by showFragment, which hides the current fragment and shows or adds the target,
 * recording the position in HomeViewModel so a recreated activity reopens the same tab. The art
 * and text-to-image fragments report scroll events back, and the bar and floating button slide in
 * opposite directions in response. Ad resume is turned on or off by the update flow, navigation
 * events and onResume.
 */
package com.elrino.artimindchatbox.classes.india.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AdControl
import com.ads.control.helper.banner.params.BannerParams
import com.elrino.artimindchatbox.App
import app.R
import com.elrino.artimindchatbox.classes.india.home.art.INAlleDorFragment
import com.elrino.artimindchatbox.classes.india.texttoimage.InTextToImageFragment
import com.elrino.artimindchatbox.classes.main.MainActivity
import com.elrino.artimindchatbox.classes.main.enhance.ui.intro.AiToolsIntroActivity
import com.elrino.artimindchatbox.classes.main.splash.DeepLinkData
import com.elrino.artimindchatbox.classes.main.ui.synevan.intro.SyneVanIntroActivity
import dagger.hilt.android.AndroidEntryPoint
import library.LibraryToolsFragment
import config.AppConfig
import databinding.ActivityHomeBinding
import ui.ViewUtils
import ads.AdManager
import config.ConfigManager
import dialog.ExitAppBottomSheet
import feature.FeatureFlags
import session.SessionTracker
import settings.AppSettings
import settings.ScreenDirection
import listener.NavBarScrollListener
import core.AdsConfig
import core.Analytics
import core.DeepLinkNavigator
import rating.AppCheck
import rating.ExitRatingTracker
import rating.RatingHelper
import tracking.ArtTracker
import tracking.TextToImageTracker
import app.ads.BannerAdHelper
import banner.BannerAdParams
import banner.SingleBannerAdParams
import smalihelper.heIran
import tools.AiToolsFragment
import update.AppUpdateManager
import navigation.NavigationEventBus
import events.NavigationListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Home screen hosting the art, text-to-image, AI tools and library tabs.
 */
@AndroidEntryPoint
class HomeActivity(
    override val layoutId: Int = R.layout.activity_home,
) : BaseBindingActivity<ActivityHomeBinding>() {

    /**
     * Read once from the launching intent; runCatching turns any failure reading the extras into
     * false, so a malformed intent simply means the AI tools tab is not preselected.
     */
    private val selectAiToolsTab: Boolean by lazy {
        heIran.get(this)
        runCatching {
            intent.getBooleanExtra("is_select_tab_ai_tools", false)
        }.getOrDefault(false)
    }

    private val homeViewModel: HomeViewModel by viewModels()
    private val configManager = ConfigManager.getInstance()
    /**
     * Each tab fragment is first looked up by its tag, so after recreation the instance the
     * FragmentManager restored is reused instead of a second copy being added to the container.
     */
    private val artFragment by lazy {
        supportFragmentManager.findFragmentByTag("tag_fragment_art") as? INAlleDorFragment ?: INAlleDorFragment()
    }
    private val textImageFragment by lazy {
        supportFragmentManager.findFragmentByTag("tag_fragment_text_image") as? InTextToImageFragment ?: InTextToImageFragment()
    }
    private val aiToolsFragment by lazy {
        supportFragmentManager.findFragmentByTag("tag_fragment_ai_tools") as? AiToolsFragment ?: AiToolsFragment()
    }
    private val libraryToolsFragment by lazy {
        supportFragmentManager.findFragmentByTag("tag_fragment_library_tools") as? LibraryToolsFragment ?: LibraryToolsFragment()
    }

    /**
     * Fragment currently shown in frContainer; set only by showFragment and read by the floating
     * button, the tracker and the hide step of the next switch.
     */
    private var currentFragment: Fragment? = null
    /**
     * Back-press counts at which the rating prompt may appear; assigned in initData, so the back
     * handler depends on initData having run first.
     */
    private lateinit var listExitRatingImpression: List<Int>
    /**
     * Guards initAdsContainer so it runs on the first resume that finds the open ad ready, not on
     * every resume.
     */
    private var adsShown = false
    /**
     * True when the nav bar may start a new slide; cleared while a 300 ms animation runs so
     * repeated scroll callbacks in that window are ignored unless forced.
     */
    private var navBarUpdatePending = true
    /**
     * Lets onResume send the screen tracking event once, because the first tab shown during setup
     * bypasses the selection listener that normally tracks.
     */
    private var firstResume = true

    private val bannerAdHelper: BannerAdHelper by lazy { createBannerAd(this) }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires. A result with no data does nothing; with data,
     * RESULT_OK sends the collected options, images and text with device details, and any other
     * code finishes the activity.
     */
    private val feedbackLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { data ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val options = data.getStringArrayListExtra("LIST_OPTION")
                    val images = data.getStringArrayListExtra("LIST_IMAGE")
                    val feedback = data.getStringExtra("TEXT_FEEDBACK")
                    val deviceInfo = "App v3.0.1(1042), Model: ${Build.MODEL}, OS: ${Build.VERSION.SDK_INT}"
                    RatingHelper.sendFeedback(options, images, feedback, deviceInfo, this)
                } else {
                    finish()
                }
            }
        }

    /**
     * The granted flag is not used; the current permission state is checked again to choose the
     * analytics event. The update check follows whether the user allowed or denied.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val analyticKey = if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                "noti_permission_allow_click"
            } else {
                "noti_permission_deny_click"
            }
            Analytics.logEvent(analyticKey)
            checkAppUpdate()
        }

    override fun initData() {
        super.initData()
        if (AppCheck.shouldApply(this)) {
            ConfigManager.getInstance().applyPackage(this, "com.artgenerator.texttoimage.alledor.outpaiting")
        }
        setLoading(true)

        // The config value is a comma-separated list, for example "2,4" becomes [2, 4], so the
        // prompt is considered on the second and fourth back press. Null or empty falls back to 1
        // through 5, and an entry that is not an integer makes toInt throw.
        val tabIdsString = configManager.getTabIdsString()
        listExitRatingImpression = if (!tabIdsString.isNullOrEmpty()) {
            tabIdsString.split(",").map { it.toInt() }
        } else {
            (1..5).toList()
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // Reselect is forwarded only to the art or text-to-image fragment; on the other tabs the
        // button click has no effect.
        binding.btnFloating.setOnClickListener {
            (currentFragment as? INAlleDorFragment)?.onTabReselected()
            (currentFragment as? InTextToImageFragment)?.onTabReselected()
        }

        // Enabled from the start, so this callback replaces the default back behaviour for the
        // whole activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val trackingRating = ExitRatingTracker(this@HomeActivity)
                // The stored count is raised before the check, so with the default list the first
                // five back presses can show the rating prompt (unless already rated) and the
                // sixth goes straight to the exit path.
                trackingRating.setCount(trackingRating.getCount() + 1)
                val impression = listExitRatingImpression

                if (impression.contains(ExitRatingTracker(this@HomeActivity).getCount()) &&
                    !ExitRatingTracker(this@HomeActivity).isRated()
                ) {
                    // When the user leaves the rating dialog, onExit falls through to the same
                    // exit sheet logic, but ends with finish rather than finishAndRemoveTask.
                    RatingHelper.showRating(
                        this@HomeActivity,
                        forceShow = true,
                        onExit = { showExitSheet() },
                        feedbackLauncher = feedbackLauncher
                    )
                } else if (AdsConfig.getInstance().isExitSheetEnabled()) {
                    ExitAppBottomSheet().show(supportFragmentManager, "BottomSheetExitApp")
                } else {
                    finishAndRemoveTask()
                }
            }

            private fun showExitSheet() {
                if (AdsConfig.getInstance().isExitSheetEnabled()) {
                    ExitAppBottomSheet().show(supportFragmentManager, "BottomSheetExitApp")
                } else {
                    finish()
                }
            }
        })

        // Direct and redirect events are handled the same way; whether they stay in this screen
        // depends only on the reach flag.
        NavigationEventBus.setListener(object : NavigationListener {
            override fun onCancel() {}

            override fun onDirect(reach: Boolean, direction: String) {
                handleNavigationEvent(reach, direction)
            }

            override fun onRedirect(reach: Boolean, direction: String) {
                handleNavigationEvent(reach, direction)
            }

            override fun onOpenMain() {
                val intent = Intent(this@HomeActivity, MainActivity::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * Setup order: the event and banner observation start first, then the bottom nav chooses and
     * shows the initial tab, and only then are the scroll listeners attached to the art and
     * text-to-image fragments.
     */
    override fun onViewReady() {
        super.onViewReady()
        Analytics.logEvent("home_view")
        observeNotificationPermission()

        SessionTracker.attach(this)
        setupBottomNav()
        attachArtFragmentListener()
        attachTextImageListener()
    }

    /**
     * Saves the position to the view model before the transaction so a recreated activity can
     * restore it. An already added fragment is shown and the current one hidden; a new fragment is
     * added under its tag after hiding the current one.
     */
    @SuppressLint("CommitTransaction")
    fun showFragment(fragment: Fragment, tag: String, position: Int) {
        homeViewModel.setCurrentPosition(position)
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            if (fragment.isAdded) {
                currentFragment?.let {
                    hide(it)
                    show(fragment)
                }
            } else {
                if (currentFragment != null) {
                    currentFragment?.let { hide(it) }
                    add(R.id.frContainer, fragment, tag)
                } else {
                    add(R.id.frContainer, fragment, tag)
                }
            }
        }

        // getItem uses the menu index, so positions 0 to 3 must match the order of items in the
        // menu, hidden items included.
        binding.bottomNavView.menu.getItem(position).isChecked = true
        currentFragment = fragment
    }

    /**
     * Brings the bar back to rest and fades the floating button out while the bar fades in; each
     * view animates only if it is away from translation 0. The coroutine reopens the gate after
     * the 300 ms animation.
     */
    fun onScrollUpNavBar(forced: Boolean = false) {
        if (navBarUpdatePending || forced) {
            navBarUpdatePending = false
            val container = binding.btnFloating
            val nav = binding.bottomNavView
            if (container.translationY != 0f) {
                container.animate().translationY(0f).alpha(0f).setDuration(300L).start()
            }
            if (nav.translationY != 0f) {
                nav.animate().translationY(0f).alpha(1f).setDuration(300L).start()
            }
            lifecycleScope.launch {
                delay(300L)
                navBarUpdatePending = true
                binding.bottomNavView.requestLayout()
            }
        }
    }

    /**
     * The opposite of onScrollUpNavBar: the floating button rises and fades in while the bar drops
     * by its own height and fades out. Both views move only from rest, so a second call while
     * hidden does nothing.
     */
    private fun onScrollDownNavBar(forced: Boolean = false) {
        if (navBarUpdatePending || forced) {
            navBarUpdatePending = false
            val container = binding.btnFloating
            val nav = binding.bottomNavView
            // Lifts the button by its height plus the offset dimension; for example a 56 px button
            // with a 16 px offset moves to translationY -72.
            val offset = container.height + resources.getDimensionPixelSize(R.dimen.bottom_nav_offset)
            if (container.translationY == 0f) {
                container.animate().translationY(-offset.toFloat()).alpha(1f).setDuration(300L).start()
            }
            if (nav.translationY == 0f) {
                nav.animate().translationY(nav.height.toFloat()).alpha(0f).setDuration(300L).start()
            }
            lifecycleScope.launch {
                delay(300L)
                navBarUpdatePending = true
                binding.bottomNavView.requestLayout()
            }
        }
    }

    /**
     * Scroll down and hide both slide the bar away, and scroll up and force-up both bring it back;
     * the forced variants ignore the animation gate.
     */
    private fun attachArtFragmentListener() {
        artFragment.setNavBarListener(object : NavBarScrollListener {
            override fun onScrollDown() = this@HomeActivity.onScrollDownNavBar()

            override fun onForceScrollUp() = onScrollUpNavBar(forced = true)

            override fun onScrollUp() = onScrollUpNavBar()

            override fun onHideNavBars() = onScrollDownNavBar(forced = true)
        })
    }

    private fun attachTextImageListener() {
        textImageFragment.setNavBarListener(object : NavBarScrollListener {
            override fun onScrollDown() = this@HomeActivity.onScrollDownNavBar()

            override fun onForceScrollUp() = onScrollUpNavBar(forced = true)

            override fun onScrollUp() = onScrollUpNavBar()

            override fun onHideNavBars() = onScrollDownNavBar(forced = true)
        })
    }

    /**
     * When both the text-to-image and AI tools tabs are turned off, the bar is hidden and only art
     * is shown, whatever the library tools flag says.
     */
    fun setupBottomNav() {
        val adsConfig = AdsConfig.getInstance()
        if (!adsConfig.isTextImageTabEnabled() && !adsConfig.isAiToolsTabEnabled()) {
            binding.bottomNavView.isVisible = false
            showFragment(artFragment, "tag_fragment_art", 0)
            return
        }
        binding.bottomNavView.isVisible = true
        binding.bottomNavView.menu.findItem(R.id.menuTextToImage).isVisible = adsConfig.isTextImageTabEnabled()
        binding.bottomNavView.menu.findItem(R.id.menuAiTools).isVisible = adsConfig.isAiToolsTabEnabled()
        binding.bottomNavView.menu.findItem(R.id.menuLibraryTools).isVisible = FeatureFlags.isLibraryToolsEnabled()
        binding.bottomNavView.itemIconTintList = null
        // Copies the top padding to the bottom and returns the insets unconsumed, so the bar keeps
        // symmetric padding instead of growing by the system inset.
        binding.bottomNavView.setOnApplyWindowInsetsListener { view, windowInsets ->
            view.updatePadding(bottom = view.paddingTop)
            windowInsets
        }

        // Returning true lets the bar mark the tapped item as selected; tracking runs after the
        // switch so it sees the new current fragment.
        binding.bottomNavView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menuArt -> showFragment(artFragment, "tag_fragment_art", 0)
                R.id.menuTextToImage -> showFragment(
                    textImageFragment,
                    "tag_fragment_text_image",
                    1
                )
                R.id.menuAiTools -> {
                    Analytics.logEvent("tab_ai_tool_click")
                    showFragment(
                        aiToolsFragment,
                        "tag_fragment_ai_tools",
                        2
                    )
                }
                R.id.menuLibraryTools -> {
                    Analytics.logEvent("tab_ai_tool_click")
                    showFragment(
                        libraryToolsFragment,
                        "tag_fragment_library_tools",
                        3
                    )
                }

            }

            trackCurrentFragment()
            true
        }

        // Start tab order: the AI tools intent extra wins, then the position saved in the view
        // model, then the deep link target, and finally art. A saved position of 3 reopens library
        // tools, and any other saved position besides 0 or 1 reopens AI tools.
        if (selectAiToolsTab && adsConfig.isAiToolsTabEnabled()) {
            showFragment(aiToolsFragment, "tag_fragment_ai_tools", 2)
        } else if (homeViewModel.hasCurrentPosition()) {
            if (homeViewModel.getCurrentPosition() == 0) {
                showFragment(artFragment, "tag_fragment_art", 0)
            } else if (homeViewModel.getCurrentPosition() == 1) {
                showFragment(
                    textImageFragment,
                    "tag_fragment_text_image",
                    1
                )
            } else if (homeViewModel.getCurrentPosition() == 3) {
                showFragment(libraryToolsFragment, "tag_fragment_library_tools", 3)
            } else {
                showFragment(aiToolsFragment, "tag_fragment_ai_tools", 2)
            }
        } else {
            // API 33 and later use the type-safe getParcelable overload; older versions fall back
            // to the deprecated one. Any target other than art or textToImage, or no deep link
            // data, opens art.
            val dataParcelable =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.extras?.getParcelable(
                        "deeplink_data",
                        DeepLinkData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent?.extras?.getParcelable<DeepLinkData>("deeplink_data")
                }
            val target = dataParcelable?.target
            if (target == "art") {
                showFragment(artFragment, "tag_fragment_art", 0)
            } else if (target == "textToImage") {
                showFragment(
                    textImageFragment,
                    "tag_fragment_text_image",
                    1
                )
            } else {
                showFragment(artFragment, "tag_fragment_art", 0)
            }
        }
    }

    /**
     * The banner load is started here unconditionally; only the permission request waits for the
     * app event to emit true.
     */
    private fun observeNotificationPermission() {
        App.appEvents.observe(this) { value ->
            if (value) requestNotificationPermission()
        }
        loadBannerAd()
    }

    /**
     * Only the art and text-to-image tabs send a screen event; the tools tabs are not tracked
     * here.
     */
    private fun trackCurrentFragment() {
        when (currentFragment) {
            is INAlleDorFragment -> ArtTracker.trackScreen()
            is InTextToImageFragment -> TextToImageTracker.trackScreen()
        }
    }

    /**
     * First use of bannerAdHelper, so the helper and its parameters are built at this point from
     * the current ads config.
     */
    private fun loadBannerAd() {
        bannerAdHelper.attachTo(binding.frAds)
        bannerAdHelper.load(BannerParams.Default.create())
    }

    private fun isBannerEnabled(): Boolean {
        val config = AdsConfig.getInstance()
        return config.getBannerStatus() != "off" && config.isBannerAdEnabled()
    }

    /**
     * Collapsible-enabled config yields parameters with a foreground placement and a resume
     * placement; otherwise a single placement. In both cases the enabled flag needs the banner
     * status not to be "off" and the banner flag to be on.
     */
    private fun createBannerAd(activity: HomeActivity): BannerAdHelper {
        val params = if (AdsConfig.getInstance().isCollapsibleBannerEnabled()) {
            BannerAdParams(
                placementForeground = "ca-app-pub-0000000000000000/0000000000",
                placementResumeKey = "ca-app-pub-0000000000000000/1111111111",
                isAdEnabled = activity.isBannerEnabled(),
                isCollapsibleEnabled = true
            )
        } else {
            SingleBannerAdParams(
                placement = "ca-app-pub-0000000000000000/0000000000",
                isAdEnabled = activity.isBannerEnabled(),
                isCollapsibleEnabled = true
            )
        }
        return BannerAdHelper(activity, activity, params)
    }

    /**
     * Below API 33 notifications need no runtime permission, so the update check runs at once. On
     * newer versions it runs right away only if permission is already granted; otherwise it runs
     * from the permission result callback.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                Analytics.logEvent("noti_permission_view")
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                checkAppUpdate()
            }
        } else {
            checkAppUpdate()
        }
    }

    /**
     * Art ads are refreshed only once the art fragment is in the FragmentManager, since it may not
     * have been added yet.
     */
    private fun initAdsContainer() {
        ViewUtils.prepare(binding.frAds)
        if (artFragment.isAdded) {
            artFragment.refreshAds()
        }
    }

    /**
     * Turns off automatic updating, then lets the update result switch ad resume on for true and
     * off for false.
     */
    private fun checkAppUpdate() {
        AppUpdateManager.get(this).isAutoUpdate = false
        AppUpdateManager.get(this).observeResult(this) { value ->
            if (value) AdControl.getInstance().enableAdResume() else AdControl.getInstance()
                .disableAdResume()
        }
    }

    private fun showEnhanceScreen() {
        AdManager.getInstance().openEnhance(this)
    }

    private fun openPhotoExpandScreen() {
        // The screen direction is saved before the intro screen starts, so it is already set when
        // that screen reads it.
        AppSettings.getInstance().saveScreenDirection(ScreenDirection.AI_PICK_STYLE)
        startActivity(Intent(this, SyneVanIntroActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "from_screen" to "home",
                    "from_photo_expand_tool" to true
                )
            )
        })
    }

    /**
     * When reach is true the action is handled within this activity and unknown actions are
     * ignored. Otherwise ad resume is disabled for this activity first, so returning from the
     * opened screen does not trigger a resume ad, and the navigator opens the target.
     */
    private fun handleNavigationEvent(reach: Boolean, action: String) {
        if (reach) {
            when (action) {
                "enhance" -> {
                    showEnhanceScreen()
                }

                "aitool" -> {
                    showFragment(aiToolsFragment, "tag_fragment_ai_tools", 2)
                }

                "removeobject" -> AiToolsIntroActivity.start(
                    this,
                    "TYPE_REMOVE_OBJECT"
                )

                "alledor" -> {
                    showFragment(artFragment, "tag_fragment_art", 0)
                }

                "photoexpand" -> {
                    openPhotoExpandScreen()
                }
            }
        } else {
            AdControl.getInstance().disableAdResumeByClass(HomeActivity::class.java)
            DeepLinkNavigator.openScreen(this, action)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1000, ad resume is enabled on success or when the update type is
        // force_update and disabled otherwise; the update manager's callback then sets it again
        // from its own result.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) AdControl.getInstance().enableAdResume()
            else if (AppUpdateManager.get(this)
                    .getUpdateType() == "force_update"
            ) AdControl.getInstance().enableAdResume()
            else AdControl.getInstance().disableAdResume()
            AppUpdateManager.get(this).handleResult(requestCode, resultCode) { value ->
                if (value) AdControl.getInstance().enableAdResume() else AdControl.getInstance()
                    .disableAdResume()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        AppUpdateManager.get(this).resume(this)
        // Both conditions must hold: the open ad is ready and the container has not yet been
        // prepared in this instance.
        if (AppConfig.getInstance().isOpenAdReady && !adsShown) {
            adsShown = true
            initAdsContainer()
        }

        if (firstResume) {
            firstResume = false
            trackCurrentFragment()
        }
        // Runs on every resume, after the update manager and the one-time ad and tracking steps.
        AdControl.getInstance().resumeAdResume(HomeActivity::class.java)
    }

    companion object
}
