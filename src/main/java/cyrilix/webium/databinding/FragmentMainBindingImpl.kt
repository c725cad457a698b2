/*
 * Binds the main screen's views to a MainViewModel: a tab list in a RecyclerView, a ViewPager2 of
 * pages, and loading, error and content panels switched by the main status. Changes arrive through
 * setVariable or through three StateFlows registered under local ids 0 to 2, and each one sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings takes and clears the flags under the
 * lock and runs only the view updates whose mask overlaps them, so a change to the tab items never
 * touches visibility. RetryClickHandler, attached to the button, moves the main status and each
 * failed page back into loading.
 */
package cyrilix.webium.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import cyrilix.webium.app.main.main.MainViewModel
import cyrilix.webium.product.R
import cyrilix.webium.utils.Event
import cyrilix.webium.utils.setVisibleOrInvisible

class FragmentMainBindingImpl : FragmentMainBinding {

    /**
     * Created on the first pass that has a view model and reused after that; only its viewModel is
     * swapped.
     */
    var clickHandler: RetryClickHandler? = null
    /**
     * Bit set of pending work: 0x1 main status, 0x2 tab items, 0x4 selected index, 0x8 the view
     * model variable, 0x10 everything. It is read and written only under synchronized(this).
     */
    var mDirtyFlags: Long = -1
    val contentContainer: FrameLayout
    val listView: RecyclerView
    val loadingView: FrameLayout
    val errorView: FrameLayout

