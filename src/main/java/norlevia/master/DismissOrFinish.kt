/*
 * Closes the current screen, first setting a fragment result when given a Pair of request key and
 * Bundle.
 */
package norlevia.master

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class DismissOrFinish(
    private val fragment: Fragment,
    private val navController: NavController,
    private val activity: Activity
) : (Any) -> Unit {

    /**
     * Bottom sheets are dismissed; other fragments pop the back stack, and the activity finishes
     * only when nothing could be popped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(any: Any) {

        // Return result if one is given
        if (any is Pair<*, *>) {
            val (key, bundle) = any as Pair<String, Bundle>
            fragment.setFragmentResult(key, bundle)
        }

        // Exit if possible
        when (fragment) {
            is BottomSheetDialogFragment -> fragment.dismiss()
            else -> if(!navController.popBackStack()) activity.finish()
        }
    }

}
