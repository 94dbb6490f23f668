/*
 * Supplies the instance for the key that GeneratePhotoViewModelKeyModule registers; Hilt's view
 * model factory looks it up in this map by class.
 */
package generate;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Installed in ViewModelComponent: binds the view model into Hilt's view model map.
 */
@Module
@InstallIn(ViewModelComponent.class)
abstract public class GeneratePhotoViewModelModule {
  /**
   * With Binds there is no factory method: Dagger uses its own binding for GeneratePhotoViewModel
   * as the map value.
   */
  @Binds
  @IntoMap
  @LazyClassKey(GeneratePhotoViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(GeneratePhotoViewModel viewModel);
}