    /**
     * Maps the 11 views of the layout into an array; the views listed in sViewsWithIds fill slots
     * 7 to 10.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds)) {
    }

    /**
     * Slots 6, 1 and 0 go to the base class as the button, the pager and the root. Each mapped
     * view has its lookup tag cleared, and the binding starts dirty with 0x10 so the first pass
     * runs every update.
     */
    private constructor(view: View, bindings: Array<Any?>) : super(view, bindings[6] as MaterialButton, bindings[1] as ViewPager2, bindings[0] as FrameLayout) {
        this.button.setTag(null)
        this.contentContainer = bindings[2] as FrameLayout
        this.contentContainer.setTag(null)
        this.listView = bindings[3] as RecyclerView
        this.listView.setTag(null)
        this.loadingView = bindings[4] as FrameLayout
        this.loadingView.setTag(null)
        this.errorView = bindings[5] as FrameLayout
        this.errorView.setTag(null)
        this.viewPager.setTag(null)
        this.frameLayout.setTag(null)
        // Stores the binding on the root view so it can be found again from that view.
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * localFieldId is the id each flow was registered under in executeBindings; returning true
     * tells the caller that a rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeMainViewModelMainStatus(obj as StateFlow<*>?, fieldId)
            }
            1 -> {
                return onChangeMainViewModelTabItems(obj as StateFlow<*>?, fieldId)
            }
            2 -> {
                return onChangeMainViewModelSelectedIndexFlow(obj as StateFlow<*>?, fieldId)
            }
        }
        return false
    }
    // fieldId 0 means that the whole observed value changed
    private fun onChangeMainViewModelMainStatus(mainViewModelMainStatus: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeMainViewModelTabItems(mainViewModelTabItems: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeMainViewModelSelectedIndexFlow(mainViewModelSelectedIndexFlow: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Accepts only variable id 3; any other id returns false, so the caller knows this layout has
     * no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // 3 is the binding variable id of mainViewModel
        if (3 == variableId) {
            mainViewModel = variable as MainViewModel?
            synchronized(this) {
                // 0x8 makes every block that depends on the view model run, because each mask
                // except the plain 0x10 one includes it.
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(3)
            requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        // Takes the flags and clears them in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        var _dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val mainViewModel = this.mainViewModel
        var mainViewModelClickHandler: RetryClickHandler? = null
        var mainViewModelAdapter: FragmentStateAdapter? = null
        var mainViewModelSelectedIndexFlowGetValue = 0
        var mainViewModelTabAdapter: ListAdapter<*, *>? = null
        var mainViewModelMainStatusIsError = false
        var mainViewModelMainStatusIsLoading = false
        var mainViewModelTabItemsGetValue: List<Any?>? = null
        var mainViewModelLayoutManager: FlexboxLayoutManager? = null
        var mainViewModelMainStatusIsLoadingFloat0f10f = 0.0f

        // 0x1f covers every input bit. 0x19 is main status plus view model or all, 0x18 is view
        // model or all, and 0x1a and 0x1c add tab items or selected index to those two. Example:
        // after setVariable the flags are 0x8, which overlaps all four masks.
        if ((_dirtyFlags and 0x1fL) != 0L) {

            if ((_dirtyFlags and 0x19L) != 0L) {
                // read MainViewModel.mainStatus
                val mainViewModelMainStatus = mainViewModel?.mainStatus
                // Registers this flow under local id 0, replacing any earlier one, so its new
                // values come back through onFieldChange as bit 0x1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mainViewModelMainStatus)

                val mainViewModelMainStatusGetValue = mainViewModelMainStatus?.value
                // A null view model or status value leaves both flags false, which shows the
                // content as loaded and not in error.
                if (mainViewModelMainStatusGetValue != null) {
                    mainViewModelMainStatusIsError = mainViewModelMainStatusGetValue.isError
                    mainViewModelMainStatusIsLoading = mainViewModelMainStatusGetValue.isLoading
                }
                if (mainViewModelMainStatusIsLoading) {
                    _dirtyFlags = _dirtyFlags or 0x40L
                } else {
                    _dirtyFlags = _dirtyFlags or 0x20L
                }

                // read MainViewModel.mainStatus.isLoading ? 0.0f : 1.0f
                mainViewModelMainStatusIsLoadingFloat0f10f = if (!mainViewModelMainStatusIsLoading) 1.0f else 0.0f
            }

            // Skipped when the view model is null, so the handler, adapter and layout manager stay
            // null in that case.
            if ((_dirtyFlags and 0x18L) != 0L && mainViewModel != null) {
                var clickHandler = this.clickHandler
                if (clickHandler == null) {
                    clickHandler = RetryClickHandler()
                    this.clickHandler = clickHandler
                }
                // The handler is kept across passes and only repointed, so it acts on the view
                // model of the latest pass.
                clickHandler.viewModel = mainViewModel
                mainViewModelClickHandler = clickHandler
                // read MainViewModel.adapter
                mainViewModelAdapter = mainViewModel.adapter
                // read MainViewModel.layoutManager
                mainViewModelLayoutManager = mainViewModel.layoutManager
            }

            if ((_dirtyFlags and 0x1aL) != 0L) {
                // read MainViewModel.tabItems
                val mainViewModelTabItems = mainViewModel?.tabItems
                // read MainViewModel.tabAdapter
                mainViewModelTabAdapter = mainViewModel?.tabAdapter
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, mainViewModelTabItems)

                mainViewModelTabItemsGetValue = mainViewModelTabItems?.value
            }

            if ((_dirtyFlags and 0x1cL) != 0L) {
                // read MainViewModel.selectedIndexFlow
                val mainViewModelSelectedIndexFlow = mainViewModel?.selectedIndexFlow
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, mainViewModelSelectedIndexFlow)

                // Falls back to page 0 when the view model or the flow is missing.
                mainViewModelSelectedIndexFlowGetValue = mainViewModelSelectedIndexFlow?.value ?: 0
            }
        }
        // batch finished
        if ((_dirtyFlags and 0x18L) != 0L) {
            val onClick = mainViewModelClickHandler!!
            // Wraps the handler in a listener that ignores the clicked view.
            this.button.setOnClickListener { onClick() }
            this.listView.setLayoutManager(mainViewModelLayoutManager!!)
            // A null adapter leaves the pager's current adapter in place.
            if (mainViewModelAdapter != null) {
                this.viewPager.setAdapter(mainViewModelAdapter)
            }
        }
        if ((_dirtyFlags and 0x19L) != 0L) {
            // Example: isLoading true hides the content container and sets the pager alpha to 0.0,
            // while false shows the container with alpha 1.0.
            this.contentContainer.setVisibility(if (mainViewModelMainStatusIsLoading) View.INVISIBLE else View.VISIBLE)
            this.loadingView.setVisibleOrInvisible(mainViewModelMainStatusIsLoading)
            this.errorView.setVisibility(if (!mainViewModelMainStatusIsLoading) View.VISIBLE else View.INVISIBLE)
            this.errorView.setVisibleOrInvisible(mainViewModelMainStatusIsError)
            this.viewPager.setAlpha(mainViewModelMainStatusIsLoadingFloat0f10f)
        }
        // Setup that runs only on a full invalidation: no item animator on the list, swiping
        // between pages disabled, and up to five pages kept alive off screen on each side.
        if ((_dirtyFlags and 0x10L) != 0L) {
            this.listView.setItemAnimator(null)
            this.viewPager.setUserInputEnabled(false)
            this.viewPager.setOffscreenPageLimit(5)
        }
        if ((_dirtyFlags and 0x1aL) != 0L) {
            val recyclerView = this.listView
            if (mainViewModelTabAdapter != null) {
                // The tab adapter is attached only once; later passes just submit new lists to it.
                if (recyclerView.adapter == null) { recyclerView.setAdapter(mainViewModelTabAdapter) }

                if (mainViewModelTabItemsGetValue != null) {
                    @Suppress("UNCHECKED_CAST")
                    val listAdapter = mainViewModelTabAdapter as ListAdapter<Any?, *>
                    if (listAdapter.currentList.isNotEmpty()) {
                        // A fresh copy is submitted each time, so the list differ never receives
                        // the same list instance twice.
                        listAdapter.submitList(mainViewModelTabItemsGetValue.toMutableList(), null)
                    } else {
                        // the first list is shown without animation, then the default animator comes back
                        recyclerView.setItemAnimator(null)
                        listAdapter.submitList(mainViewModelTabItemsGetValue.toMutableList(), Runnable { recyclerView.setItemAnimator(DefaultItemAnimator()) })
                    }
                }
            }
        }
        if ((_dirtyFlags and 0x1cL) != 0L) {
            // Jumps to the page without a scroll animation.
            this.viewPager.setCurrentItem(mainViewModelSelectedIndexFlowGetValue, false)
        }
    }

    // Retries loading: the main status goes back to loading and every page in error is reloaded
    class RetryClickHandler() : () -> Unit {
        /**
         * Set by executeBindings before the handler is attached to the button.
         */
        var viewModel: MainViewModel? = null

        override fun invoke() {
            val mainViewModel = viewModel!!
            mainViewModel.mainStatusFlow.update { it.copy(isLoading = true, isError = false) }
            // Index i of webpageStatuses is taken to match index i of webpageStatusFlows and
            // webpageEvents, so those lists need the same order and at least the same length.
            mainViewModel.webpageStatuses.forEachIndexed { index, statusFlow ->
                if (statusFlow.value.isError) {
                    mainViewModel.webpageStatusFlows[index].update { it.copy(isLoading = true, isError = false) }
                    // FragmentWebpageBindingImpl treats a new value in pageEvents as a reload
                    // request for that page once it differs from the last one it handled.
                    mainViewModel.webpageEvents[index].pageEvents.update { Event() }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.loading_text, 7)
            sViewsWithIds.put(R.id.error_img, 8)
            sViewsWithIds.put(R.id.error_title, 9)
            sViewsWithIds.put(R.id.error_desc, 10)
        }
    }
}
