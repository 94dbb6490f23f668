package app.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, hence the disabled check. It only adds ActivitySubcomponent as a child.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ActivitySubcomponent.class
)
interface ActivitySubcomponentModule {
  // Hands the subcomponent's builder to Hilt's managers under the builder type they ask for.
  @Binds
  ActivityComponentBuilder bind(ActivitySubcomponent.Builder builder);
}
