/*
 * Hosts a screen whose setup builds three helpers from the fragment and its binding, starts the
 * badge animator, loads the category adapter and wires two buttons to the event handler. The
 * helpers are lateinit, so setupUI has to run initManagers before anything else touches them.
 * After setup, the animator is started again on each resume, and onResume also calls its refresh.
 */
package app.aitool

import app.adapter.CategoryAdapter
import android.app.Activity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.R
import app.binding.FragmentPremiumBinding
import app.ui.animation.PremiumBadgeAnimator
import app.event.EventHandler
import kotlinx.coroutines.launch
import app.base.BaseFragment

class AiToolFragment : BaseFragment<FragmentPremiumBinding>() {

    private val layoutRes = R.layout.fragment_premium

    override fun getLayoutId(): Int = layoutRes

    val hostActivity : Activity get() = requireHostActivity()

    private lateinit var uiManager :  PremiumBadgeAnimator

    private lateinit var dataManager  : CategoryAdapter

    private val viewModel: BitmapPairViewModel by viewModels()

    lateinit var eventHandler : EventHandler

    override fun initData() {
        super.initData()

    }
    override fun setupUI() {
        super.setupUI()
        // Must come first, because uiManager and dataManager are lateinit and reading them earlier
        // throws UninitializedPropertyAccessException.
        initManagers()
        uiManager.start()
        dataManager.loadData()
        // Restarts the animation every time the fragment reaches RESUMED
        lifecycleScope.launch {
            // The block is cancelled whenever the lifecycle drops below RESUMED and is launched
            // anew on the next resume, until lifecycleScope itself is cancelled.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                uiManager.getAnimator().start()
            }
        }
        bindClickListeners()

    }

    private fun initManagers() {
        uiManager = PremiumBadgeAnimator(this, requireBinding())
        dataManager = CategoryAdapter(this, requireBinding())
        eventHandler = EventHandler(this)
    }

    /**
     * Both listeners only forward to eventHandler, so initManagers must have run before any click
     * arrives.
     */
    private fun bindClickListeners() {
        requireBinding().firstButton.setOnClickListener {
            onFirstButtonClick(it)
        }
        requireBinding().secondButton.setOnClickListener {
            onSecondButtonClick(it)
        }
    }

    private fun onFirstButtonClick(view: View) {
        eventHandler.handleFirstButtonClick()
    }

    private fun onSecondButtonClick(view: View) {
        eventHandler.handleSecondButtonClick()
    }

    /**
     * Runs on every resume, so uiManager must already be assigned by then.
     */
    override fun onResume() {
        super.onResume()
        uiManager.refresh()
    }
}
