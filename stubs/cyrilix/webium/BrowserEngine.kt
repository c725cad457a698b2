// The browser engine's stand-in under Robolectric: a WebView shadow and the loads and failures an engine would report.
package cyrilix.webium

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView loads nothing. This shadow adds the load progress that a browser engine
 * would report; it is set in robolectric.properties for the tests and the start command.
 */
@Implements(WebView::class)
class ShadowEngineWebView : ShadowWebView() {
    var loadProgress = 0

    /**
     * getProgress stays 0 until finishLoad sets loadProgress to 100, whereas a real WebView
     * reports its progress while the page loads.
     */
    @Implementation
    protected fun getProgress(): Int = loadProgress
}

/**
 * Plays the browser engine's part: reports loads and failures to each page's own clients.
 */
object BrowserEngine {

    fun webViews(root: View): List<WebView> = when (root) {
        is WebView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { webViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun finishLoad(webView: WebView) {
        val shadow = Shadow.extract<ShadowEngineWebView>(webView)
        shadow.loadProgress = 100
        shadow.webChromeClient?.onProgressChanged(webView, 100)
        shadow.webViewClient?.onPageFinished(webView, webView.url)
        ShadowLooper.idleMainLooper()
    }

    fun failLoad(webView: WebView) {
        val url = webView.url.orEmpty().toUri()
        val request = object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        Shadow.extract<ShadowEngineWebView>(webView).webViewClient
            ?.onReceivedError(webView, request, object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "host not found"
            })
        ShadowLooper.idleMainLooper()
    }
}
