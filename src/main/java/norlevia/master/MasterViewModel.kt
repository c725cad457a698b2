package norlevia.master

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Each event field below is its own one-shot channel, so events of different kinds never overwrite
 * each other.
 */
abstract class MasterViewModel : ViewModel() {

    /**
     * Override this method in your [MasterViewModel] to register for
     * activity results (e.g., using a launcher).
     *
     * @param registry The [androidx.activity.result.ActivityResultRegistry] of the host activity.
     * @param owner The lifecycle owner for use with [androidx.activity.result.ActivityResultRegistry.register].
     */
    open fun registerLaunchers(
        registry: ActivityResultRegistry?,
        owner: LifecycleOwner?
    ) {}

    /**
     * A one-time event wrapper for UI state changes.
     * Ensures that view-related actions (e.g., showing a Toast or navigating)
     * are only triggered once and not replayed on configuration changes.
     */
    inner class ViewModelEvent<T> {
        /**
         * Internal flow used to emit and collect one-time events.
         */
        private val stateFlow = MutableStateFlow<T?>(null)

        /**
         * Observes the one-time event within a lifecycle-aware context.
         * The event is triggered only once and then reset.
         *
         * @param lifecycleOwner A lifecycle owner (usually Activity or Fragment)
         * that controls when the observation starts or stops.
         * @param lambda A callback function to handle the emitted value.
         */
        fun observe(lifecycleOwner: LifecycleOwner, lambda: Function1<T, *>) {
            // A StateFlow replays its current value to every new collector. Resetting to null
            // after handling keeps a re-observe, or a restart after STOPPED, from firing the same
            // event twice.
            with(lifecycleOwner) {
                lifecycleScope.launch {
                    // Collection stops below STARTED. A value dispatched meanwhile stays in the
                    // flow and is delivered on the next start.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        stateFlow.collect { event ->
                            if (event != null) {
                                // Values enter only through dispatch, which takes T?, so any
                                // non-null value here is a T.
                                @Suppress("UNCHECKED_CAST")
                                lambda(event as T)
                                // Runs after the callback returns. If the callback throws, the
                                // value is not cleared.
                                stateFlow.emit(null)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Emits a new value to be observed by subscribed lifecycle owners.
         *
         * @param event The value to emit (nullable).
         */
        fun dispatch(event: T?) {
            // Works from any thread. A StateFlow conflates, so two dispatches before the first is
            // consumed deliver only the second. An equal value dispatched again before the reset
            // is dropped. Once the ViewModel is cleared, dispatch has no effect.
            viewModelScope.launch {
                stateFlow.emit(event)
            }
        }
    }

    val subscriptions = ArrayList<Any>()

    val navigateEvent = ViewModelEvent<Any>()

    val toastEvent = ViewModelEvent<Any>()

    val finishEvent = ViewModelEvent<Any>()

    val resultEvent = ViewModelEvent<ResultContract<*, *>>()

    val dialogEvent = ViewModelEvent<Any>()

    val errorEvent = ViewModelEvent<Any>()

    val loadingEvent = ViewModelEvent<Any>()

    /**
     * Unit is non-null, so it works as a bare signal. Repeated signals before consumption collapse
     * into one.
     */
    val refreshEvent = ViewModelEvent<Unit>()

    init {
        // Event instance that is created but never kept
        ViewModelEvent<Any>()
    }

    val permissionEvent = ViewModelEvent<Any>()

    val sheetEvent = ViewModelEvent<Any>()

    val dismissEvent = ViewModelEvent<Unit>()

    val linkEvent = ViewModelEvent<Any>()

    val shareEvent = ViewModelEvent<Any>()

    val saveEvent = ViewModelEvent<Any>()

    val deleteEvent = ViewModelEvent<Any>()

    val reloadEvent = ViewModelEvent<Any>()

    val selectEvent = ViewModelEvent<Any>()

    val clearEvent = ViewModelEvent<Any>()

    init {
        // Event instance that is created but never kept
        ViewModelEvent<Any>()
    }

    /**
     * Actions that must run on the fragment observing this view model, with it as receiver.
     */
    val fragmentEvent = ViewModelEvent<Fragment.() -> Unit>()

    fun fragment(action: Fragment.() -> Unit) = fragmentEvent.dispatch(action)

    /**
     * Observes the events that MasterFragment does not handle itself, each with its handler.
     */
    @Suppress("UNCHECKED_CAST")
    fun bindAllEventsTo(
        lifecycleOwner: LifecycleOwner,
        fragment: MasterFragment<*>,
        activity: FragmentActivity,
        navController: NavController
    ) {
        fragmentEvent.observe(lifecycleOwner) { it(fragment) }
        linkEvent.observe(lifecycleOwner, ActivityLauncher(activity, 0))
        shareEvent.observe(lifecycleOwner, ActivityLauncher(activity, 0))
        permissionEvent.observe(lifecycleOwner, ActivityLauncher(activity, 1))
        navigateEvent.observe(lifecycleOwner, NavigationActions(navController, 1))
        dialogEvent.observe(lifecycleOwner, NavigationActions(navController, 0))
        sheetEvent.observe(lifecycleOwner) {
            DestinationNavigator(navController, lifecycleOwner, fragment)(it as Triple<Any, String, (String, Bundle) -> Unit>)
        }
        dismissEvent.observe(lifecycleOwner, DismissOrFinish(fragment, navController, activity))
        selectEvent.observe(lifecycleOwner, MasterFragmentActions(fragment, 2))
        saveEvent.observe(lifecycleOwner, MasterFragmentActions(fragment, 3))
    }

    /**
     * Type marker for result events.
     */
    class ResultContract<out I, out O>
}
