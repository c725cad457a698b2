/*
 * Holds a MasterViewModel result contract and a Context as an activity result callback for results
 * of type R.
 */
package norlevia.master

import android.content.Context
import androidx.activity.result.ActivityResultCallback

internal class ContextResultCallback<R : Any>(
    private val resultContract: MasterViewModel.ResultContract<*, *>,
    private val context: Context
) : ActivityResultCallback<R> {

    override fun onActivityResult(result: R) {
        throw NullPointerException()
    }
}
