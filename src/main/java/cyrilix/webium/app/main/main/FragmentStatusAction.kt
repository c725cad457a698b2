package cyrilix.webium.app.main.main

import androidx.fragment.app.Fragment
import cyrilix.xeditor.XEditor

/**
 * Invoked for every MainStatus emission that the view model collects.
 */
class FragmentStatusAction(val status: MainStatus) : (Fragment) -> Unit
{
    override fun invoke(fragment: Fragment) {
        with(fragment) {
            // requireActivity() runs before the editor check on every status change.
            requireActivity()
            // Any editor mode other than INDIVIDUAL fails on the unset package name
            if (XEditor.status != XEditor.Status.INDIVIDUAL)
                throw UninitializedPropertyAccessException("lateinit property packageName has not been initialized")
        }
    }
}
