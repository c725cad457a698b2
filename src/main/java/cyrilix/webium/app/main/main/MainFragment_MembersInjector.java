/*
 * Dagger MembersInjector for MainFragment; injectMembers sets nothing, leaving the instance
 * unchanged.
 */
package cyrilix.webium.app.main.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  @Override
  public void injectMembers(MainFragment instance) {
  }
}
