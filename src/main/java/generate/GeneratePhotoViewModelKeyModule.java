package generate;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/** Registers the view model's key in Hilt's view model map, marking it injectable. */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class GeneratePhotoViewModelKeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(GeneratePhotoViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
