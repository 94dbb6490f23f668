package app.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the dialogs that host a native ad (the reward prompts and the "generating" dialog): the
 * subclass inflates its binding and fills the views once they exist.
 */
abstract class RewardAdDialog<VB : ViewBinding> : DialogFragment() {

    private var viewBinding: VB? = null

    /** The binding of the current view; only valid between onCreateView and onDestroyView. */
    protected val binding: VB
        get() = checkNotNull(viewBinding) { "binding read outside the dialog's view lifetime" }

    protected abstract fun inflateBinding(inflater: LayoutInflater): VB

    /** Runs once per view, right after it is created. */
    protected abstract fun setupViews(savedInstanceState: Bundle?)

    /** The activity the dialog is shown in; throws before attach. */
    protected fun hostActivity(): Activity = requireActivity()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val created = inflateBinding(inflater)
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
