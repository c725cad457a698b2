/*
 * Hilt-enabled splash activity with no members of its own.
 */
package cyrilix.webium.app.splash

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : SplashHiltActivity() {
}
