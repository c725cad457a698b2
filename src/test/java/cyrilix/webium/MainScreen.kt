package cyrilix.webium

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import cyrilix.webium.app.main.MainActivity
import cyrilix.webium.app.main.main.MainFragment
import cyrilix.webium.app.main.main.MainViewModel
import cyrilix.webium.app.main.main.webpage.WebpageFragment
import cyrilix.webium.product.R
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper

/**
 * MainActivity started as the launcher starts it, with handles on what the tests look at.
 */
class MainScreen {
    /**
     * setup() takes the activity through create, start, post-create, resume and visible.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val model: MainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]

    init {
        // Runs the posted fragment transactions so the pages exist before any test reads them.
        ShadowLooper.idleMainLooper()
    }

    /**
     * single() throws unless the nav host holds exactly one MainFragment.
     */
    val mainFragment: MainFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    /** The WebpageFragment of page [index], inside that page's NavHostFragment. */
    fun page(index: Int): WebpageFragment =
        mainFragment.childFragmentManager.findFragmentByTag("f$index")!!
            .childFragmentManager.fragments.filterIsInstance<WebpageFragment>().single()

    /**
     * requireView throws if the page's view has not been created.
     */
    fun webView(index: Int): WebView = page(index).requireView().findViewById(R.id.web_view)

    /**
     * The cast fails unless ShadowEngineWebView is the WebView's shadow.
     */
    fun shadow(index: Int): ShadowEngineWebView = Shadow.extract(webView(index))

    /**
     * One WebView per page status, each told its load finished in order.
     */
    fun loadAll() = (0 until model.webpageStatuses.size).forEach { BrowserEngine.finishLoad(webView(it)) }

    /**
     * The id must exist in the activity, or reading visibility throws.
     */
    fun shows(id: Int): Boolean = activity.findViewById<View>(id).visibility == View.VISIBLE
}
