/*
 * Adds INGenerateLoadingViewModel to the activity-retained key set that HiltViewModelFactory
 * checks; a class in the set is built through IndiaLoadingViewModelModule's map, and any other
 * class by the default factory.
 */
package com.elrino.genius.classes.india.loading;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class IndiaLoadingViewModelKeyModule {
  // Registers the view model's key in Hilt's view model map.
  @Provides
  @IntoMap
  @LazyClassKey(INGenerateLoadingViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
