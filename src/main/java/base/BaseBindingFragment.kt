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
 * Base of a data-bound fragment whose layout comes from [getLayoutId]. onCreateView inflates it
 * into [binding]; onViewCreated then runs [onSetupData] and [onSetupViews]. The binding is dropped
 * with the view.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    private var bindingValue: B? = null

    val binding: B
        get() = checkNotNull(bindingValue) { "binding is read outside the fragment's view lifetime" }

    abstract fun getLayoutId(): Int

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
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingValue = null
    }

    protected open fun onSetupData() {}

    protected open fun onSetupViews() {}

    /** The activity this fragment is attached to; throws when it is detached. */
    fun hostActivity(): FragmentActivity = requireActivity()

    /** The context this fragment is attached to; throws when it is detached. */
    fun hostContext(): Context = requireContext()
}
