/*
 * Drives the home screen's bottom navigation: it decides which tab items are visible, which tab
 * opens first, and swaps the four tab fragments inside one container. initialize sets visibility
 * from preference flags, wires the bar to NavigationMenuListener, then picks a starting tab from
 * an intent extra, then the view model's saved position, then deep link data. Every tab change
 * goes through showFragment, which saves the position in the view model, hides the current
 * fragment, shows or adds the target, checks the menu item and updates currentFragment. Tab
 * positions 0 to 3 are also menu item indexes, so they must follow the menu's item order.
 */
package app.home.navigation

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import app.aitool.AiToolFragment
import app.art.AlleDorFragment
import app.binding.HomeBinding
import config.ConfigManager
import app.core.AppPreferences
import app.core.openPlayStore
import app.di.ResourceIds
import app.library.LibraryToolsConfig
import app.navigation.AppNavigator
import settings.AppSettings
import settings.EditMode
import app.texttoimage.collectors.InTextToImageFragment
import app.tools.ToolsFragment
import bundles.BundleBuilder
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.home.HomeViewModel
import com.elrino.genius.classes.main.enhance.ui.intro.AiToolsIntroActivity
import com.elrino.genius.classes.main.splash.DeepLinkData
import com.elrino.genius.classes.main.ui.synevan.intro.SyneVanIntroActivity

/**
 * Manages navigation logic for HomeActivity.
 */
