/*
 * Performs one navigation or fragment-result action on a MasterFragment for each value passed in,
 * chosen by kind. Each value must match the type cast for its kind.
 */
package norlevia.master

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

internal class MasterFragmentActions(
    private val fragment: MasterFragment<*>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // navigate with directions
                val navDir = value as NavDirections
                fragment.findNavController().navigate(navDir)
            }
            1 -> { // listen for a fragment result, then navigate
                val (navDir, requestKey, callback) = value as Triple<NavDirections, String, (String, Bundle) -> Unit>
                // The listener is registered before navigating so that the destination's result
                // under requestKey reaches the callback.
                fragment.setFragmentResultListener(
                    requestKey
                ) { key, bundle ->
                    callback(key, bundle)
                }
                fragment.findNavController().navigate(navDir)
            }
            2 -> { // set a fragment result
                // Kinds 2 and 3 both publish the Bundle under requestKey to any listener
                // registered for that key.
                val (requestKey, result) = value as Pair<String, Bundle>
                fragment.setFragmentResult(requestKey, result)
            }
            3 -> { // set a fragment result
                val (requestKey, result) = value as Pair<String, Bundle>
                fragment.setFragmentResult(requestKey, result)
            }
            else -> { // pop the back stack if asked, otherwise finish the activity
                val popBack = value as Boolean
                if (popBack) {
                    // popBackStack returns false when nothing is left to pop. Only then, or when
                    // popBack is false, is the activity finished; nothing happens if there is no
                    // activity.
                    if (fragment.findNavController().popBackStack()) return
                }
                fragment.activity?.finish()
            }
        }
    }
}
