/*
 * Holds two Dagger modules for WebpageViewModel, both installed in ViewModelComponent; both are
 * empty here, so they contribute no bindings of their own.
 */
package cyrilix.webium.app.main.main.webpage;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = WebpageViewModel.class
)
public final class WebpageViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn(ViewModelComponent.class)
  @Module
  public static final class KeyModule {
  }
}
