/*
 * A WebViewClient that reports page load success and failure to a listener. It keeps links on the
 * main domain inside the WebView and opens other links in external apps. After the main site's
 * pages finish loading, it removes certain links and a section from them. It reads mainDomain from
 * PreferencesManager, so loadPreferences must have set it before any page event.
 */
package cyrilix.webium.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.net.toUri

class WebClient(context: Context, val preferencesManager: PreferencesManager) : WebViewClient() {

    /**
     * Looked up once at construction and used only to check connectivity before a link navigation.
     */
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Every event goes through a safe call, so while this is null all events are dropped.
     */
    var listener: WebClientListener? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Removes store links and a promotional section from the main site's pages
        if (preferencesManager.mainDomain == "mainsite.example" && view != null) {
            // Runs after every finished load. The forEach over an empty match list and the
            // optional calls let missing elements pass without error. The section removed is the
            // fifth element with class section.
            view.evaluateJavascript(
                "javascript:(function() {" +
                        "document.querySelectorAll('a.button-secondary, a.button-primary, a.button-primary-2').forEach(el => {" +
                        "    let href = el.href;" +
                        "    if (href.includes('https://cafebazaar.ir/app/com.example.suite') ||" +
                        "         href.includes('https://myket.ir/app/com.example.suite?utm_source=search-ads-gift&utm_medium=cpc')) {" +
                        "        el.remove();" +
                        "    }" +
                        "});" +
                        "document.querySelectorAll('.section')[4]?.remove();" +
                        "document.querySelector('a[href=\"https://cafebazaar.ir/app/com.example.letters\"]')?.remove();" +
                        "})();"
                , null
            )

        }
        // A load is reported only when the WebView's progress has reached 100; at lower progress
        // nothing is reported.
        if (view?.progress == 100) {
            listener?.onPageLoaded(url!!)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // With no active connected network, navigation is cancelled by returning true and reported
        // as an error.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            listener?.onPageError(request?.url.toString())
            return true
        } else {
            // Main-domain URLs and a null request fall through to false, so the WebView loads them
            // itself.
            request?.url?.let { url ->
                val path = url.toString()
                // Links outside the main domain open in an external app
                if (!isMainDomain(url)) {
                    // The system picks the app that handles the link's scheme, for example a
                    // browser for https or a dialer for tel.
                    val intent = Intent(Intent.ACTION_VIEW, path.toUri())
                    // With no app for the link, the navigation is still cancelled and a toast says so.
                    try {
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(view.context, "برنامه\u200cای برای باز کردن این لینک وجود ندارد.", Toast.LENGTH_SHORT).show()
                    }
                    // Returning true stops the WebView from loading the URL itself.
                    return true
                }
            }
        }
        return false
    }

    /**
     * Matches the host or any subdomain of it, ignoring case, after dropping a port from
     * mainDomain. With example.com:8080, host m.example.com matches but notexample.com does not,
     * because the suffix must begin with a dot. A URL with no host, such as mailto, never matches.
     */
    private fun isMainDomain(url: Uri): Boolean {
        val host = url.host?.lowercase() ?: return false
        val domain = preferencesManager.mainDomain.substringBefore(":").lowercase()
        return host == domain || host.endsWith(".$domain")
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only a failed main frame marks the page as errored; a failed subresource does not.
        if (request?.isForMainFrame == true) listener?.onPageError(request.url.toString())
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The default WebViewClient handling cancels the load; the error is then reported with the
        // view's current URL.
        super.onReceivedSslError(view, handler, error)
        listener?.onPageError(view?.url!!)
    }

}
