package app.texttoimage.collectors;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of InTextToImageFragment: Hilt's fragment glue (base.HiltBindingFragment) injecting it through
 * InTextToImageFragmentEntryPoint; the data-bound view and its hooks come from base.BaseBindingFragment.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends base.HiltBindingFragment<B> {
    @Override
    protected void inject(Object component) {
        ((InTextToImageFragmentEntryPoint) component).inject(UnsafeCasts.<InTextToImageFragment>unsafeCast(this));
    }

    /** The activity this fragment is attached to; throws when it is detached. */
    public Activity requireHostActivity() {
        return requireActivity();
    }
}
