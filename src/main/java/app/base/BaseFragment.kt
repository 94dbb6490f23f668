package app.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is the data-bound layout [getLayoutId]. Once the view exists,
 * [initData] runs and then [setupUI]; the binding is released with the view.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    private var binding: B? = null

    abstract fun getLayoutId(): Int

    /** Loads what the screen shows; runs before [setupUI]. */
    open fun initData() {
    }

    /** Wires the views; the binding is available here. */
    open fun setupUI() {
    }

    fun requireBinding(): B =
        checkNotNull(binding) { "The binding exists only between onCreateView and onDestroyView" }

    fun requireHostActivity(): Activity = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        created.lifecycleOwner = viewLifecycleOwner
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupUI()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
