/*
 * Registers AIGeneratorSelectionViewModel in Hilt's ViewModel key set by mapping its lazy class
 * key to true, so Hilt's activity factory creates that class.
 */
package com.elrino.genius.classes.main.ui.selectphoto;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class AIGeneratorSelectionViewModelModule {

  @Provides
  @IntoMap
  @LazyClassKey(AIGeneratorSelectionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelEnabled() {
    return true;
  }

}
