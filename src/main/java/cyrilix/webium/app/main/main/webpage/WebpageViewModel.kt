/*
 * Links one page's WebView events to the shared MainViewModel. WebClient callbacks update this
 * page's status entry, picked by the saved index argument, and then ask MainViewModel to recompute
 * its overall status. WebpageFragment assigns mainViewModel after construction, so no callback may
 * arrive before that.
 */
package cyrilix.webium.app.main.main.webpage

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import norlevia.master.MasterViewModel
import cyrilix.webium.app.main.main.MainViewModel
import cyrilix.webium.core.Downloader
import cyrilix.webium.core.WebClient
import cyrilix.webium.core.WebClientListener

@HiltViewModel
class WebpageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val webClient: WebClient
) : MasterViewModel() {

    /**
     * Throws at construction when the index argument is missing.
     */
    val pageIndex = savedStateHandle.get<Int>("index")!!

    lateinit var mainViewModel: MainViewModel
    lateinit var downloader: Downloader

    init {

        webClient.listener = object : WebClientListener {

            override fun onPageLoaded(url: String) {
                mainViewModel.webpageStatusFlows[pageIndex].update {
                    // A successful load only clears the loading flag, so an earlier error flag
                    // stays set.
                    it.copy(isLoading = false)
                }
                mainViewModel.updateMainStatus()
            }

            override fun onPageError(url: String) {
                mainViewModel.webpageStatusFlows[pageIndex].update {
                    it.copy(isLoading = false, isError = true)
                }
                mainViewModel.updateMainStatus()
            }

        }

    }

    val statusFlow get() = mainViewModel.webpageStatuses[pageIndex]

}
