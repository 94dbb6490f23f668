/*
 * Gives the SplashActivity subclass SDKSplashActivity Hilt field injection and Hilt view model
 * creation. The constructor registers a context listener that calls inject, which casts the lazily
 * built activity component to SDKSplashEntryPoint and injects this instance once. onCreate
 * attaches default creation extras to the component's SavedStateHandleHolder, and onDestroy clears
 * it.
 */
package com.elrino.genius.classes.main.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.splash.SplashActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SDKSplashBaseActivity extends SplashActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked check in componentManager sees either null or a fully constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  SDKSplashBaseActivity() {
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
   * Works only when the application is a GeneratedComponentManager; in that case the holder gets
   * extras only while it is invalid.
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
  public final ActivityComponentManager componentManager() {
    // Double-checked locking creates the manager at most once, even with concurrent first calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-registered view models come from Hilt's factory, and any other class goes to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects the activity's dependencies once, when its context becomes available.
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated calls inject at most once.
      injected = true;
      SDKSplashEntryPoint injector = (SDKSplashEntryPoint) generatedComponent();
      SDKSplashActivity sDKSplashActivity = UnsafeCasts.<SDKSplashActivity>unsafeCast(this);
      injector.inject(sDKSplashActivity);
    }
  }

  private boolean injected = false;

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
}
