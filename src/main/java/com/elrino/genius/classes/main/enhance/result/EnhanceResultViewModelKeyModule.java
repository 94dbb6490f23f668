/*
 * Contributes EnhanceResultViewModel's class key, with the value true, to Hilt's view model key
 * set in the activity-retained component. That set is how Hilt tells which view models it builds
 * itself.
 */
package com.elrino.genius.classes.main.enhance.result;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class EnhanceResultViewModelKeyModule {
  // Registers the view model's key in Hilt's view model map.
  @Provides
  @IntoMap
  @LazyClassKey(EnhanceResultViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
