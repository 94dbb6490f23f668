package base

import android.os.Bundle
import androidx.activity.enableEdgeToEdge as applyEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of a data-bound screen. The subclass names its layout by overriding [layoutId] or
 * [getLayoutResId]; onCreate inflates it as the content view into [binding], then runs the hooks
 * in this order: [initData]; the view hooks [initViews], [setupView], [setupViews], [setupUi],
 * [setupTitleText]; the listener hooks [initListeners], [setupListeners], [setupListener],
 * [bindListeners]; then [initFlow] and [onDataLoaded]. Each hook does nothing here.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

    /** Cleared when the screen is destroyed. */
    val compositeDisposable = CompositeDisposable()

    private var bindingValue: B? = null

    val binding: B
        get() = checkNotNull(bindingValue) { "binding is read before onCreate" }

    /** Replaces [binding], for a screen that inflates its layout again itself. */
    fun setBinding(value: B) {
        bindingValue = value
    }

    /** The layout to inflate; a subclass overrides this or [getLayoutResId]. */
    open val layoutId: Int
        get() = 0

    open fun getLayoutResId(): Int = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated: B = DataBindingUtil.setContentView(this, getLayoutResId())
        inflated.lifecycleOwner = this
        bindingValue = inflated
        initData()
        initViews()
        setupView()
        setupViews()
        setupUi()
        setupTitleText()
        initListeners()
        setupListeners()
        setupListener()
        bindListeners()
        initFlow()
        onDataLoaded()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    protected open fun initData() {}

    protected open fun initViews() {}

    protected open fun setupView() {}

    protected open fun setupViews() {}

    protected open fun setupUi() {}

    protected open fun setupTitleText() {}

    protected open fun initListeners() {}

    protected open fun setupListeners() {}

    protected open fun setupListener() {}

    protected open fun bindListeners() {}

    protected open fun initFlow() {}

    protected open fun onDataLoaded() {}

    // --- Window ---

    /** Hides the status and navigation bars (a swipe shows them for a moment) or shows them. */
    fun setFullScreen(enable: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (enable) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun setFullscreen(enable: Boolean) = setFullScreen(enable)

    /** Draws behind the system bars when [enable] is true; else fits inside them. */
    fun setupWindow(enable: Boolean) {
        if (enable) applyEdgeToEdge() else WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    /** Dark status bar icons for a light background when [isLight] is true. */
    fun setLightStatusBar(isLight: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }

    /**
     * With [fixed] true the screen ignores the user's font size setting and lays text out at
     * scale 1, so fixed-size designs keep their lines.
     */
    @Suppress("DEPRECATION")
    fun setDisplayFontScaleFactor(fixed: Boolean) {
        if (!fixed) return
        val configuration = resources.configuration
        if (configuration.fontScale == 1f) return
        configuration.fontScale = 1f
        val metrics = resources.displayMetrics
        metrics.scaledDensity = configuration.fontScale * metrics.density
        resources.updateConfiguration(configuration, metrics)
    }

    /** Shows or hides the screen's loading state; a screen with one overrides this. */
    protected open fun setLoadingState(isLoading: Boolean) {}
    /** Shows or hides the status bar. */
    fun setStatusBarVisible(visible: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    /**
     * For the screens that set themselves up once the content is in place: [initComponents], then
     * [setupScreen], after onCreate's hooks.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initComponents()
        setupScreen()
    }

    /** Starts what the screen needs besides its views (ads, analytics). */
    protected open fun initComponents() {}

    /** Sets up the screen's views and state. */
    protected open fun setupScreen() {}

    /** Shows the action bar's up button while [visible] is true; a screen without one has none. */
    fun setBackButtonVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }
}

/**
 * The toolbar of a screen whose title and back button are part of its layout: the action bar, if
 * the theme has one, shows no title of its own. A screen with its own setupToolbar keeps it.
 */
fun BaseBindingActivity<*>.setupToolbar() {
    supportActionBar?.setDisplayShowTitleEnabled(false)
}
