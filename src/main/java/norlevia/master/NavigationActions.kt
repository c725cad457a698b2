/*
 * Turns a value into a NavController navigation chosen by kind. Kind 0 shows a DialogFragment
 * class as a dialog destination built at runtime, 1 follows NavDirections, and any other kind
 * follows NavDirections with shared-element extras.
 */
package norlevia.master

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.NavDirections
import kotlin.reflect.KClass

class NavigationActions(
    private val navController: NavController,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) = when (kind) {
        0 -> { // add a dialog destination for the class and navigate to it
            @Suppress("UNCHECKED_CAST")
            val target = value as KClass<out DialogFragment>

            val provider = navController.navigatorProvider
            val navigator = provider
                .getNavigator(DialogFragmentNavigator::class.java)

            // The route is the class's qualified name, or its toString when it has none, as with
            // an anonymous class.
            val destination = DialogFragmentNavigatorDestinationBuilder(
                navigator,
                target.qualifiedName ?: target.toString(),
                target
            ).build()

            // The destination must be added to the graph before navigate can resolve its id.
            navController.graph.addDestination(destination)
            navController.navigate(destination.id, null, null)
        }
        1 -> { // navigate with directions
            val directions = value as NavDirections
            // navigate throws IllegalArgumentException when the action cannot be reached from the
            // current destination. The exception is caught here, and the call then does nothing.
            try {
                navController.navigate(directions)
            } catch (e: IllegalArgumentException) {
            }
        }
        else -> { // navigate with shared elements
            val (directions, sharedElements) =
                value as Pair<NavDirections, List<Pair<View, String>>>
            try {
                navController.navigate(
                    directions,
                    FragmentNavigatorExtras(
                        *sharedElements.map { (view, transitionName) ->
                            view to transitionName
                        }.toTypedArray()
                    )
                )
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
