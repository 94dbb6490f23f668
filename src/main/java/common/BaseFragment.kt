package common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Base of a data-bound fragment whose layout is [getLayoutResId]. onCreateView inflates it into
 * [binding]; onViewCreated then runs [initView]. The binding is dropped with the view.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    private var bindingValue: B? = null

    val binding: B
        get() = checkNotNull(bindingValue) { "binding is read outside the fragment's view lifetime" }

    /** The context this fragment is attached to; throws when it is detached. */
    val baseContext: Context
        get() = requireContext()

    abstract fun getLayoutResId(): Int

    /** Wires the views; the binding is available here. */
    open fun initView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated: B = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        inflated.lifecycleOwner = viewLifecycleOwner
        bindingValue = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingValue = null
    }
}
