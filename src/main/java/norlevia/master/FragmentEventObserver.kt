package norlevia.master

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.children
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
            // The activity is null once the fragment is detached, so finish is skipped then.
            0 -> fragment.activity?.finish()
            1 -> { // the error's message, or the value itself
                // For example, an IOException without a message shows its toString,
                // "java.io.IOException"; a null value shows "null".
                val message = (value as? Throwable)?.let { it.message ?: it.toString() } ?: value.toString()
                // requireContext throws if the fragment is no longer attached.
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            2 -> { // true shows one indeterminate indicator centred over the fragment's view; else hides it
                // The cast fails unless the fragment's root view is a ViewGroup.
                val root = fragment.requireView() as ViewGroup
                val indicator = root.children.firstOrNull { it.tag == LOADING_TAG }
                // Found by tag, so repeated true values add only one indicator, and false with
                // none shown does nothing.
                if (value != true) indicator?.let(root::removeView)
                else if (indicator == null) root.addView(
                    ProgressBar(fragment.requireContext()).apply { isIndeterminate = true; tag = LOADING_TAG },
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                )
            }
            // Any other kind, 4 included, rebinds the view's binding if it has one.
            3 -> Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_SHORT).show()
            else -> DataBindingUtil.findBinding<ViewDataBinding>(fragment.requireView())?.invalidateAll()
        }
    }

    private companion object {
        const val LOADING_TAG = "master_loading"
    }
}
