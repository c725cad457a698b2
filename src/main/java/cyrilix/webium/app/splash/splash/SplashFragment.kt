/*
 * Hilt-enabled splash fragment bound to SplashViewModel, with no members of its own.
 */
package cyrilix.webium.app.splash.splash

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashFragment : SplashHiltFragment<SplashViewModel>(SplashViewModel::class) {
}
