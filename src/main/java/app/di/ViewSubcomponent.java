package app.di;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One instance per view that asks for injection inside an activity. It lists no modules, so it
 * sees only the bindings it inherits from ActivitySubcomponent.
 */
@ViewScoped
@Subcomponent
public abstract class ViewSubcomponent implements ViewComponent, GeneratedComponent {
  @Subcomponent.Builder
  interface Builder extends ViewComponentBuilder {
  }
}
