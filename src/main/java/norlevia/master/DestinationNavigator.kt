/*
 * Opens a destination and wires up how its result comes back. The destination is either
 * NavDirections or a DialogFragment class; for a class, a dialog destination is built, added to
 * the current graph and opened by id. In both cases the current back stack entry's saved state is
 * observed under the result key, and a fragment result listener is registered under the same key,
 * both reporting to the given listener. Any other destination type does nothing.
 */
package norlevia.master

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import kotlin.reflect.KClass

internal class DestinationNavigator(
    private val navController: NavController,
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: Fragment
) : (Triple<Any, String, (String, Bundle) -> Unit>) -> Unit {

    override fun invoke(navigation: Triple<Any, String, (String, Bundle) -> Unit>) {
        // Both listeners are attached before navigating, since navigating changes which back stack
        // entry is current and so whose saved state would be observed.
        val (destination, resultKey, resultListener) = navigation
        when (destination) {
            is NavDirections ->
                try {
                    // Assume result already exists
                    navController.currentBackStackEntry?.savedStateHandle
                        ?.getLiveData<Any>(resultKey)
                        ?.observe(lifecycleOwner, ResultForwarder(resultListener))

                    // Return result for later
                    fragment.setFragmentResultListener(
                        resultKey, RequestKeyForwarder(resultListener, resultKey)
                    )

                    // Navigate
                    navController.navigate(destination)
                } catch (_: IllegalArgumentException) {
                    // Action is not available
                }
            is KClass<*> -> {
                // Create a dynamic destination
                val navigator =
                    navController.navigatorProvider.getNavigator(DialogFragmentNavigator::class.java)
                // Anonymous classes have no simple name, so their toString text serves as the
                // route instead.
                val destinationUid = destination.simpleName ?: destination.toString()
                @Suppress("UNCHECKED_CAST")
                val destination = DialogFragmentNavigatorDestinationBuilder(
                    navigator, destinationUid, destination as KClass<out DialogFragment>
                ).build()

                // Assume result already exists
                navController.currentBackStackEntry?.savedStateHandle
                    ?.getLiveData<Any>(resultKey)
                    ?.observe(lifecycleOwner, ResultForwarder(resultListener))

                // Return result for later
                fragment.setFragmentResultListener(resultKey, RequestKeyForwarder(resultListener, resultKey))

                // Navigate
                navController.graph.addDestination(destination)
                // The destination has to be in the graph before it can be opened by its id.
                navController.navigate(destination.id, null, null)
            }
        }
    }
}
