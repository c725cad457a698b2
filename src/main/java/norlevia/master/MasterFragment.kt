package norlevia.master

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import kotlin.reflect.KClass

/**
 * A Fragment that inflates a data-bound layout, sets its [MasterViewModel] as the
 * "viewmodel" layout variable and binds the view model's events to the view lifecycle.
 */
abstract class MasterFragment<VM : MasterViewModel>(
    @LayoutRes private val layoutRes: Int,
    viewModelClass: KClass<*>
) : Fragment() {

    /**
     * Scoped to this fragment's own store. MasterActivityFragment overrides getViewModel to use
     * the activity's store instead.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModelDelegate: Lazy<VM> =
        createViewModelLazy(viewModelClass as KClass<VM>, { viewModelStore })
    private lateinit var viewDataBinding: ViewDataBinding

    open fun getViewModel(): VM = viewModelDelegate.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Launchers are registered before inflation and tied to the view lifecycle owner, so each
        // new view registers them again.
        getViewModel().registerLaunchers(requireActivity().activityResultRegistry, viewLifecycleOwner)

        getViewModel().subscriptions.forEach {
            requireActivity().activityResultRegistry.register(
                it.toString(), viewLifecycleOwner, ActivityResultContracts.StartActivityForResult(),
                ContextResultCallback(it as MasterViewModel.ResultContract<*, *>, requireActivity())
            )
        }
        // A recreated view reuses the existing binding.
        if (::viewDataBinding.isInitialized) return viewDataBinding.root
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        try {
            // 3 is the binding id of the "viewmodel" layout variable
            viewDataBinding.setVariable(3, getViewModel())
        } catch (exc: Exception) {
            // Rethrown with a readable message, keeping the original failure as the cause.
            throw Exception(
                "Couldn't set \"viewmodel\" variable in fragment layout, its may not exist or have a wrong class type",
                exc
            )
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The binding follows the lifecycle of the fragment's view.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        // Events handled by the fragment itself.
        getViewModel().finishEvent.observe(viewLifecycleOwner, FragmentEventObserver(this, 0))
        // The second argument selects which event the observer handles. Each index from 0 to 4 is
        // used once.
        getViewModel().errorEvent.observe(viewLifecycleOwner, FragmentEventObserver(this, 1))
        getViewModel().loadingEvent.observe(viewLifecycleOwner, FragmentEventObserver(this, 2))
        getViewModel().toastEvent.observe(viewLifecycleOwner, FragmentEventObserver(this, 3))
        getViewModel().refreshEvent.observe(viewLifecycleOwner, FragmentEventObserver(this, 4))

        // Remaining events are bound to the view lifecycle, the activity and the navigation controller.
        // findNavController throws unless this fragment sits under a navigation host.
        getViewModel().bindAllEventsTo(viewLifecycleOwner, this, requireActivity(), findNavController())
    }

}
