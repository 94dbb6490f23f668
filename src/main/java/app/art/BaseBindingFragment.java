package app.art;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of AlleDorFragment: Hilt's fragment glue (base.HiltBindingFragment) injecting it through
 * AlleDorFragmentEntryPoint; the data-bound view and its hooks come from base.BaseBindingFragment.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends base.HiltBindingFragment<B> {
    @Override
    protected void inject(Object component) {
        ((AlleDorFragmentEntryPoint) component).inject(UnsafeCasts.<AlleDorFragment>unsafeCast(this));
    }

    /** The activity this fragment is attached to; throws when it is detached. */
    public Activity requireHostActivity() {
        return requireActivity();
    }
}
