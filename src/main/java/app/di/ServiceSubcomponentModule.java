package app.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. It makes ServiceSubcomponent a child.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ServiceSubcomponent.class
)
interface ServiceSubcomponentModule {
  // Hands the subcomponent's builder to Hilt's managers under the builder type they ask for.
  @Binds
  ServiceComponentBuilder bind(ServiceSubcomponent.Builder builder);
}
