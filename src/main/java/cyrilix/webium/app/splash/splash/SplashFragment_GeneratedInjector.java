package cyrilix.webium.app.splash.splash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Fragment component entry point; SplashFragment has no injected fields.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SplashFragment.class)
public interface SplashFragment_GeneratedInjector {
    /**
     * Still called once by SplashHiltFragment, which keeps the injection step in place without
     * members.
     */
    void injectSplashFragment();
}
