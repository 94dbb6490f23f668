/*
 * Wires Hilt's fragment component into a data-bound fragment. onAttach first wraps the host
 * context. It then asks generatedComponent for the component, which lazily builds the
 * FragmentComponentManager, and passes that component to inject once. getContext and
 * onGetLayoutInflater hand out wrappers around this fragment, so code and inflated views reach its
 * component. View models come from Hilt's factory wrapped around the default one.
 */
package base;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The glue that Hilt writes for an @AndroidEntryPoint fragment, on BaseBindingFragment: gives the
 * fragment a context that carries its component and injects it once through [inject] when
 * attached. Each screen's base names its entry point.
 */
public abstract class HiltBindingFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the first inject, so a later onAttach of the same instance does not inject again.
     */
    private boolean injected = false;

    /** Injects this fragment through its entry point on the fragment [component]. */
    protected abstract void inject(Object component);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            inject(generatedComponent());
        }
    }

    private void initializeComponentContext() {
        // Built on the first attach and kept afterwards, so later attaches reuse the wrapper of
        // the first host context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // While the fragment is detached the plain context is null, and null is returned instead
        // of the kept wrapper.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile field means the lock is taken only while no
        // manager exists, and every caller gets the same manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
