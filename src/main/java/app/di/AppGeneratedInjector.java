/*
 * Singleton-level Hilt entry point whose injectApp method performs members injection on the App
 * instance passed to it.
 */
package app.di;

import com.elrino.genius.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = App.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppGeneratedInjector {
  void injectApp(App app);
}
