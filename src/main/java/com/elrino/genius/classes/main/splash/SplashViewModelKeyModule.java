/*
 * Adds SplashViewModel's class key, with the value true, to Hilt's view model key set in the
 * activity-retained component. Hilt checks membership there to decide whether it builds the view
 * model.
 */
package com.elrino.genius.classes.main.splash;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class SplashViewModelKeyModule {
  // Registers the view model's key in Hilt's view model map.
  @Provides
  @IntoMap
  @LazyClassKey(SplashViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
