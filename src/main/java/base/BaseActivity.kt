package base

import android.os.Bundle
import androidx.activity.enableEdgeToEdge as applyEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of a data-bound screen: the subclass gives its layout in [layoutId] and reads the inflated
 * [binding]. onCreate sets the content, then runs [initViews] and [setupListeners]; [onFirstLoad]
 * follows only on a fresh start, not when the screen is recreated from saved state.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    abstract val layoutId: Int

    lateinit var binding: B
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        initViews()
        setupListeners()
        if (savedInstanceState == null) onFirstLoad()
    }

    protected open fun initViews() {}

    protected open fun setupListeners() {}

    protected open fun onFirstLoad() {}

    /** Draws behind the system bars when [enable] is true; else fits inside them. */
    fun enableEdgeToEdge(enable: Boolean) {
        if (enable) applyEdgeToEdge() else WindowCompat.setDecorFitsSystemWindows(window, true)
    }
}
