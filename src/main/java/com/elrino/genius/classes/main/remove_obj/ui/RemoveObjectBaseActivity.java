/*
 * Adds Hilt injection and view model support to the binding base activity for
 * RemoveObjectActivity. The constructor registers a context listener that calls inject, which
 * reads the component from the lazily created ActivityComponentManager and injects through
 * RemoveObjectEntryPoint. onCreate links the SavedStateHandleHolder to the default view model
 * creation extras, and onDestroy clears it.
 */
package com.elrino.genius.classes.main.remove_obj.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import base.BaseBindingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RemoveObjectBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock; volatile makes the first unlocked null check in
   * componentManager reliable across threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  RemoveObjectBaseActivity() {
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
   * Skipped when the application is not a Hilt component holder, which leaves the holder null so
   * onDestroy does nothing.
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
    // Uses Hilt's factory for view models registered with Hilt and falls back to the superclass
    // factory for all other classes.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
      // Setting the flag first means a second call, for example from a subclass, leaves the fields
      // as they are.
      injected = true;
      RemoveObjectEntryPoint injector = (RemoveObjectEntryPoint) generatedComponent();
      RemoveObjectActivity removeObjectActivity = UnsafeCasts.<RemoveObjectActivity>unsafeCast(this);
      injector.inject(removeObjectActivity);
    }
  }

  private boolean injected = false;
}
