package cyrilix.webium

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cyrilix.webium.product.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Reads only the rows the RecyclerView has laid out as children, so every tab must be on
     * screen for the list to be complete.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title) }

    @Test
    fun showsOneTabAndOnePagePerConfiguredWebpage() {
        val screen = MainScreen()
        val list = screen.activity.findViewById<RecyclerView>(R.id.list_view)
        assertEquals(listOf("Home", "Blog", "About"), titles(list).map { it.text.toString() })
        assertEquals(3, screen.activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        assertEquals(listOf("https://www.example.com/", "https://www.example.com/blog", "https://www.example.com/about"),
            (0..2).map { screen.webView(it).url })
        assertEquals(listOf(true, false, false), screen.model.tabItems.value.map { it.selected.value })
    }

    @Test
    fun clickOnATabSelectsItAndShowsItsPage() {
        val screen = MainScreen()
        val list = screen.activity.findViewById<RecyclerView>(R.id.list_view)
        list.getChildAt(1).performClick()
        // The selection change is posted, so the main looper is idled before checking the pager
        // and the tab colours.
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(listOf(false, true, false), screen.model.tabItems.value.map { it.selected.value })
        val colors = titles(list).map { it.currentTextColor }
        val primary = screen.activity.getColor(R.color.colorPrimary)
        assertEquals(listOf(screen.activity.getColor(R.color.colorText), primary, screen.activity.getColor(R.color.colorText)), colors)
    }

    @Test
    fun aPageBindingLetsGoOfItsViewModel() {
        val screen = MainScreen()
        val client = screen.shadow(0).webViewClient
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(screen.page(0).requireView())!!
        // Clearing binding variable 3 and running the pending bindings must neither replace nor
        // drop the WebView client already set.
        binding.setVariable(3, null)
        binding.executePendingBindings()
        assertSame(client, screen.shadow(0).webViewClient)
    }

    @Test
    fun showsTheLoadingViewUntilEveryPageHasLoaded() {
        val screen = MainScreen()
        assertTrue(screen.shows(R.id.loading_view))
        BrowserEngine.finishLoad(screen.webView(0))
        BrowserEngine.finishLoad(screen.webView(1))
        // Two of three pages loaded is not enough; the loading view stays until the last one
        // finishes.
        assertTrue(screen.shows(R.id.loading_view))
        assertFalse(screen.shows(R.id.content_container))
        BrowserEngine.finishLoad(screen.webView(2))
        assertFalse(screen.shows(R.id.loading_view))
        assertTrue(screen.shows(R.id.content_container))
        assertFalse(screen.shows(R.id.error_view))
    }

    @Test
    fun retryReloadsOnlyTheErroredPageOncePerPress() {
        val screen = MainScreen()
        // All pages are loaded first, so only the failure of page 1 can bring up the error view.
        screen.loadAll()
        BrowserEngine.failLoad(screen.webView(1))
        assertTrue(screen.shows(R.id.error_view))
        screen.activity.findViewById<TextView>(R.id.retry_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0, 1, 0), (0..2).map { screen.shadow(it).reloadInvocations })
        assertTrue(screen.model.webpageStatuses[1].value.isLoading)
        assertFalse(screen.model.webpageStatuses[1].value.isError)
        assertTrue(screen.shows(R.id.loading_view))
        // A second press while page 1 is still loading must not reload it again, so the count
        // stays at 1.
        screen.activity.findViewById<TextView>(R.id.retry_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.shadow(1).reloadInvocations)
    }

    @Test
    fun backGoesBackInThePageThenToTheFirstTabThenFinishes() {
        val screen = MainScreen()
        // Set before loading, so the first back press goes back inside page 1's history rather
        // than switching tabs.
        screen.shadow(1).setCanGoBack(true)
        screen.loadAll()
        screen.activity.findViewById<RecyclerView>(R.id.list_view).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        screen.activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.shadow(1).goBackInvocations)
        screen.shadow(1).setCanGoBack(false)
        // The load is finished again so the screen sees that page 1 can no longer go back; the
        // next press returns to tab 0.
        BrowserEngine.finishLoad(screen.webView(1))
        screen.activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(0, screen.activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(listOf(true, false, false), screen.model.tabItems.value.map { it.selected.value })
        assertFalse(screen.activity.isFinishing)
        // On the first tab with no history left, back finishes the activity.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.activity.isFinishing)
    }
}
