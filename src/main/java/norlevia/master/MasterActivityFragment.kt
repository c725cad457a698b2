package norlevia.master

import androidx.fragment.app.createViewModelLazy
import kotlin.reflect.KClass
import cyrilix.webium.product.R

abstract class MasterActivityFragment(viewModelClass: KClass<*>) :
    MasterFragment(R.layout.fragment_main, viewModelClass) {

    /**
     * The owner is the activity's store, so fragments of one activity share one view model
     * instance.
     */
    @Suppress("UNCHECKED_CAST")
    private val activityViewModelDelegate: Lazy<MasterViewModel> =
        createViewModelLazy(viewModelClass as KClass<MasterViewModel>, { requireActivity().viewModelStore })

    override fun getViewModel(): MasterViewModel = activityViewModelDelegate.value

}
