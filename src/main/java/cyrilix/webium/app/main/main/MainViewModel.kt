package cyrilix.webium.app.main.main

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import norlevia.master.MasterViewModel
import norlevia.master.recyclerview.ItemClickActionListener
import norlevia.master.recyclerview.MasterAdapter
import cyrilix.webium.core.PreferencesManager

@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val preferencesManager: PreferencesManager
) : MasterViewModel(), ItemClickActionListener<WebpageTabItem>
{
    var layoutManager: FlexboxLayoutManager? = null

    val mainStatus: StateFlow<MainStatus>
    val mainStatusFlow = MutableStateFlow(MainStatus(true, false))

    val webpageStatusFlows: List<MutableStateFlow<WebpageStatus>>
    val webpageStatuses: List<StateFlow<WebpageStatus>>

    val webpageEvents: List<WebpageEvents>

    val tabItems: StateFlow<List<WebpageTabItem>>
    private val tabItemsFlow: MutableStateFlow<List<WebpageTabItem>>

    val tabAdapter = MasterAdapter<WebpageTabItem>(this)

    val selectedIndexFlow = MutableStateFlow(0)
    var adapter: FragmentStateAdapter? = null

    init {
        mainStatus = mainStatusFlow.asStateFlow()
        // All per-page lists are built from the same webpages list, so an index is valid in every
        // one of them; an empty webpages list leaves them all empty.
        webpageStatusFlows = preferencesManager.webpages.map {
            // Start URL is mainUrl with the page path appended; for example, a mainUrl ending in
            // "/" and a path "about" give ".../about".
            MutableStateFlow(WebpageStatus(preferencesManager.mainUrl + it.path, false, true, false))
        }
        webpageStatuses = webpageStatusFlows.map { it.asStateFlow() }

        webpageEvents = preferencesManager.webpages.map {
            WebpageEvents()
        }

        // The first tab starts selected, matching selectedIndexFlow's initial value of 0.
        tabItemsFlow = MutableStateFlow(
            preferencesManager.webpages.mapIndexed { index, webpage ->
                WebpageTabItem(webpage, index ==0, index)
            }
        )
        tabItems = tabItemsFlow.asStateFlow()

        viewModelScope.launch {
            mainStatus.collect {
                fragment(FragmentStatusAction(it))
            }
        }
    }

    override fun onItemClick(item: WebpageTabItem) {
        selectedIndexFlow.value = item.index
        tabItems.value.forEach {
            // Tabs are matched by webpage position rather than by list index.
            if (it.webpage.position == item.webpage.position) {
                it.selected.value = true
            } else if (it.selected.value == true) {
                it.selected.value = false
            }
        }
    }

    override fun registerLaunchers(registry: ActivityResultRegistry?, lifecycleOwner: LifecycleOwner?) {
        tabAdapter.lifecycleOwner = lifecycleOwner
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
            layoutManager = this
        }
        fragment {
            lifecycleOwner?.let {
                // Callback is bound to the given lifecycle and is removed when that owner is
                // destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(it, MainBackPressCallback(this@MainViewModel))
            }
        }
    }

    /**
     * Loading or error on any single page marks the whole screen as loading or in error.
     */
    fun updateMainStatus() {
        mainStatusFlow.value = MainStatus(
            webpageStatuses.any { it.value.isLoading },
            webpageStatuses.any { it.value.isError }
        )
    }
}
