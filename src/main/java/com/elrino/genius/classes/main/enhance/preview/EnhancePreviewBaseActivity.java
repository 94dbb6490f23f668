/*
 * Adds Hilt field injection and Hilt view model creation to the data-binding base activity for
 * EnhancePreviewActivity. The constructor registers a listener that runs inject when the
 * activity's context becomes available. inject gets the component from the lazily built
 * ActivityComponentManager and passes this instance to EnhancePreviewEntryPoint. onCreate attaches
 * view model creation extras to the component's SavedStateHandleHolder, and onDestroy clears that
 * holder.
 */
package com.elrino.genius.classes.main.enhance.preview;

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

public abstract class EnhancePreviewBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Set once under componentManagerLock; volatile lets the unlocked null check in componentManager
   * see a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  EnhancePreviewBaseActivity() {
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
   * Runs only when the application holds a Hilt component; otherwise the holder stays null and
   * onDestroy skips clearing it.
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
    // Hilt's factory builds the view models in its maps and passes any other class to the
    // superclass factory.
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
      // The flag is set before injecting, so a later call, for example from a subclass, does
      // nothing.
      injected = true;
      EnhancePreviewEntryPoint injector = (EnhancePreviewEntryPoint) generatedComponent();
      EnhancePreviewActivity enhancePreviewActivity = UnsafeCasts.<EnhancePreviewActivity>unsafeCast(this);
      injector.inject(enhancePreviewActivity);
    }
  }

  private boolean injected = false;
}
