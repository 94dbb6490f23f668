/*
 * Gives EnhanceResultActivity Hilt field injection and Hilt-backed view model creation on top of
 * its binding base activity. A context listener registered in the constructor calls inject. inject
 * casts the lazily created activity component to EnhanceResultEntryPoint and injects this
 * instance. The component's SavedStateHandleHolder is linked to the default creation extras in
 * onCreate and cleared in onDestroy.
 */
package com.elrino.genius.classes.main.enhance.result;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseBindingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EnhanceResultBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that skips the lock in componentManager never sees a partly built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  EnhanceResultBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The holder is fetched only if the application implements GeneratedComponentManager, and it is
   * given extras only while it reports itself invalid.
   */
  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists yet, so later calls
    // skip synchronization.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Injects the activity's dependencies once, when its context becomes available.
  protected void inject() {
    if (!injected) {
      // The flag is set before the entry point runs, so repeated calls inject at most once.
      injected = true;
      EnhanceResultEntryPoint injector = (EnhanceResultEntryPoint) generatedComponent();
      EnhanceResultActivity enhanceResultActivity = UnsafeCasts.<EnhanceResultActivity>unsafeCast(this);
      injector.inject(enhanceResultActivity);
    }
  }

  private boolean injected = false;
}
