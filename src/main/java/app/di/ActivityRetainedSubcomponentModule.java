package app.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. Listing this module makes ActivityRetainedSubcomponent
 * a child.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ActivityRetainedSubcomponent.class
)
interface ActivityRetainedSubcomponentModule {
  // Hands the subcomponent's builder to Hilt's managers under the builder type they ask for.
  @Binds
  ActivityRetainedComponentBuilder bind(ActivityRetainedSubcomponent.Builder builder);
}
