package app.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge as applyEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of a data-bound screen whose layout comes from [getLayoutId]. onCreate inflates it as the
 * content view into [binding], then runs the hooks in this order: [initData]; the view hooks
 * [setupViews], [setupUI], [setupTitleText], [initWebView]; the listener hooks
 * [setupListeners], [bindListeners]. Each hook does nothing here.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B
        private set

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        initData()
        setupViews()
        setupUI()
        setupTitleText()
        initWebView()
        setupListeners()
        bindListeners()
    }

    protected open fun initData() {}

    protected open fun setupViews() {}

    protected open fun setupUI() {}

    protected open fun setupTitleText() {}

    protected open fun initWebView() {}

    protected open fun setupListeners() {}

    protected open fun bindListeners() {}

    // --- Window ---

    /** Draws behind the system bars when [enable] is true; else fits inside them. */
    fun setEdgeToEdge(enable: Boolean) {
        if (enable) applyEdgeToEdge() else WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    /** Lays the content out under both system bars (status and navigation) when [enable] is true. */
    fun setupAllBanner(enable: Boolean) = setEdgeToEdge(enable)

    /** Shows or hides the status bar. */
    fun setStatusBarVisible(visible: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) {
            controller.show(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
    }
}
