/*
 * Adds HomeViewModel to the activity-retained key set that HiltViewModelFactory checks; a class in
 * the set is built through IndiaHomeViewModelModule's map, and any other class by the default
 * factory.
 */
package com.elrino.genius.classes.india.home;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class IndiaHomeViewModelKeyModule {
  // Registers the view model's key in Hilt's view model map.
  @Provides
  @IntoMap
  @LazyClassKey(HomeViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
