/*
 * Hilt-injected splash view model with no dependencies or members.
 */
package cyrilix.webium.app.splash.splash

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import norlevia.master.MasterViewModel

@HiltViewModel
class SplashViewModel @Inject constructor() : MasterViewModel() {
}
