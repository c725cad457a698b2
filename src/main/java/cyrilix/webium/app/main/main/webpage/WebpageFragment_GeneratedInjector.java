package cyrilix.webium.app.main.main.webpage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Fragment component entry point used by injectIfNeeded through a cast to inject WebpageFragment.
 */
@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
@OriginatingElement(topLevelClass = WebpageFragment.class)
public interface WebpageFragment_GeneratedInjector {
  void injectWebpageFragment(WebpageFragment webpageFragment);
}
