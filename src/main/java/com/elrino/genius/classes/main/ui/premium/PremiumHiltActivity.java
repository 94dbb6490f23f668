/*
 * Base class that wires Hilt member injection and ViewModel creation into PremiumActivity. The
 * constructor registers a context-available listener, which AndroidX fires inside
 * ComponentActivity.onCreate. So injectActivity runs during super.onCreate: it lazily builds the
 * component manager, casts its component to PremiumActivityEntryPoint and injects the subclass.
 * Once super.onCreate returns, initSavedStateHandle takes the same manager's
 * SavedStateHandleHolder, which onDestroy later clears.
 */
package com.elrino.genius.classes.main.ui.premium;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import base.BaseBindingActivity;

public abstract class PremiumHiltActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, so a thread whose unlocked first check sees a non-null value also sees a fully
     * built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    PremiumHiltActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PremiumHiltActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandle() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default ViewModel creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework factory so ViewModel classes in Hilt's key set are built by Hilt and
        // the rest fall through to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager once, with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        // Two threads racing on first use may both see null here; only one builds inside the lock,
        // and the other re-checks and returns that instance.
        if (this.activityComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = this.createComponentManager();
                }
            }
        }

        return this.activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a Hilt GeneratedComponentManager, because
        // initSavedStateHandle then skips it.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }

    }

    // Injects the activity's members only once.
    protected void injectActivity() {
        // The flag is set before injecting, so a repeated context dispatch does nothing; the cast
        // assumes this object is a PremiumActivity.
        if (!this.injected) {
            this.injected = true;
            ((PremiumActivityEntryPoint) this.generatedComponent()).injectPremium((PremiumActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
