/*
 * Abstract bottom-sheet dialog fragment that declares onCreateView and onViewCreated final, so
 * subclasses cannot override either.
 */
package norlevia.master

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MasterSheetFragment : BottomSheetDialogFragment() {

    private lateinit var viewDataBinding: ViewDataBinding

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        throw NullPointerException()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound LiveData expressions then update only while the sheet's view is alive and stop
        // when it is destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }
}