class HomeNavigationManager(
    private val activity: HomeActivity,
    private val binding: HomeBinding,
    private val viewModel: HomeViewModel
) {
    
    /**
     * Tags under which each fragment is added, so findFragment can recover it after recreation;
     * NavigationMenuListener passes the same literals, so both must change together.
     */
    companion object {
        private const val TAG = "HomeNavigationManager"
        private const val TAG_FRAGMENT_ART = "tag_fragment_art"
        private const val TAG_FRAGMENT_AI_TOOLS = "tag_fragment_ai_tools"
        private const val TAG_FRAGMENT_LIBRARY_TOOLS = "tag_fragment_library_tools"
        private const val TAG_FRAGMENT_TEXT_IMAGE = "tag_fragment_text_image"
    }
    
    // Fragment references
    /**
     * Lazy, so each fragment is built only when first shown. A recreated activity gets back the
     * fragment that the manager restored under the same tag.
     */
    val artFragment: Fragment by lazy { findFragment(TAG_FRAGMENT_ART) ?: AlleDorFragment() }
    val aiToolsFragment: Fragment by lazy { findFragment(TAG_FRAGMENT_AI_TOOLS) ?: AiToolFragment() }
    val libraryToolsFragment: Fragment by lazy { findFragment(TAG_FRAGMENT_LIBRARY_TOOLS) ?: ToolsFragment() }
    val textImageFragment: Fragment by lazy { findFragment(TAG_FRAGMENT_TEXT_IMAGE) ?: InTextToImageFragment() }

    /**
     * Returns null when nothing was added under the tag, which makes the lazy builders create a
     * fresh instance.
     */
    private fun findFragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)
    
    /** A recreated activity starts from the tab that the manager restored as shown. */
    var currentFragment: Fragment? = activity.supportFragmentManager.fragments
        .firstOrNull { it.id == ResourceIds.fragmentContainer && !it.isHidden }
        private set
    /**
     * Holds the intent's request to open the AI tools tab; cleared once that request has been
     * acted on.
     */
    private var selectAiToolsTab = false
    
    // Navigation listener
    private val navigationListener = NavigationMenuListener(this, activity)
    
    /**
     * Initialize navigation state and bottom navigation.
     */
    fun initialize() {
        // When the bar is hidden this shows the art tab at once; handleInitialNavigation runs last
        // and may still switch to another tab.
        updateBottomNavVisibility()
        updateMenuVisibility()
        setupBottomNav()
        handleInitialNavigation()
    }
    
    /**
     * Update bottom nav visibility based on feature flags.
     */
    private fun updateBottomNavVisibility() {
        // The bar shows when either flag is true; with both false it is hidden and only the art
        // tab is reachable from here.
        if (AppPreferences.appPreferences.isFeatureDisabled() ||
            AppPreferences.appPreferences.getExpandEnhanceNavigationIndia()) {
            binding.bottomNavView.visibility = View.VISIBLE
        } else {
            binding.bottomNavView.visibility = View.GONE
            showFragment(artFragment, TAG_FRAGMENT_ART, 0)
        }
    }

    private fun setupBottomNav() {
        binding.bottomNavView.apply {
            itemIconTintList = null
            // Sets the bottom padding equal to the view's current top padding and passes the
            // insets on unchanged.
            setOnApplyWindowInsetsListener { v, insets -> applyBottomInsets(v, insets) }
            // The listener returns true for known items so the bar marks them selected.
            setOnItemSelectedListener { item -> navigationListener.onNavigationItemSelected(item) }
        }
    }

    private fun applyBottomInsets(
        view: View,
        windowInsets: WindowInsets,
    ): WindowInsets {
        val startPadding = view.paddingTop
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, startPadding)
        return windowInsets
    }
    
    /**
     * Update menu item visibility based on feature flags.
     */
    private fun updateMenuVisibility() {
        // Each optional tab item follows its own flag; the art item keeps whatever visibility the
        // menu defines.
        with(binding.bottomNavView.menu) {
            findItem(ResourceIds.navTextImage).isVisible =
                AppPreferences.appPreferences.isFeatureDisabled()
            findItem(ResourceIds.navAiTools).isVisible =
                AppPreferences.appPreferences.getExpandEnhanceNavigationIndia()
            findItem(ResourceIds.navLibraryTools).isVisible =
                LibraryToolsConfig.isEnabled()
        }
    }
    
    /**
     * Handle initial navigation based on Intent and ViewModel state.
     */
    private fun handleInitialNavigation() {
        // Check intent
        selectAiToolsTab = runCatching {
            // Any exception while reading the extra counts as false.
            activity.intent.getBooleanExtra("is_select_tab_ai_tools", false)
        }.getOrDefault(false)
        
        // The intent request is honoured only when the AI tools tab is enabled; otherwise control
        // falls through to the saved position.
        if (selectAiToolsTab && AppPreferences.appPreferences.getExpandEnhanceNavigationIndia()) {
            showFragment(aiToolsFragment, TAG_FRAGMENT_AI_TOOLS, 2)
            selectAiToolsTab = false
            return
        }
        
        // Check ViewModel
        if (viewModel.hasCurrentPosition()) {
            // Any saved position other than 0, 1 or 3 opens AI tools at 2.
            when (viewModel.getCurrentPosition()) {
                0 -> showFragment(artFragment, TAG_FRAGMENT_ART, 0)
                1 -> showFragment(textImageFragment, TAG_FRAGMENT_TEXT_IMAGE, 1)
                3 -> showFragment(libraryToolsFragment, TAG_FRAGMENT_LIBRARY_TOOLS, 3)
                else -> showFragment(aiToolsFragment, TAG_FRAGMENT_AI_TOOLS, 2)
            }
            return
        }

        // API 33 and later use the typed getParcelable; older versions use the untyped one. Either
        // yields null when the intent has no extras.
        val deepLinkData: DeepLinkData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.intent?.extras?.getParcelable(
                "deeplink_data",
                DeepLinkData::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            activity.intent?.extras?.getParcelable("deeplink_data")
        }
        navigateFromDeeplink(deepLinkData)
    }
    
    /**
     * Navigate from deeplink data.
     */
    fun navigateFromDeeplink(deepLinkData: DeepLinkData?) {
        // Null data or an unrecognised tab value opens art, so the screen always ends up with a
        // tab.
        when (deepLinkData?.tab) {
            "art" -> showFragment(artFragment, TAG_FRAGMENT_ART, 0)
            "textToImage" -> showFragment(textImageFragment, TAG_FRAGMENT_TEXT_IMAGE, 1)
            else -> showFragment(artFragment, TAG_FRAGMENT_ART, 0)
        }
    }
    
    /**
     * Handle navigation direction.
     */
    fun handleNavigationDirection(inApp: Boolean, direction: String) {
        // In-app directions open a screen or tab, and unknown directions do nothing; otherwise the
        // direction string is handed to openPlayStore after HomeActivity is recorded as the
        // current screen.
        if (inApp) {
            when (direction) {
                "enhance" -> openEnhanceFlow()
                "aitool" -> showFragment(aiToolsFragment, TAG_FRAGMENT_AI_TOOLS, 2)
                "removeobject" -> AiToolsIntroActivity.start(activity, "TYPE_REMOVE_OBJECT")
                "alledor" -> showFragment(artFragment, TAG_FRAGMENT_ART, 0)
                "photoexpand" -> openPhotoExpandIntro()
            }
        } else {
            ConfigManager.instance.setCurrentScreen(HomeActivity::class.java)
            openPlayStore(activity, direction)
        }
    }
    
    /**
     * Show fragment with optimized transaction.
     */
    @SuppressLint("CommitTransaction")
    fun showFragment(target: Fragment, tag: String?, position: Int) {
        // In both early returns the saved position, checked item and currentFragment all stay as
        // they were.
        if (activity.isDestroyed || activity.isFinishing) {
            Log.w(TAG, "Attempted fragment transaction on destroyed/finishing activity")
            return
        }

        if (activity.supportFragmentManager.isStateSaved) {
            Log.w(TAG, "Attempted fragment transaction after onSaveInstanceState")
            return
        }

        // Saved before the transaction so handleInitialNavigation can reopen this tab after
        // recreation.
        viewModel.setCurrentPosition(position)

        activity.supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)

            // An already-added target is only un-hidden, keeping its state; with no
            // currentFragment this branch leaves the transaction empty.
            if (target.isAdded) {
                currentFragment?.let {
                    hide(it)
                    show(target)
                }
            } else {
                // A new target is added under its tag so findFragment recovers it later. Example:
                // going from art (0) to text image (1) the first time hides art, adds text image,
                // checks item 1 and stores text image as current.
                currentFragment?.let {
                    hide(it)
                    add(ResourceIds.fragmentContainer, target, tag)
                } ?: add(ResourceIds.fragmentContainer, target, tag)
            }
        }.commitAllowingStateLoss()

        checkMenuItem(position)
        currentFragment = target
    }
    /**
     * Update menu item checked state.
     */
    fun checkMenuItem(position: Int) {
        // Uses the position as a menu index, so it must be below the menu's item count.
        binding.bottomNavView.menu.getItem(position).isChecked = true
    }
    
    /**
     * Open enhance flow.
     */
    private fun openEnhanceFlow() {
        // The enhance intro starts first, then the activity shows an interstitial ad.
        AppNavigator.instance.openEnhanceIntro(activity)

        activity.showInterstitialAd()
    }
    
    /**
     * Open photo expand intro.
     */
    private fun openPhotoExpandIntro() {
        // Sets the shared edit mode before launching the intro with extras naming home and the
        // photo expand tool as origin.
        AppSettings.instance.setEditMode(EditMode.AI_PICK_STYLE)
        val intent = Intent(activity, SyneVanIntroActivity::class.java)
        intent.putExtras(BundleBuilder.build("from_screen" to "home", "from_photo_expand_tool" to true))
        activity.startActivity(intent)
    }
}
