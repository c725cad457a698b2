package cyrilix.webium.app.main.main

import kotlinx.coroutines.flow.MutableStateFlow
import cyrilix.webium.utils.Event

/**
 * One instance per webpage, indexed like MainViewModel.webpageStatuses.
 */
class WebpageEvents
{
    val backEvents = MutableStateFlow<Event>(Event.Initial)
    val pageEvents = MutableStateFlow<Event>(Event.Initial)
}
