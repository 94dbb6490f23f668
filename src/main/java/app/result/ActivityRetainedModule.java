/*
 * Adds GenerateResultViewModel to Hilt's view model key set in the activity-retained component.
 * ViewModelModule supplies the matching instance binding in ViewModelComponent, and only the class
 * key matters here.
 */
package app.result;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@InstallIn(ActivityRetainedComponent.class)
@Module
public final class ActivityRetainedModule {
    @Provides
    @IntoMap
    @LazyClassKey(GenerateResultViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
        // Any binding will work, this just adds GenerateResultViewModel to the Key Set
        return true;
    }
}
