/*
 * Variant of MasterFragment using the fragment_main layout, with its view model scoped to the host
 * activity, so fragments of one activity with the same view model class share one instance.
 */
package norlevia.master

import androidx.fragment.app.createViewModelLazy
import kotlin.reflect.KClass
import cyrilix.webium.product.R

abstract class MasterActivityFragment<VM : MasterViewModel>(viewModelClass: KClass<*>) :
    MasterFragment<VM>(R.layout.fragment_main, viewModelClass) {

    @Suppress("UNCHECKED_CAST")
    private val activityViewModelDelegate: Lazy<VM> =
        createViewModelLazy(viewModelClass as KClass<VM>, { requireActivity().viewModelStore })

    override fun getViewModel(): VM = activityViewModelDelegate.value

}
