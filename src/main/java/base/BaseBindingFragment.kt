package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of a data-bound fragment whose layout comes from [getLayoutId] (or [layoutResId]).
 * onCreateView inflates it into [binding]; onViewCreated then runs [onSetupData], [onSetupViews]
 * and [onBindData]. The binding is dropped with the view.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    private var bindingValue: B? = null

    val binding: B
        get() = checkNotNull(bindingValue) { "binding is read outside the fragment's view lifetime" }

    /** The layout, for a subclass that names it here instead of in [getLayoutId]. */
    open val layoutResId: Int
        get() = 0

    open fun getLayoutId(): Int = layoutResId

    fun binding(): B = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        inflated.lifecycleOwner = viewLifecycleOwner
        bindingValue = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetupData()
        onSetupViews()
        onBindData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingValue = null
    }

    protected open fun onSetupData() {}

    protected open fun onSetupViews() {}

    protected open fun onBindData() {}

    /** The activity this fragment is attached to; throws when it is detached. */
    fun hostActivity(): FragmentActivity = requireActivity()

    /** The context this fragment is attached to; throws when it is detached. */
    fun hostContext(): Context = requireContext()
}
