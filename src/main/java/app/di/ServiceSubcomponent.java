/*
 * Service-scoped Dagger subcomponent with no modules or screen entry points;
 * ServiceSubcomponentModule binds its builder as ServiceComponentBuilder.
 */
package app.di;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@ServiceScoped
@Subcomponent
public abstract class ServiceSubcomponent implements ServiceComponent, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends ServiceComponentBuilder {
  }
}
