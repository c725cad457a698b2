package norlevia.master

import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Handles the events a MasterFragment observes itself; the kind picks the event:
 * 0 finish, 1 error, 2 loading, 3 toast, 4 refresh.
 */
internal class FragmentEventObserver(
    private val fragment: MasterFragment<*>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.activity?.finish()
            1 -> { // the error's message, or the value itself
                val message = (value as? Throwable)?.let { it.message ?: it.toString() } ?: value.toString()
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            2 -> Unit // the base fragment has no loading view; screens that show one bind their own status
            3 -> Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_SHORT).show()
            else -> DataBindingUtil.findBinding<ViewDataBinding>(fragment.requireView())?.invalidateAll()
        }
    }
}
