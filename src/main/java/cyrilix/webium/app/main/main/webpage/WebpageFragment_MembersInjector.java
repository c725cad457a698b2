/*
 * Dagger MembersInjector for WebpageFragment; injectMembers sets no fields or methods, leaving the
 * instance as it was.
 */
package cyrilix.webium.app.main.main.webpage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WebpageFragment_MembersInjector implements MembersInjector<WebpageFragment> {
  @Override
  public void injectMembers(WebpageFragment instance) {
  }
}
