/*
 * Hilt-injected fragment for one page that gives its view model the activity's MainViewModel and a
 * Downloader before the view is built.
 */
package cyrilix.webium.app.main.main.webpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import cyrilix.webium.app.main.main.MainViewModel
import cyrilix.webium.core.Downloader

@AndroidEntryPoint
class WebpageFragment : WebpageHiltFragment<WebpageViewModel>(WebpageViewModel::class) {

    @Inject
    lateinit var downloader: Downloader

    /**
     * activityViewModels returns the instance scoped to the host activity, so every fragment of
     * that activity shares it.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before super.onCreateView, and again each time the view is recreated, so the view
        // model's lateinit fields hold values by the time the superclass builds the view.
        getViewModel().downloader = downloader
        getViewModel().mainViewModel = mainViewModel
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
