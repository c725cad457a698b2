/*
 * Dagger Factory for MainViewModel; get takes no inputs and never returns an instance, so any
 * request through it ends in an exception.
 */
package cyrilix.webium.app.main.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {

  @Override
  public final MainViewModel get() {
    // Always throws a NullPointerException
    throw null;
  }
}
