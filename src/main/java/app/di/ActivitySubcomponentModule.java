package app.di;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, hence the disabled check. It only adds ActivitySubcomponent as a child.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ActivitySubcomponent.class
)
interface ActivitySubcomponentModule {
}
