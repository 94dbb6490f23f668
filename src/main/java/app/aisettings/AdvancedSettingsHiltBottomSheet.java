/*
 * onAttach builds the wrapped context first, then inject casts the lazily built component to the
 * sheet's entry point to fill its fields. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views reach the same fragment component. ViewModels come
 * through the Hilt factory.
 */
package app.aisettings;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of AdvancedSettingsBottomSheet: the Hilt glue that the Hilt processor would write (the
 * processor is not run in this build). It gives the sheet a context that carries its fragment
 * component and injects the sheet's fields once, when it is attached.
 */
public abstract class AdvancedSettingsHiltBottomSheet extends BaseBottomSheet implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked lock in componentManager never hands another thread a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * onAttach can run again if the sheet is re-attached, and this flag keeps injection to the
     * first time.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context (before attach), this returns null rather than building a wrapper
        // around nothing.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by the sheet reach the component
        // too.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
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
        // Hilt-annotated ViewModels get their injected factory; any others fall back to the
        // default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AiSettingsFragmentEntryPoint) generatedComponent())
                    .inject(UnsafeCasts.<AdvancedSettingsBottomSheet>unsafeCast(this));
        }
    }
}
