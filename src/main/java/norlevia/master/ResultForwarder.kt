/*
 * Observer of saved-state values, each expected as a Pair of request key and Bundle, passed to the
 * listener.
 */
package norlevia.master

import android.os.Bundle

internal class ResultForwarder(
    private val resultListener: (String, Bundle) -> Unit
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: Any?) {
        val (requestKey, bundle) = any as Pair<String, Bundle>
        resultListener(requestKey, bundle)
    }

}
