/*
 * Dagger Factory for WebpageViewModel; get has no dependencies and produces no instance, so any
 * request through it ends in an exception.
 */
package cyrilix.webium.app.main.main.webpage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebpageViewModel_Factory implements Factory<WebpageViewModel> {

  @Override
  public final WebpageViewModel get() {
    // Always throws a NullPointerException
    throw null;
  }
}
