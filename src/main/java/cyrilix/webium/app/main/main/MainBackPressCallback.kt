package cyrilix.webium.app.main.main

import androidx.activity.OnBackPressedCallback
import cyrilix.webium.utils.Event

/**
 * Defines the behaviour of the back button
 */
class MainBackPressCallback(private val model: MainViewModel) : OnBackPressedCallback(true)
{
    /**
     * Order: first navigate back inside the current page, then return to the first tab, and only
     * finish the activity from the first tab. Throws if webpages is empty.
     */
    override fun handleOnBackPressed()
    {
        val selectedIndex = model.selectedIndexFlow.value
        if (model.webpageStatuses[selectedIndex].value.canGoBack) {
            // A fresh Event is a new object, so the state flow emits even on repeated presses.
            model.webpageEvents[selectedIndex].backEvents.value = Event()
        } else if (selectedIndex != 0) {
            model.selectedIndexFlow.value = 0
            model.tabItems.value.forEach { it.selected.value = false }
            model.tabItems.value[0].selected.value = true
        } else {
            model.fragment { requireActivity().finish() }
        }
    }
}
