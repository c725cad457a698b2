/*
 * Fragment result listener that reports the request key it was built with instead of the key it
 * receives.
 */
package norlevia.master

import android.os.Bundle

internal class RequestKeyForwarder(
    private val resultListener: (String, Bundle) -> Unit,
    private val requestKey: String
) : (String, Bundle) -> Unit {

    override fun invoke(resultKey: String, bundle: Bundle) =
        resultListener(requestKey, bundle)

}
