package cyrilix.webium.app.main.main

import kotlinx.coroutines.flow.MutableStateFlow
import norlevia.master.recyclerview.MasterItem
import cyrilix.webium.core.Webpage

class WebpageTabItem(
    val webpage: Webpage,
    isSelected: Boolean,
    val index: Int
) : MasterItem(WebpagePathProvider(webpage))
{
    /**
     * Each tab's selection is its own flow, so tabs update one at a time.
     */
    val selected = MutableStateFlow(isSelected)
}
