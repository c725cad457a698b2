package cyrilix.webium.app.main.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Fragment component entry point used by injectIfNeeded through a cast.
 */
@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
@OriginatingElement(topLevelClass = MainFragment.class)
public interface MainFragment_GeneratedInjector {
    void injectMainFragment(MainFragment mainFragment);
}
