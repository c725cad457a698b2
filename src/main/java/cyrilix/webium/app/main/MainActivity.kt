package cyrilix.webium.app.main

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point; the generated base class performs injection.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity()
