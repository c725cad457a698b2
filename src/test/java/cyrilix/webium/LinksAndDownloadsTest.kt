package cyrilix.webium

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import androidx.core.net.toUri
import cyrilix.webium.core.PreferencesManager
import cyrilix.webium.product.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * Drives the first page's WebViewClient and DownloadListener through its WebView shadow.
 */
@RunWith(RobolectricTestRunner::class)
class LinksAndDownloadsTest {

    /**
     * A GET with a gesture and no headers; only the URL and the main-frame flag vary.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = url.toUri()
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * True means the app took over the link and the WebView does not load it.
     */
    private fun MainScreen.follow(url: String): Boolean {
        val webView = webView(0)
        return shadow(0).webViewClient.shouldOverrideUrlLoading(webView, request(url))
    }

    @Test
    fun mainDomainLinksStayAndOthersLeaveTheApp() {
        val screen = MainScreen()
        val app = shadowOf(screen.activity.application)
        // Subdomains of the main domain stay in the WebView and start no activity.
        assertFalse(screen.follow("https://www.example.com/blog/post"))
        assertFalse(screen.follow("https://m.example.com/page"))
        assertNull(app.nextStartedActivity)
        // A domain that merely ends in the main name still leaves the app.
        assertTrue(screen.follow("https://notexample.com/page"))
        val started = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://notexample.com/page", started.dataString)
        // From here a started intent must resolve to an activity, so an unknown scheme fails to
        // start.
        app.checkActivities(true)
        assertTrue(screen.follow("unknown://nothing"))
        // The expected text must match exactly, including the zero-width non-joiner.
        assertEquals("برنامه\u200cای برای باز کردن این لینک وجود ندارد.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineNavigationIsCancelledAndShowsTheErrorView() {
        val screen = MainScreen()
        // Every page is loaded first, so only the later navigation can mark an error.
        screen.loadAll()
        val connectivity = screen.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device report being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Offline, even a main-domain link is taken over rather than loaded.
        assertTrue(screen.follow("https://www.example.com/blog"))
        // Lets the status change reach the error view.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.model.webpageStatuses[0].value.isError)
        assertTrue(screen.shows(R.id.error_view))
    }

    @Test
    fun aFailedSubresourceLeavesItsPageLoaded() {
        val screen = MainScreen()
        screen.loadAll()
        // A failed request outside the main frame, with a null error argument.
        screen.shadow(0).webViewClient.onReceivedError(screen.webView(0), request("https://www.example.com/ad.png", mainFrame = false), null)
        ShadowLooper.idleMainLooper()
        assertFalse(screen.model.webpageStatuses[0].value.isError)
        assertFalse(screen.shows(R.id.error_view))
    }

    @Test
    fun theMainSiteScriptRunsOnlyOnTheMainSite() {
        val screen = MainScreen()
        BrowserEngine.finishLoad(screen.webView(0))
        // Before the main domain is changed, finishing a load evaluates no script.
        assertNull(screen.shadow(0).lastEvaluatedJavascript)
        screen.page(0).getViewModel().webClient.preferencesManager.mainDomain = "mainsite.example"
        BrowserEngine.finishLoad(screen.webView(0))
        assertNotNull(screen.shadow(0).lastEvaluatedJavascript)
    }

    @Test
    fun aDownloadIsEnqueuedWithItsNameCookiesAndUserAgent() {
        val screen = MainScreen()
        // Registers the pdf mapping that turns "report" into "report.pdf".
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        CookieManager.getInstance().setCookie("https://www.example.com/files/report", "session=42")
        val listener = screen.shadow(0).downloadListener
        listener.onDownloadStart("https://www.example.com/files/report", "WebiumAgent", null, "application/pdf", 10)
        // An existing extension is kept even though the MIME type says pdf.
        listener.onDownloadStart("https://www.example.com/files/notes.txt", "WebiumAgent", null, "application/pdf", 10)
        // An unknown MIME type adds no extension, leaving "data".
        listener.onDownloadStart("https://www.example.com/files/data", "WebiumAgent", null, "application/x-unknown", 10)
        val manager = shadowOf(screen.activity.getSystemService(DownloadManager::class.java))
        assertEquals(3, manager.requestCount)
        // Scans ids 0 to 3 and drops the missing ones, whatever the first id is.
        val requests = (0L..3L).mapNotNull { manager.getRequest(it) }.map { shadowOf(it) }
        assertEquals(listOf("report.pdf", "notes.txt", "data"), requests.map { it.destination.lastPathSegment })
        val first = requests[0]
        val headers = first.requestHeaders.associate { it.first to it.second }
        // The cookie set for the download URL is copied into the request headers.
        assertEquals("session=42", headers["cookie"])
        assertEquals("WebiumAgent", headers["User-Agent"])
        // The latest toast comes from the third download.
        assertEquals("در حال دانلود...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLinkWithoutAPathIsRefused() {
        val screen = MainScreen()
        // A mailto URL has no path, so no request may be enqueued.
        screen.shadow(0).downloadListener.onDownloadStart("mailto:someone@example.com", "UA", null, "text/plain", 0)
        assertEquals(0, shadowOf(screen.activity.getSystemService(DownloadManager::class.java)).requestCount)
        assertEquals("لینک دانلود معتبر نیست", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onOldSdksTheStoragePermissionIsAskedForFirst() {
        val screen = MainScreen()
        val sdk = Build.VERSION.SDK_INT
        // Pretends to run on API 28, where the storage permission is still asked for at runtime;
        // finally restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            screen.shadow(0).downloadListener.onDownloadStart("https://www.example.com/a.zip", "UA", null, "application/zip", 0)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The download waits for the permission instead of being enqueued.
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), shadowOf(screen.activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(0, shadowOf(screen.activity.getSystemService(DownloadManager::class.java)).requestCount)
    }
}
